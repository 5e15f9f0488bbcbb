package com.cydavo.bitcointicker.ui

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header row of the items above the top of the list pinned there once the real row
 * has scrolled away; the next header pushes it up (and fades it, if asked). Taps on the pinned
 * header go to its clickable views, not to the rows beneath it.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var header: Pair<RecyclerView.Adapter<*>, RecyclerView.ViewHolder>? = null
    private var headerPosition = RecyclerView.NO_POSITION

    /** Where the pinned header was last drawn; shown is false while none is drawn. */
    private var shown = false
    private var drawnLeft = 0f
    private var drawnTop = 0f
    private var drawnBottom = 0f

    init {
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // A gesture that starts on the pinned header is all the header's.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                e.actionMasked == MotionEvent.ACTION_DOWN && onHeader(e)

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                val view = header?.second?.itemView ?: return
                if (e.actionMasked == MotionEvent.ACTION_UP && onHeader(e))
                    clickableAt(view, e.x - drawnLeft, e.y - drawnTop)?.performClick()
            }
        })
    }

    private fun onHeader(e: MotionEvent) = shown && e.y >= drawnTop && e.y <= drawnBottom

    private fun clickableAt(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || x < view.left || x > view.right || y < view.top || y > view.bottom) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                clickableAt(view.getChildAt(i), x - view.left, y - view.top)?.let { return it }
            }
        }
        return if (view.isClickable) view else null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        shown = false
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val position = (topPosition downTo 0).firstOrNull(isHeader) ?: return
        // The real header row is still fully shown.
        if (position == topPosition && topChild.top >= parent.paddingTop) return
        val view = headerView(parent, position) ?: return

        var top = parent.paddingTop.toFloat()
        // A following header row that reaches the pinned one pushes it up.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && childPosition != position && isHeader(childPosition)
                && child.top < top + view.height) {
                top = (child.top - view.height).toFloat()
                break
            }
        }

        c.save()
        c.translate(parent.paddingLeft.toFloat(), top)
        if (shouldFadeOutHeader && top < parent.paddingTop) {
            val alpha = (255 * (1 - (parent.paddingTop - top) / view.height)).toInt().coerceIn(0, 255)
            c.saveLayerAlpha(0f, 0f, view.width.toFloat(), view.height.toFloat(), alpha)
            view.draw(c)
            c.restore()
        } else {
            view.draw(c)
        }
        c.restore()
        shown = true
        drawnLeft = parent.paddingLeft.toFloat()
        drawnTop = top
        drawnBottom = top + view.height
    }

    /** The header's view, bound afresh for the list's current adapter and laid out to its width. */
    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, position: Int): View? {
        val adapter = (parent.adapter ?: return null) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        var holder = header?.takeIf { it.first === adapter && headerPosition == position }?.second
        if (holder == null) {
            holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            header = adapter to holder
            headerPosition = position
        }
        adapter.onBindViewHolder(holder, position)
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
