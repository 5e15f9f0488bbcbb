/*
 * Shows a price history line chart for one symbol over a range chosen by an integer code.
 * newInstance stores the symbol and the code as arguments, onCreate reads them back, and
 * onViewCreated labels the range, styles the chart and starts currencyHistory. currencyHistory
 * fetches quotes on a background thread, then on the UI thread replaces the shared items list and
 * calls setData. setData scales the prices, builds the chart entries and sets the axis bounds and
 * formatters. onResponse is a second way in: it turns a Retrofit body of number arrays into the
 * same items and calls setData.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentChartBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.jalvatix.Stock
import com.jalvatix.YahooFinance
import com.jalvatix.histquotes2.QueryInterval
import com.jalvatix.histquotes2.QueryInterval2
import java.util.Calendar
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Call
import retrofit2.Callback

/**
 * Bundle keys written by newInstance and read back in onCreate, so both sides must use these same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Use the [ChartFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChartFragment : Fragment(), Callback<CurrencyHistoryDataItem2> {
    /**
     * Symbol passed to YahooFinance.get; while it is null, currencyHistory does nothing and the
     * chart stays empty.
     */
    private var param1: String? = null
    /**
     * Range code 0 to 7. It picks the label in onViewCreated, the query span in currencyHistory
     * and the code handed to DateTimeValueFormatter. setData reads it with param2!!, so it must be
     * set before any data arrives.
     */
    private var param2: Int? = null
    /**
     * Date, in seconds, of the first item of the last data drawn; every entry's x is its date
     * minus this value.
     */
    private var startTime = 0
    /**
     * Bound in onViewCreated; the chart setup and setData both read it, so neither may run before
     * the view exists.
     */
    lateinit var binding: FragmentChartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null only if the fragment was built without newInstance, and then both
        // params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getInt(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because every chart call below and every call in setData goes through
        // binding.
        binding = FragmentChartBinding.bind(view)

        // A null code or one outside 0..7 leaves the label with the text it has in the layout.
        when (param2) {
            0 -> binding.timetextview.text = "1 day"
            1 -> binding.timetextview.text = "5 days"
            2 -> binding.timetextview.text = "1 month"
            3 -> binding.timetextview.text = "6 months"
            4 -> binding.timetextview.text = "1 year"
            5 -> binding.timetextview.text = "5 years"
            6 -> binding.timetextview.text = "All"
            7 -> binding.timetextview.text = "YTD"
        }
        // binding.chart1 empty description text
        binding.chart1.description.isEnabled = false

        // enable touch gestures
        binding.chart1.setTouchEnabled(true)

        // MPAndroidChart drag-deceleration value; the closer it is to 1, the longer the chart
        // keeps gliding after a fling.
        binding.chart1.dragDecelerationFrictionCoef = 0.9f

        // enable scaling and dragging
        binding.chart1.setDragEnabled(true)
        binding.chart1.setScaleEnabled(true)
        binding.chart1.setDrawGridBackground(false)
        binding.chart1.setHighlightPerDragEnabled(true)

        binding.chart1.setPinchZoom(true)

        // set an alternative background color
        binding.chart1.setBackgroundColor(Color.TRANSPARENT)

        // get the legend
        val l = binding.chart1.legend
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.BLACK
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.isEnabled = false

        val xAxis = binding.chart1.xAxis
        xAxis.textSize = 11f
        xAxis.textColor = Color.BLACK
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        binding.chart1.axisLeft.textColor = Color.BLACK
        binding.chart1.axisLeft.setDrawGridLines(true)
        binding.chart1.axisLeft.isGranularityEnabled = true
        // The right axis is enabled so it can show YPercentValueFormatter labels beside the left
        // axis's prices.
        binding.chart1.axisRight.isEnabled = true
        binding.chart1.axisRight.textColor = Color.BLACK
        binding.chart1.axisRight.setDrawGridLines(true)
        binding.chart1.axisRight.isGranularityEnabled = true
        // Called last, so the chart is fully configured before setData can run.
        currencyHistory()
    }

    /**
     * thisgreen chooses a green or red line and fill only when the chart has no data set yet. On
     * later calls the existing set keeps its colours and only its values change.
     */
    private fun setData(thisgreen: Boolean) {
        // This first pass finds the plain min and max closes only to choose the scale factor.
        // Because min starts at 100000, closes that are all above it leave min at 100000.
        var min = 100000.0
        var max = 0.0
        for (item in items) {
            if (max < item.close) {
                max = item.close
            }
            if (min > item.close) {
                min = item.close
            }
        }
        // scale very small prices up by the number of decimal places shown
        var multipl = 1
        // Only prices strictly between 0 and 0.01 are scaled. Example: if
        // Utils.displayStringForPrice gives "0.000123" for min, the part after the dot has 6
        // digits, so multipl becomes 1,000,000 and a close of 0.000123 is drawn as 123.
        if (max < 0.01 && max > 0) {
            if (Utils.displayStringForPrice(min.toString()).contains(".")) {
                val arry = Utils.displayStringForPrice(min.toString())
                    .split(".")
                val length = arry[1].length
                for (i in 0 until length) {
                    multipl *= 10
                }
            }
        }
        val values = ArrayList<Entry>()
        var initvalue = 1f
        // minY starts at the first close. With no items, minY stays 100000 and maxY stays 0, and
        // those are the bounds the axes receive.
        var minY = 100000.0
        var maxY = 0.0
        // Example: item dates 1000, 1300 and 1900 give x values 0, 300 and 900. Each Entry also
        // carries its index i as data.
        for (i in items.indices) {
            val item = items[i]
            val scaledClose = item.close * multipl
            val id = item.date
            if (maxY < scaledClose) {
                maxY = scaledClose
            }
            if (i == 0 || minY > scaledClose) {
                minY = scaledClose
            }
            if (i == 0) {
                // startTime and initvalue come from the first item only, so items must be in date
                // order for x to start at 0 and never go negative.
                startTime = item.date
                initvalue = scaledClose.toFloat()
            }
            val newid = id - startTime
            values.add(Entry(newid.toFloat(), scaledClose.toFloat(), i))
        }
        val xAxis = binding.chart1.xAxis
        // The formatter gets the same startTime that was subtracted from each x, together with the
        // range code.
        xAxis.valueFormatter =
            DateTimeValueFormatter(startTime, param2!!)

        val yl = binding.chart1.axisLeft
        // The bounds are the exact scaled min and max, so the line reaches both the top and the
        // bottom of the chart.
        yl.axisMaximum = maxY.toFloat()
        yl.axisMinimum = minY.toFloat()
        // YValueFormatter receives multipl, the same factor used to scale the closes.
        yl.valueFormatter = YValueFormatter(multipl)
        val yr = binding.chart1.axisRight
        // The right axis copies the left axis's bounds, so both describe the same line. Its
        // formatter gets the first scaled close.
        yr.axisMaximum = maxY.toFloat()
        yr.axisMinimum = minY.toFloat()
        yr.valueFormatter = YPercentValueFormatter(initvalue)
        var set1: LineDataSet
        // Reuse path: the first set's values are replaced, and both the data and the chart are
        // told to recompute. Styling from the first build is kept.
        if (binding.chart1.data != null &&
            binding.chart1.data.dataSetCount > 0
        ) {
            set1 = binding.chart1.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.calcMinMax()
            binding.chart1.data.notifyDataChanged()
            binding.chart1.notifyDataSetChanged()
        } else {
            // First build: one set on the left axis with no label, no circles and no value text,
            // filled beneath with a fade drawable.
            set1 = LineDataSet(values, null)
            set1.axisDependency = YAxis.AxisDependency.LEFT
            // With no context, mycolor stays null and the set keeps its default colour; the fill
            // drawable is also null then.
            var mycolor = context?.resources?.getColor(R.color.red)
            if (thisgreen) mycolor = context?.resources?.getColor(R.color.green)
            if (mycolor != null) {
                set1.color = mycolor
            }
            set1.circleColor = Color.BLACK
            set1.setDrawCircles(false)
            set1.lineWidth = 0.5f
            set1.circleRadius = 0.61f
            set1.fillAlpha = 65
            set1.fillColor = Color.MAGENTA
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.setDrawCircleHole(true)
            set1.setDrawValues(false)
            set1.valueTypeface = Typeface.DEFAULT
            var drawable: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.fade_red) }
            if (thisgreen) drawable =
                context?.let { ContextCompat.getDrawable(it, R.drawable.fade_green) }
            set1.fillDrawable = drawable
            set1.setDrawFilled(true)
            set1.calcMinMax()
            val dataSets = arrayOf<ILineDataSet>(set1)
            val data = LineData(*dataSets)
            data.setValueTextColor(Color.BLACK)
            data.setValueTextSize(9f)
            binding.chart1.data = data
        }
        // Animates along x over 1500 ms on every call, including the reuse path.
        binding.chart1.animateX(1500)
    }

    /**
     * Latest history. It is replaced as a whole, either by currencyHistory's UI-thread post or by
     * onResponse, and then read by setData.
     */
    private val items = ArrayList<CurrencyHistoryDataItem>()
    private fun currencyHistory() {
        try {
            if (param1 != null) {
                var from: Long
                val to: Long
                // Current time in whole seconds.
                to = Date().time / 1000
                var interval = QueryInterval.fiveminutes
                var intv = QueryInterval2.fiveminutes.tag
                val cal = Calendar.getInstance()
                // Each case moves cal back to the start of its range and picks a query interval.
                // cal becomes the start passed to YahooFinance.get, and a fresh Calendar is the
                // end. For a null code or one outside 0..7, cal stays at now and the interval
                // stays at five minutes.
                when (param2) {
                    0 -> {
                        // Code 0 starts at midnight today.
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.fiveminutes
                        intv = QueryInterval2.fifteenminutes.tag
                    }
                    1 -> {
                        // Codes 1 to 6 go back 5 days, 1 month, 6 months, 1 year, 5 years or 100
                        // years, each time reset to midnight.
                        cal.add(Calendar.DAY_OF_YEAR, -5)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.thirtyminutes
                        intv = QueryInterval2.thirtyminutes.tag
                    }
                    2 -> {
                        cal.add(Calendar.MONTH, -1)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.onehour
                        intv = QueryInterval2.onehour.tag
                    }
                    3 -> {
                        cal.add(Calendar.MONTH, -6)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.oneday
                        intv = QueryInterval2.oneday.tag
                    }
                    4 -> {
                        cal.add(Calendar.YEAR, -1)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.oneday
                        intv = QueryInterval2.oneday.tag
                    }
                    5 -> {
                        cal.add(Calendar.YEAR, -5)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.onemonths
                        intv = QueryInterval2.onemonths.tag
                    }

                    6 -> {
                        // This case sets no from; cal alone carries the start.
                        cal.add(Calendar.YEAR, -100)
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        interval = QueryInterval.onemonths
                        intv = QueryInterval2.onemonths.tag
                    }
                    7 -> {
                        cal.add(Calendar.YEAR, 0)
                        // Code 7 starts at midnight on the first day of the current year. Adding 0
                        // years leaves cal unchanged.
                        cal[Calendar.DAY_OF_YEAR] = 1
                        cal.set(Calendar.HOUR_OF_DAY, 0)
                        cal.clear(Calendar.MINUTE)
                        cal.clear(Calendar.SECOND)
                        cal.clear(Calendar.MILLISECOND)
                        from = cal.timeInMillis / 1000
                        interval = QueryInterval.oneday
                        intv = QueryInterval2.oneweek.tag
                    }

                }
                // YahooFinance.get waits on the network, so it runs off the main thread. The new
                // items and setData are posted to the UI thread; if the fragment has no activity
                // by then, the chart is not updated.
                Thread {
                    try {
                        val stock: Stock? = YahooFinance.get(
                            param1,
                            cal,
                            Calendar.getInstance(),
                            interval
                        )
                        if (stock != null) {
                            // Quotes with no close, or with a close of exactly 0.0, are dropped.
                            // Dates are turned into whole seconds.
                            val list = ArrayList<CurrencyHistoryDataItem>()
                            for (historicalQuote in stock.history) {
                                if (historicalQuote.close != null) {
                                    val item = CurrencyHistoryDataItem(
                                        (historicalQuote.date.timeInMillis / 1000).toInt(),
                                        historicalQuote.high.toDouble(), historicalQuote.low.toDouble(),
                                        historicalQuote.open.toDouble(), historicalQuote.open.toDouble(),
                                        historicalQuote.close.toDouble(), historicalQuote.volume.toDouble(),
                                        historicalQuote.volume.toDouble(), 0.0,
                                        historicalQuote.symbol, "", stock.quote.shortName
                                    )
                                    if (item.close != 0.0) {
                                        list.add(item)
                                    }
                                }
                            }
                            // The line is green when the first close is not above the last one.
                            // Example: a first close of 100 and a last close of 90 give red. An
                            // empty list stays green.
                            var thisgreen = true
                            if (list.size > 0) {
                                if (list[0].close > list[list.size - 1].close) {
                                    thisgreen = false
                                }
                            }
                            // list is built on the worker thread and only handed over here, so on
                            // this path items is only changed on the UI thread.
                            activity?.runOnUiThread {
                                items.clear()
                                items.addAll(list)
                                setData(thisgreen)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while fetching or parsing is only printed, and the chart
                        // keeps its previous data.
                        e.printStackTrace()
                    }
                }.start()
            }
        } catch (e: Exception) {
            // Covers exceptions raised while setting up the range, before the thread starts.
            e.printStackTrace()
        }
    }

    /**
     * OkHttp interceptor body. It rebuilds the request with JSON Accept and Content-Type headers,
     * keeps the method and body, and continues the chain with the new request.
     */
    private fun addJsonHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(request.method, request.body)
        return chain.proceed(builder.build())
    }

    /**
     * Nothing happens when the response, its body or the body's data is null.
     */
    override fun onResponse(
        call: Call<CurrencyHistoryDataItem2>?,
        response: retrofit2.Response<CurrencyHistoryDataItem2>?,
    ) {
        if (response != null) {
            if (response.body() != null && response.body()!!.data != null) {

                Log.i("TAG", "======")

                val newitems: MutableList<CurrencyHistoryDataItem> = ArrayList()

                // Each element is an array read by position. Index 0 is a time in milliseconds, so
                // 5000 becomes 5 seconds. Indexes 2 to 5 are parsed from their string form, and
                // index 1 is not read. A null element, or a value that does not parse as a double,
                // throws out of this method.
                for (ele in response.body()!!.data!!) {
                    newitems.add(
                        CurrencyHistoryDataItem(
                            (ele!![0].toString().toDouble() / 1000).toInt(),
                            ele[2].toString().toDouble(), ele[3].toString().toDouble(),
                            0.0, ele[4].toString().toDouble(), ele[5].toString().toDouble(),
                            0.0, 0.0, 0.0, "", "", ""
                        )
                    )
                }

                items.clear()
                items.addAll(newitems)
                // Same colour rule as in currencyHistory: the line is green unless the first close
                // is above the last.
                var thisgreen = true
                if (items.size > 0) {
                    if (items[0].close > items[items.size - 1].close) {
                        thisgreen = false
                    }
                }

                setData(thisgreen)
            }
        }
    }

    /**
     * Only logs; items and the chart keep what they already had.
     */
    override fun onFailure(call: Call<CurrencyHistoryDataItem2>?, t: Throwable?) {
        Log.i("TAG", "======")
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChartFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Int) =
            ChartFragment().apply {
                // These keys must match the ones onCreate reads.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putInt(ARG_PARAM2, param2)
                }
            }
    }
}
