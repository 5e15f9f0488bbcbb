/*
 * A horizontal segmented control of eight time-range buttons, inflated from a layout, that keeps
 * one button selected and reports which one it is. Each selection, whether from a tap via onClick
 * or from code via setTime, first runs clearViews to reset every button. Then paintViews marks the
 * chosen button, stores timePosition and notifies timePositionChangeListener. The view's height is
 * always taken from a dimension resource.
 */
package com.cydavo.bitcointicker.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.cydavo.bitcointicker.R

class BottomChartSegement : LinearLayout, View.OnClickListener {
    /**
     * Starts at D5, but init never paints a button, so nothing is highlighted until a click or a
     * setTime call.
     */
    var timePosition = time.D5
    /**
     * Fired from paintViews, so it runs for programmatic setTime calls as well as for taps.
     */
    var timePositionChangeListener: OnTimePositionChangeListener? = null

    /**
     * Null until init assigns them; setTime uses !! on these, so it relies on init having run.
     */
    private var d1: AppCompatButton? = null
    private var d5: AppCompatButton? = null
    private var m1: AppCompatButton? = null
    private var m6: AppCompatButton? = null
    private var y1: AppCompatButton? = null
    private var y5: AppCompatButton? = null
    private var all: AppCompatButton? = null
    private var ytd: AppCompatButton? = null

    interface OnTimePositionChangeListener {
        fun onTimePositionChanged(pos: Int)
    }

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Attaching the inflated layout to this view lets the findViewById calls below find the
        // eight buttons.
        View.inflate(context, R.layout.bottom_chart_segement, this)
        orientation = LinearLayout.HORIZONTAL
        setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_border))
        d1 = findViewById<View>(R.id.d1) as AppCompatButton
        d5 = findViewById<View>(R.id.d5) as AppCompatButton
        m1 = findViewById<View>(R.id.m1) as AppCompatButton
        m6 = findViewById<View>(R.id.m6) as AppCompatButton
        y1 = findViewById<View>(R.id.y1) as AppCompatButton
        y5 = findViewById<View>(R.id.y5) as AppCompatButton
        all = findViewById<View>(R.id.all) as AppCompatButton
        ytd = findViewById<View>(R.id.ytd) as AppCompatButton
        // One shared listener; onClick tells the buttons apart by view id.
        d1?.setOnClickListener(this)
        d5?.setOnClickListener(this)
        m1?.setOnClickListener(this)
        m6?.setOnClickListener(this)
        y1?.setOnClickListener(this)
        y5?.setOnClickListener(this)
        all?.setOnClickListener(this)
        ytd?.setOnClickListener(this)
    }

    /**
     * Resets all eight buttons so that at most one is highlighted once paintViews has run.
     */
    private fun clearViews() {
        d1?.setBackgroundColor(Color.TRANSPARENT)
        d5?.setBackgroundColor(Color.TRANSPARENT)
        m1?.setBackgroundColor(Color.TRANSPARENT)
        m6?.setBackgroundColor(Color.TRANSPARENT)
        y1?.setBackgroundColor(Color.TRANSPARENT)
        y5?.setBackgroundColor(Color.TRANSPARENT)
        all?.setBackgroundColor(Color.TRANSPARENT)
        ytd?.setBackgroundColor(Color.TRANSPARENT)
        context?.apply {
            this@BottomChartSegement.d1?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.d5?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.m1?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.m6?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.y1?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.y5?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.all?.setTextColor(resources.getColor(R.color.colorPrimary))
            this@BottomChartSegement.ytd?.setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // Re-enables every button, undoing paintViews, which disables the selected one so tapping
        // it again does nothing.
        d1?.isClickable = true
        d5?.isClickable = true
        m1?.isClickable = true
        m6?.isClickable = true
        y1?.isClickable = true
        y5?.isClickable = true
        all?.isClickable = true
        ytd?.isClickable = true
    }

    private fun paintViews(pos: Int, target: AppCompatButton) {
        target.isClickable = false
        target.setTextColor(Color.WHITE)
        timePosition = pos
        // The listener is notified before the background below is applied.
        timePositionChangeListener?.onTimePositionChanged(pos)
        // The outer buttons get left- and right-rounded drawables to match the control's rounded
        // border, and the inner six get normal_btn; for example, pos 8 selects
        // rounded_border_btn_right.
        when {
            pos == time.D1 -> target.setBackgroundResource(R.drawable.rounded_border_btn_left)
            pos == time.D5 -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.M1 -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.M6 -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.Y1 -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.Y5 -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.All -> target.setBackgroundResource(R.drawable.normal_btn)
            pos == time.YTD -> target.setBackgroundResource(R.drawable.rounded_border_btn_right)
        }
    }

    // Time range positions, in button order from left to right
    object time {
        /**
         * Plain Int values from 1 to 8; these are the numbers passed to onTimePositionChanged and
         * stored in timePosition.
         */
        val D1 = 1
        val D5 = 2
        val M1 = 3
        val M6 = 4
        val Y1 = 5
        val Y5 = 6
        val All = 7
        val YTD = 8
    }

    /**
     * If v is null or has another id, clearViews has still run, so no button stays highlighted and
     * timePosition and the listener are left untouched.
     */
    override fun onClick(v: View?) {
        clearViews()
        when (v?.id) {
            R.id.d1 -> paintViews(time.D1, v as AppCompatButton)
            R.id.d5 -> paintViews(time.D5, v as AppCompatButton)
            R.id.m1 -> paintViews(time.M1, v as AppCompatButton)
            R.id.m6 -> paintViews(time.M6, v as AppCompatButton)
            R.id.y1 -> paintViews(time.Y1, v as AppCompatButton)
            R.id.y5 -> paintViews(time.Y5, v as AppCompatButton)
            R.id.all -> paintViews(time.All, v as AppCompatButton)
            R.id.ytd -> paintViews(time.YTD, v as AppCompatButton)
        }
    }

    /**
     * For example, setTime(3) clears all buttons, then paints m1 and notifies the listener with 3;
     * a value outside 1 to 8 only clears the selection.
     */
    fun setTime(pos: Int) {
        clearViews()
        when {
            pos == time.D1 -> paintViews(time.D1, d1!!)
            pos == time.D5 -> paintViews(time.D5, d5!!)
            pos == time.M1 -> paintViews(time.M1, m1!!)
            pos == time.M6 -> paintViews(time.M6, m6!!)
            pos == time.Y1 -> paintViews(time.Y1, y1!!)
            pos == time.Y5 -> paintViews(time.Y5, y5!!)
            pos == time.All -> paintViews(time.All, all!!)
            pos == time.YTD -> paintViews(time.YTD, ytd!!)
        }
    }

    /**
     * Children are measured normally, then the measured width is kept while the height is forced
     * to custom_segement_height in pixels, whatever the parent's height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
                measuredWidth,
                resources.getDimensionPixelSize(R.dimen.custom_segement_height)
        )
    }
}
