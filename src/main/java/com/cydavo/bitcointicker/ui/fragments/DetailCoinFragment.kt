/*
 * Shows a detail screen for one symbol, given as a string argument plus an optional serializable
 * CurrencyItem, and fills price, description, change, bid/ask, 24h range and volume views from
 * that item. onViewCreated sets up the chart pager, the percent/value toggle and buttons that hand
 * the symbol and item to the MainMenu host, which is held from onAttach until onDetach.
 * currencyHistory fetches a year of daily bars on a background thread and posts the year low/high
 * and the last bar's open/close back to the main thread. A handler loop started in onResume and
 * stopped in onPause stamps the update time and reruns that fetch; it uses mainHandler, which
 * onViewCreated assigns before the lifecycle reaches onResume.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.autofit.et.lib.AutoFitEditText
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentDetailCoinBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem2
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.ChartPagerAdapter
import com.jalvatix.Stock
import com.jalvatix.YahooFinance
import com.jalvatix.histquotes2.QueryInterval

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Call
import retrofit2.Callback

/**
 * Argument keys: param1 carries the symbol string and param2 a serializable CurrencyItem;
 * onViewCreated reads both.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Also serves as a Retrofit Callback for CurrencyHistoryDataItem2 responses, through onResponse
 * and onFailure below.
 */
class DetailCoinFragment: BaseFragment(), Callback<CurrencyHistoryDataItem2> {

    lateinit var binding: FragmentDetailCoinBinding
    /**
     * Symbol from the arguments, or "" when absent; it feeds the pager, the history query and
     * every delegate action.
     */
    var  param1: String = ""
    lateinit var pagerAdapter: ChartPagerAdapter
    /**
     * True shows the percent change, false the absolute change; taps on the percent view or its
     * layout flip it.
     */
    var percentageOrValue = true
    /**
     * Host set in onAttach and cleared in onDetach; every use is a safe call, so clicks while
     * detached do nothing.
     */
    var delegate: MainMenu? = null
    /**
     * lateinit and assigned on the main looper in onViewCreated, so onResume and onPause must not
     * run before it is set.
     */
    lateinit var mainHandler : Handler

    /**
     * Each run posts itself again 5000 ms later, so one chain keeps going until onPause removes
     * it; stopping there also keeps requireView from running after the view is destroyed.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            // Show the refresh time and reload the history every 5 seconds
            val mCurrentTime = Calendar.getInstance().time
            // 24-hour hour and minute, so a run at 2:05 pm shows "Time Update: 14:05".
            val time = SimpleDateFormat("HH:mm").format(mCurrentTime)

            requireView().findViewById<TextView>(R.id.tvHint).setText("Time Update: "+ time)

            currencyHistory()
            mainHandler.postDelayed(this, 5000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending run ends the self-rescheduling chain; without it the refresh would
        // continue while paused.
        mainHandler.removeCallbacks(updateTextTask)
    }

    override fun onResume() {
        super.onResume()
        // Starts the chain at once; later runs follow every 5 seconds.
        mainHandler.post(updateTextTask)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout only; onViewCreated binds it and fills the views.
        return inflater.inflate(R.layout.fragment_detail_coin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailCoinBinding.bind(view)

        // Keeps up to 7 pages on each side of the current one alive, so chart pages are not
        // rebuilt when swiping back.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 7

        // A missing or non-String argument falls back to "".
        param1 = arguments?.get(ARG_PARAM1) as? String ?: ""
        val currencyItem = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem
        // Without a symbol there is nothing to chart, so the host is asked to open home; the rest
        // of the setup still runs with the empty symbol.
        if (!param1.isEmpty()){
            pagerAdapter = ChartPagerAdapter(childFragmentManager, param1)
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        }else{
            delegate?.openHome()
        }

        // The indicator reports the tapped dot's index, which becomes the pager's current page.
        binding.pageIndicatorView.setClickListener {
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = it
        }

        requireView().findViewById<TextView>(R.id.itemtextview).setText(Utils.displayFullStringForPrice(currencyItem?.last))
        var desc = param1
        // Drop the exchange suffix from the symbol
        if (param1.contains(".SW")){
            // Cuts at the last dot: for "NESN.SW" the index is 4 and the length 7, so dropLast(3)
            // leaves "NESN".
            var index = desc.lastIndexOf(".")
            desc = desc.dropLast(desc.length - index)
        }
        requireView().findViewById<TextView>(R.id.desctextview).setText(Utils.displayStringForDescription(desc))
        // Renders the initial change text in percent mode.
        setStringPercent(currencyItem)
        // Both the text and its surrounding layout flip the same flag and rerender.
        requireView().findViewById<AutoFitEditText>(R.id.percentextview)?.setOnClickListener {
            percentageOrValue = !percentageOrValue
            setStringPercent(currencyItem)
        }
        requireView().findViewById<RelativeLayout>(R.id.layoutPercent)?.setOnClickListener {
            percentageOrValue = !percentageOrValue
            setStringPercent(currencyItem)
        }

        // Cell 1 shows highest bid / lowest ask, cell 2 the 24h low / high, cells 5 and 6 the base
        // and quote volumes.
        requireView().findViewById<TextView>(R.id.textCell1).setText(Utils.display2StringForPrice(currencyItem?.highestBid.toString()) + " / " + Utils.display2StringForPrice(currencyItem?.lowestAsk.toString()))
        requireView().findViewById<TextView>(R.id.textCell2).setText(Utils.display2StringForPrice(currencyItem?.low24hr.toString()) + " / " + Utils.display2StringForPrice(currencyItem?.high24hr.toString()))
        requireView().findViewById<TextView>(R.id.textCell5).setText(Utils.display2StringForPrice(currencyItem?.baseVolume.toString()))
        requireView().findViewById<TextView>(R.id.textCell6).setText(Utils.display2StringForPrice(currencyItem?.quoteVolume.toString()))
        // The sign of the change picks the background: negative uses the down shape, positive the
        // up shape, and zero or a missing value the unchanged shape.
        var data = currencyItem?.percentChange?.toDouble() ?: 0.0
        if (data < 0){
            requireView().findViewById<RelativeLayout>(R.id.layoutPercent).setBackground(context?.resources?.getDrawable(R.drawable.round_downprice))
        } else if (data > 0){
            requireView().findViewById<RelativeLayout>(R.id.layoutPercent).setBackground(context?.resources?.getDrawable(R.drawable.round_upprice))
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutPercent).setBackground(context?.resources?.getDrawable(R.drawable.round_unchangeprice))
        }

        // First history fetch; currencyHistory does not touch mainHandler, so it may run before
        // the handler is created.
        currencyHistory()
        mainHandler  = Handler(Looper.getMainLooper())
        loadBanner()

        requireView().findViewById<ImageButton>(R.id.btn_back_state)?.setOnClickListener {
            delegate?.onBackPressed()
        }

        // Opens FullScreenChart with the symbol and item as the "param1" and "currencyItem"
        // extras.
        requireView().findViewById<ImageButton>(R.id.btn_chart)?.setOnClickListener {
            activity?.let { it1 ->
                val myIntent = Intent(
                        it1,
                        FullScreenChart::class.java
                )
                myIntent.putExtra("param1", param1)
                myIntent.putExtra("currencyItem", currencyItem)
                it1.startActivity(myIntent)
            }
        }
        // Each action button passes the same symbol and item to the host.
        requireView().findViewById<ImageButton>(R.id.btn_convert)?.setOnClickListener {
            delegate?.openConvertFragment(param1, currencyItem)
        }
        requireView().findViewById<ImageButton>(R.id.btn_percentage)?.setOnClickListener {
            delegate?.openPercentageFragment(param1, currencyItem)
        }
        requireView().findViewById<ImageButton>(R.id.btn_calculator)?.setOnClickListener {
            delegate?.openCalculatorFragment(param1, currencyItem)
        }
        requireView().findViewById<ImageButton>(R.id.btn_convert_calculator)?.setOnClickListener {
            delegate?.openTextualPercentageFragment(param1, currencyItem)
        }
        requireView().findViewById<ImageButton>(R.id.btn_trade)?.setOnClickListener {
            delegate?.openTradeFragment(param1, currencyItem)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if a non-null host does not implement MainMenu.
        delegate = context as MainMenu?
    }
    @SuppressLint("NewApi")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }
    override fun onDetach() {
        super.onDetach()
        // Clearing the host drops the reference so later clicks become no-ops.
        delegate = null
    }
    /**
     * Writes either the percent or the absolute change into percentextview; a null item does
     * nothing. In percent mode a change of "0.0523" times 100 gives "5.2300" for formatting. Any
     * exception, such as a missing value hitting !! or a change of -1 making the divisor zero, is
     * swallowed and the text stays as it was.
     */
    fun setStringPercent(currencyItem: CurrencyItem?){
        if (currencyItem != null) {
            try {
                if (percentageOrValue){
                    requireView().findViewById<AutoFitEditText>(R.id.percentextview)?.setText(Utils.displayStringForPercent(
                            currencyItem!!.percentChange?.let { BigDecimal(it) }!!.multiply(
                                    BigDecimal(100)
                            ).toString()
                    ))
                } else {
                    // Absolute change from the fractional change p: last − last / (1 + p). With
                    // last 110 and p 0.1, 110 / 1.1 = 100, so the change shown is 10. The quotient
                    // is rounded HALF_EVEN to 10 decimals, so the 4 shown are right.
                    var amount = currencyItem.last?.let { BigDecimal(it) }
                            ?.subtract(
                                    currencyItem.last?.let { BigDecimal(it) }
                                            ?.divide(
                                                    currencyItem.percentChange?.let { BigDecimal(it) }
                                                            ?.add(
                                                                    BigDecimal(
                                                                            1
                                                                    )
                                                            ),
                                                    10,
                                                    RoundingMode.HALF_EVEN
                                            )
                            )

                    requireView().findViewById<AutoFitEditText>(R.id.percentextview)?.setText(Utils.displayStringForCountDecimal(
                            amount!!.toString(), 4
                    ))
                }

            }catch (e: Exception){}
        }
    }
    /**
     * Needs binding, so it runs only after onViewCreated has bound the view.
     */
    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        // Start loading the ad in the background.
        binding.adView.loadAd(adRequest)
    }
    /**
     * Builds a one-year window, launches a background fetch of daily bars for param1 and posts the
     * summary to the views; failures are only printed.
     */
    private fun currencyHistory(){
        try {
            if (param1 == null)
                return

            var endOneYearTimeStamp = (Date().time / 1000)

            // Window start: the same date a year ago with the time reset to 00:00:00.000.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -1)

            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)

            var startOneYearTimeStamp = calendar.timeInMillis / 1000

            // Network work runs off the main thread; each call starts its own thread, so with the
            // 5-second timer a slow fetch can overlap the next one.
            Thread {
                try {

                    val calendarH = Calendar.getInstance()

                    // Daily bars from calendar (a year back) to calendarH (now); a null result
                    // leaves the views untouched.
                    val stock: Stock? = YahooFinance.get(param1, calendar, calendarH, QueryInterval.oneday)
                    if (stock != null) {
                        val list = ArrayList<CurrencyHistoryDataItem>()
                        stock.history.forEach{

                            // Dates become epoch seconds as Int; open and volume each fill two
                            // positional slots.
                            val m = CurrencyHistoryDataItem(
                                    (it.date.timeInMillis/1000).toInt(),
                                    it.high.toDouble(),
                                    it.low.toDouble(),
                                    it.open.toDouble(),
                                    it.open.toDouble(),
                                    it.close.toDouble(),
                                    it.volume.toDouble(),
                                    it.volume.toDouble(),
                                    0.0,
                                    it.symbol,
                                    "",
                                    stock.quote.shortName
                            )

                            list.add(
                                    m
                            )
                        }

                        var max = 0.toDouble()
                        var min1 = 0.toDouble()
                        var first = 0.toDouble()
                        var second = 0.toDouble()

                        // Scans all bars for the highest high and lowest low; with an empty
                        // history all four values stay 0.0 and zeros are shown.
                        if (list != null && list.size > 0){
                            max = list.get(0).high
                            min1 = list.get(0).low
                            for (item in list){
                                if (item.high > max){
                                    max = item.high
                                }
                                if (item.low < min1){
                                    min1 = item.low
                                }
                            }
                            // Open and close of the last entry in the list.
                            first = list.get(list.size-1).open
                            second = list.get(list.size-1).close
                        }
                        // Views may only be touched on the main thread. If the fragment is no
                        // longer attached, activity is null, and if its view is gone, view is
                        // null: either way the update is skipped.
                        activity?.runOnUiThread {
                            // Cell 3 shows the year low / high and cell 4 the last bar's open /
                            // close.
                            view?.findViewById<TextView>(R.id.textCell3)?.setText(
                                    Utils.display2StringForPrice(min1.toString()) + " / " + Utils.display2StringForPrice(
                                            max.toString()
                                    )
                            )
                            view?.findViewById<TextView>(R.id.textCell4)?.setText(
                                    Utils.display2StringForPrice(first.toString()) + " / " + Utils.display2StringForPrice(
                                            second.toString()
                                    )
                            )

                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * OkHttp interceptor step: copies the request with JSON Accept and Content-Type headers,
     * replacing any same-named ones, keeps method and body, and passes it down the chain.
     */
    private fun addJsonHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request =
                original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .method(original.method, original.body)
                        .build()

        return chain.proceed(request)
    }

    /**
     * Retrofit response callback; it acts only when the response, its body and its data are all
     * non-null.
     */
    override fun onResponse(
        call: Call<CurrencyHistoryDataItem2>,
        response: retrofit2.Response<CurrencyHistoryDataItem2>
    ) {
        if (response != null && response.body() != null && response.body()!!.data != null) {
            Log.i("TAG", "======")
            val list = ArrayList<Double>()
        }
    }

    /**
     * Retrofit failure callback; it only logs.
     */
    override fun onFailure(call: Call<CurrencyHistoryDataItem2>, t: Throwable) {
        Log.i("TAG", "======")
    }
}
