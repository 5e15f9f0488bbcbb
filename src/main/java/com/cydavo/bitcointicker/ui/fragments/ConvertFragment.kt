/*
 * Shows a converter and stats screen for stock symbols. Quotes for a fixed symbol list, plus the
 * symbol passed in as param1, are fetched on a background thread and loaded into a spinner; the
 * user then converts between a quantity and a currency amount typed on an on-screen keypad.
 * Choosing a spinner entry (directly, through a chip, or by the preselection in updateSpinner)
 * runs upateSpinner, which puts the price into etBTCCurrent, fills the stats cells, starts a
 * one-year history fetch for cells 3 and 4 and reruns the conversion. allCurrenciesName,
 * listPrices and currencies are parallel views of one sorted map, indexed by the same spinner
 * position. currentBitCoinPrice is the rate shared by the keypad handler and convertCurrency, and
 * navigation goes through the host MainMenu held in delegate.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentConvertBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.get10_2
import com.cydavo.bitcointicker.helper.get10_3
import com.cydavo.bitcointicker.helper.getDecimalSymbol
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.showProgressDialog
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyHistoryDataItem
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CustomDropDownAdapter
import com.cydavo.bitcointicker.viewmodel.CurrencyViewModel
import com.jalvatix.Stock
import com.jalvatix.YahooFinance
import com.jalvatix.histquotes2.QueryInterval
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Call
import retrofit2.Callback
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

/**
 * Serves as click listener for the keypad keys and as a Retrofit Callback, whose onResponse turns
 * a map reply into spinner entries.
 */
class ConvertFragment : BaseFragment(), View.OnClickListener, Callback<Any> {
    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentConvertBinding

    var currencyViewModel: CurrencyViewModel? = null
    var delegate: MainMenu? = null

    /**
     * Price of one unit of the selected symbol; while it is zero, convertCurrency leaves the
     * currency field blank when converting from the quantity.
     */
    var currentBitCoinPrice=BigDecimal(0.0)
    /**
     * Spinner labels, in the same order as listPrices and the keys of currencies, so one spinner
     * position indexes all three.
     */
    var allCurrenciesName: List<String>? = null
    var listPrices: List<CurrencyItem>? = null
    var currencies: Map<String, CurrencyItem>? = null

    /**
     * Phones and tablets inflate different layouts, but both are bound with the same binding
     * class.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (!Utils.isTablet(requireContext())) inflater.inflate(R.layout.fragment_convert, container, false) else inflater.inflate(R.layout.fragment_convert_tablet, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the tablet layout relies on it using the same view ids as the phone layout.
        binding = FragmentConvertBinding.bind(view);

        val param1 = arguments?.getString(ARG_PARAM1);
        val param2 = arguments?.getSerializable(ARG_PARAM2);
       if(param2 is CurrencyItem){
           val currency:CurrencyItem=param2

       }
        // The chip labels are the lookup keys that chipListner passes to setCustomSelector, so
        // they must match spinner labels.
        binding.chipBTC.setText("AAPL")
        binding.chipETH.setText("TSLA")
        binding.chipLTC.setText("FB")

        binding.chipDASH.visibility=View.GONE
        binding.chipEOS.visibility=View.GONE
        binding.imgQuantityUSD.setImageResource(R.drawable.lime)
        binding.imgQuantity.setImageResource(R.drawable.orange)
        binding.imgSpinner.setImageResource(R.drawable.orange)

        // Keypad labels and listeners are set up before any data arrives, so typing works while
        // quotes are still loading.
        setRaise();

        currencyViewModel = ViewModelProvider(this).get(CurrencyViewModel::class.java)
        // Starts the quote fetch on a worker thread; the spinner is filled later on the UI thread,
        // so nothing below can rely on it being populated yet.
        listCurrencies()
        loadBanner()
        updatePrices()
        setChipSelection()
        setTabSelection()
        setClickBottombar()
        // Fills history cells 3 and 4 for the passed symbol at once, before any spinner selection
        // triggers its own history fetch.
        currencyHistory(param1)

    }


    /**
     * Maps each chip to the spinner entry whose label equals the chip text; a label not in the
     * list is passed on as index -1.
     */
    val chipListner:View.OnClickListener = object :View.OnClickListener{
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.chipBTC -> {
                    setCustomSelector(binding.chipBTC.text.toString())

                }
                R.id.chipETH -> {
                    setCustomSelector(binding.chipETH.text.toString())
                }
                R.id.chipLTC -> {
                    setCustomSelector(binding.chipLTC.text.toString())

                }
                R.id.chipDASH -> {
                    setCustomSelector(binding.chipDASH.text.toString())

                }
                R.id.chipEOS -> {
                    setCustomSelector(binding.chipEOS.text.toString())

                }

            }

        }

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a MainMenu; for any other host the cast throws
        // ClassCastException.
        delegate=context as MainMenu
    }
    /**
     * AndroidX's onAttach(Context) also calls this overload when the host is an Activity, so
     * delegate is set twice to the same object.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate=context as MainMenu
    }
    override fun onDetach() {
        super.onDetach()
        // Clearing delegate makes the bottom-bar navigation calls no-ops once the fragment is
        // detached.
        delegate=null
    }

    private fun loadBanner() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad.
        binding.adView?.loadAd(adRequest)
    }

    private fun setClickBottombar() {
        // Arguments are read once here and captured by every listener below, so all navigation
        // targets get the same symbol and item.
        val param2 = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem
        val param1 = arguments?.get(ARG_PARAM1) as? String
        // The buttons are looked up as nullable, so a layout without one of them simply gets no
        // listener.
        val imgBackButton: ImageButton? =requireView().findViewById(R.id.btn_back_state)
        imgBackButton?.setOnClickListener {
            delegate?.popBackDetailCoin();
        }
        val imgChartButton: ImageButton? =requireView().findViewById(R.id.btn_chart)
        imgChartButton?.setOnClickListener {

            val activity = getActivity()

            if(activity!=null) {
                // Passes the chart screen the same symbol and item under the extra names "param1"
                // and "currencyItem".
                val intent = Intent(activity, FullScreenChart::class.java)
                intent.putExtra("param1", param1)
                intent.putExtra("currencyItem", param2)
                activity.startActivity(intent)
            }
        }

        val imgCurrentButton: ImageButton? =requireView().findViewById(R.id.btn_convert)
        imgCurrentButton?.setOnClickListener {

        }

        val imgBackButtonPercentage: ImageButton? =requireView().findViewById(R.id.btn_percentage)
        imgBackButtonPercentage?.setOnClickListener {
            delegate?.openPercentageFragment(param1,param2);
        }

        val imgCalculatorButton: ImageButton? =requireView().findViewById(R.id.btn_calculator)
        imgCalculatorButton?.setOnClickListener {
            delegate?.openCalculatorFragment(param1,param2)
        }


        val imgTradeButton: ImageButton? =requireView().findViewById(R.id.btn_trade)
        imgTradeButton?.setOnClickListener {
            delegate?.openTradeFragment(param1,param2);
        }

        val imgConvertButton: ImageButton? =requireView().findViewById(R.id.btn_convert_calculator)
        imgConvertButton?.setOnClickListener {
            delegate?.openTextualPercentageFragment(param1,param2);
        }

    }

    private fun setTabSelection() {
        // Checking the calculator chip shows the calculator panel; any other checked id shows the
        // stats panel instead.
        binding.chipGroupCurrentTab?.setOnCheckedChangeListener{_, checkedId ->

            if(checkedId==R.id.chipCalculator){
                binding.viewCalculator?.visibility=View.VISIBLE
                binding.viewStats?.visibility=View.GONE
            }else{
                binding.viewStats?.visibility=View.VISIBLE
                binding.viewCalculator?.visibility=View.GONE
            }

        }
    }

    private fun setCustomSelector(currencyCode: String) {
        // index is null only while allCurrenciesName has not been filled yet, and then the click
        // does nothing.
        val index = allCurrenciesName?.indexOf(currencyCode)
        if (index != null) {
            val spnr : Spinner? =requireView().findViewById(R.id.spnrCrypto)
            spnr?.setSelection(index)
        }
    }

    private fun setChipSelection() {
        binding.chipBTC.setOnClickListener(chipListner)
        binding.chipETH.setOnClickListener(chipListner)
        binding.chipLTC.setOnClickListener(chipListner)
        binding.chipDASH.setOnClickListener(chipListner)
        binding.chipEOS.setOnClickListener(chipListner)

    }

    private fun updatePrices() {
        // The dialog is dismissed on the first result. _IDLE, the value the LiveData holds until
        // the request's reply and hands over at once, is no result.
        val hud = context?.showProgressDialog("Updating Prices")

        currencyViewModel?.updatePricesData()?.observe(viewLifecycleOwner, Observer {
            if (it == ResponseCode._IDLE) return@Observer
            hud?.dismiss();
            // Only these two codes produce a message; any other non-idle code just closes the
            // dialog.
            if (it == ResponseCode._DATA_UPDATED) context?.showMessege("Prices Updated")
            if (it == ResponseCode._NO_INTERNET_ACCESS) context?.showMessege("Unable to Upate Prices")
        })
    }

    private fun upateSpinner() {
        // Reads the selected position and uses it for allCurrenciesName, listPrices and the keys
        // of currencies, which stay aligned because updateSpinner builds all three from one map.
        val currency: String? = allCurrenciesName?.get(binding.spnrCrypto.selectedItemPosition)

        if (currency != null) {

            val price:CurrencyItem? = listPrices?.get(binding.spnrCrypto.selectedItemPosition)


            if (price != null) {
                // A missing price becomes "0", and a comma decimal separator is turned into a dot
                // so BigDecimal can parse it, e.g. "1,5" becomes "1.5".
                val last:String =price.last?.replace(',','.')?:"0"
                // Sets the shared rate that convertCurrency multiplies or divides by.
                currentBitCoinPrice= BigDecimal(last)

                // Dividing by one under DECIMAL128 keeps the same value, rounded to at most 34
                // significant digits, before it is formatted.
                var calcPrice: String? = Utils.display2StringForPrice(BigDecimal(last).divide(BigDecimal(1),MathContext.DECIMAL128).toString())
                // Any commas in the first formatted text are stripped so the second formatting
                // step gets a plain number.
                calcPrice=(calcPrice ?: "").replace(",","")
                (Utils.displayStringForPrice(calcPrice).removeTrailingZero())
                calcPrice= calcPrice?.let { Utils.displayStringForPrice(it) }
                calcPrice = calcPrice?.removeTrailingZero()
                // The formatted price is shown in the price field, which onClick later reads back
                // as the rate.
                binding.etBTCCurrent?.setText(calcPrice)
                fillOutStats(price)


                val allCurrencies: List<String>? = currencies?.keys?.toList()
                // Shows placeholders in the history cells until the fetch started below replaces
                // them.
                binding.textCell3?.setText("  - / -  ")
                binding.textCell4?.setText("  - / -  ")
                // The symbol comes from the map keys rather than the labels, so a key such as
                // "USDT_BTC" is used unstripped.
                currencyHistory(allCurrencies?.get(binding.spnrCrypto.selectedItemPosition))

            }

            price?.let {
                // Runs the conversion again with the new rate so the visible amounts match the
                // newly selected symbol.
                updateBottomView(it.currencyId, it.currency)
            }


        }
    }

    private fun fillOutStats(price: CurrencyItem) {
        // Cell 1 shows bid / ask, cell 2 the day's low / high; cell 5 shows baseVolume, which
        // listCurrencies fills with market cap, and cell 6 the traded volume.
        binding.textCell1?.setText(Utils.displayStringForPrice(price.highestBid) + " / " + Utils.displayStringForPrice(price.lowestAsk))
        binding.textCell2?.setText(Utils.displayStringForPrice(price.low24hr) + " / " + Utils.displayStringForPrice(price.high24hr))
        binding.textCell5?.setText(Utils.displayStringForPrice(price.baseVolume))

        binding.textCell6?.setText(Utils.displayStringForPrice(price.quoteVolume))
    }


    private fun updateBottomView(currency: String?, currencyUnit: String?) {
        try {
            val context = context
            // Only the labels are refreshed here; the conversion direction follows focus, so
            // quantity to currency when etBTC has focus, otherwise currency to quantity.
            binding.tvQuantity?.text = context?.getString(R.string.quantity)
            binding.tvQuantityUSD?.text = currencyUnit
            convertCurrency(binding.etBTC.isFocused)
        } catch (ex: Exception) {
        }
    }

    private fun setRaise() {
        binding.tenRaise3?.text = get10_3()
        binding.tenRaise2?.text = get10_2()
        // An input type of 0 stops the soft keyboard from opening, so these fields take input only
        // from the keypad views.
        binding.etBTCCurrent?.inputType = 0
        binding.etBTC?.inputType = 0
        binding.etCurrency?.inputType = 0
        // The dot key shows the decimal symbol from getDecimalSymbol, which onClick also uses to
        // reject a second separator.
        binding.tvDot?.text = getDecimalSymbol().toString()
        setUpKeyListeners()
    }

    private fun setUpKeyListeners() {

        // Every keypad key is routed to this fragment's onClick, which tells them apart by id.
        binding?.tv0?.setOnClickListener(this)
        binding?.tvDot?.setOnClickListener(this)
        binding?.tenRaise2?.setOnClickListener(this)
        binding?.tv1?.setOnClickListener(this)
        binding?.tv2?.setOnClickListener(this)
        binding?.tv3?.setOnClickListener(this)
        binding?.tenRaise3?.setOnClickListener(this)
        binding?.tv4?.setOnClickListener(this)
        binding?.tv5?.setOnClickListener(this)
        binding?.tv6?.setOnClickListener(this)
        binding?.tvClear?.setOnClickListener(this)
        binding?.tv7?.setOnClickListener(this)
        binding?.tv8?.setOnClickListener(this)
        binding?.tv9?.setOnClickListener(this)
        binding?.tvBack?.setOnClickListener(this)


    }


    override fun onClick(v: View?) {
        try {
            var currentBtc: EditText? = null
            // Keys act on the focused field; when neither etBTCCurrent nor etBTC has focus,
            // etCurrency is edited.
            currentBtc = getCurrentFocus()
            val value = currentBtc!!.txt()
            var isDecimal = false
            when (v?.id) {

                R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tvDot -> {
                    try {
                        val number = (v as TextView).text
                        // A digit may repeat freely, but a decimal symbol already in the text
                        // makes the click return before appending or converting.
                        if (value.contains(number)) {

                            if (number == getDecimalSymbol().toString()) {
                                return
                            }
                        }
                    } catch (ex: Exception) {

                    }
                    // Appends the key's text, e.g. "12" plus "5" gives "125".
                    currentBtc.setText("${currentBtc.text}${(v as TextView).text}")

                }

                R.id.tvBack->{
                    // On an empty field substring(0, -1) throws, and the outer catch ends the
                    // click without converting.
                    val newText = value.substring(0, value.length - 1)
                    currentBtc.setText(newText.removeTrailingZero())

                }

                R.id.tvClear->{
                    currentBtc.setText("")
                }

                R.id.tenRaise3 -> {
                    // Shifts the value three decimal places, e.g. 5 becomes 0.005; dividing by a
                    // power of ten always terminates, so no MathContext is needed.
                    currentBtc.setText(currentBtc.bigDecimal().divide(BigDecimal(1000.0)).toString().removeTrailingZero())
                }
                R.id.tenRaise2 -> {
                    // Shifts two decimal places, e.g. 2.5 becomes 0.025.
                    currentBtc.setText(currentBtc.bigDecimal().divide(BigDecimal(100.0)).toString().removeTrailingZero())

                }


            }
            var etBTCCurrent = requireView().findViewById<View>(R.id.etBTCCurrent) as EditText
            // The rate is re-read from the price field after every key, so editing that field by
            // hand changes the rate used.
            currentBitCoinPrice = etBTCCurrent.bigDecimal()
            // Editing the quantity or the price recomputes the currency amount; editing the
            // currency amount recomputes the quantity.
            convertCurrency(currentBtc!!.id == R.id.etBTC || currentBtc!!.id == R.id.etBTCCurrent || isDecimal)

        }catch (ex:Exception){}
    }

    private fun convertCurrency(isBitCoin:Boolean) {
        try {
            // When true, the currency amount is derived from the quantity; otherwise the quantity
            // is derived from the currency amount.
            if (isBitCoin) {
                val btcValue = binding.etBTC.bigDecimal()

                // A zero quantity or zero rate blanks the result instead of showing 0.
                if (btcValue.compareTo(BigDecimal.ZERO) == 0 || currentBitCoinPrice.compareTo(BigDecimal.ZERO) == 0) {
                    binding.etCurrency.setText("")
                } else {
                    // Quantity times rate, e.g. 2 at a price of 150 gives 300.
                    val btcConversion: BigDecimal = currentBitCoinPrice.multiply(btcValue)
                    binding.etCurrency.setText(Utils.display2StringForPrice(btcConversion.toString()).removeTrailingZero())
                }
            } else {
                val currencyValue = binding.etCurrency.bigDecimal()

                // A zero or empty currency amount blanks the quantity field.
                if (currencyValue.compareTo(BigDecimal.ZERO) == 0) {
                    binding.etBTC.setText("")
                } else {
                    // Rounds to 8 places half-up, e.g. 100 at a price of 3 gives 33.33333333; a
                    // zero rate throws ArithmeticException, which is caught and logged below.
                    val currencyConversion: BigDecimal = currencyValue.divide(currentBitCoinPrice, 8, RoundingMode.HALF_UP)
                    binding.etBTC.setText(Utils.displayStringForPrice(currencyConversion.toString()).removeTrailingZero())
                }
            }
        }catch (ex:Exception){
            Log.e("df",ex.localizedMessage)
        }
        // Formatting runs on every non-blank field even after a failed conversion, so typed input
        // is always reformatted.
        if(!binding.etBTCCurrent.text.isBlank())
            binding.etBTCCurrent.setFormate()
        if(!binding.etBTC.text.isBlank())
           binding.etBTC.setFormate()
        if(!binding.etCurrency.text.isBlank())
          binding.etCurrency.setFormate()

    }


    fun getCurrentFocus():EditText {
        // etBTCCurrent wins over etBTC, and etCurrency is the fallback when neither has focus.
        if(binding.etBTCCurrent.isFocused)
            return binding.etBTCCurrent
        else if(binding.etBTC.isFocused)
            return binding.etBTC
        else
            return binding.etCurrency

    }

    private fun   listCurrencies() {
        try {
            val param1 = arguments?.get(ARG_PARAM1) as? String
            // The passed symbol is spliced into the list only when it is non-empty, giving ",X";
            // otherwise nothing is added.
            var commaSymbol: String? = ","+param1
           if(param1!=null && param1!!.isNotEmpty()){
               commaSymbol=","+param1
           }else{
               commaSymbol=""
           }

        // Symbols that appear twice, such as AAPL, are fetched twice but collapse into one entry
        // when the results are keyed by symbol below.
        var MAX_SYMBOLS="UNH,GS,HD,MSFT,CRM,MCD,V,HON,AMGN,BA,CAT,MMM,DIS,JNJ,NKE,AXP,JPM,TRV,AAPL,WMT,PG,IBM,CVX,MRK,DOW,CSCO,KO,VZ,INTC,WBA"+commaSymbol+",AAPL,MSFT,AMZN,GOOG,FB,TSLA,GOOGL,NVDA,PYPL,ADBE,CMCSA,NFLX,CSCO,PEP,INTC,COST,AVGO,TXN,TMUS,QCOM,HON,MRNA,CHTR,INTU,SBUX,AMD,AMGN,ISRG,AMAT,MELI,BKNG,GILD,ADP,MDLZ,LRCX,MU,FISV,CSX,REGN,ZM,ILMN,ASML,ADSK,JD,ATVI,ADI,NXPI,DOCU,IDXX,ALGN,CRWD,DXCM,EBAY,MNST,WDAY,KLAC,VRTX,BIIB,SNPS,KDP,TEAM,MRVL,LULU,EXC,CDNS,AEP,KHC,MAR,WBA,BIDU,MCHP,ROST,EA,CTAS,ORLY,PAYX,CTSH,PDD,XLNX,XEL,MTCH,CPRT,OKTA,VRSK,ANSS,FAST,SWKS,NTES,SGEN,PCAR,CDW,PTON,SIRI,SPLK,VRSN,CERN,DLTR,INCY,CHKP,TCOM"



            Thread(Runnable {
                try {
                    // The request runs on a new thread because the quote call blocks on the
                    // network.
                    val symbols:Array<String> = MAX_SYMBOLS.split(",").toTypedArray()
                    val quotes: Map<String, Stock>? = YahooFinance.get(symbols)
                    // A null or empty reply leaves the spinner untouched, and no error is shown.
                    if(quotes!=null && !quotes.isEmpty()){
                        var activity=getActivity()
                        if (activity != null) {
                            // UI work is posted back to the main thread, and only while the
                            // fragment still has an activity.
                            activity?.runOnUiThread {
                                val currency = Currency.listAll(getActivity(), null)
                                // Each quote becomes a CurrencyItem; a quote that throws while
                                // being read is logged and dropped, so one bad symbol does not
                                // empty the list.
                                var list = quotes.mapNotNull { data ->
                                    try {
                                        var stock = data.value
                                        var id = stock?.symbol ?: ""
                                        // Fields the quote lacks default to "0", so later
                                        // BigDecimal parsing and display get a number rather than
                                        // null.
                                        var currencyItem = CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, "")
                                        currencyItem.id = -1L
                                        currencyItem.last = stock?.quote?.price?.toString()?:"0"
                                        currencyItem.lowestAsk = stock?.quote?.ask?.toString()?:"0"
                                        currencyItem.highestBid = stock?.quote?.bid?.toString()?:"0"
                                        currencyItem.percentChange = stock?.quote?.percentChange?.toString()?:"0"
                                        // Market cap is stored in baseVolume, and fillOutStats
                                        // shows it in cell 5.
                                        currencyItem.baseVolume = stock?.stats?.marketCap?.toString()?:"0"
                                        currencyItem.quoteVolume = stock?.quote?.volume?.toString()?:"0"
                                        currencyItem.high24hr = stock?.quote?.dayHigh?.toString()?:"0"
                                        currencyItem.low24hr = stock?.quote?.dayLow?.toString()?:"0"
                                        currencyItem.currencyId = id
                                        currencyItem.currency = stock?.currency?:""
                                        currencyItem.currencyDesc = stock?.quote?.shortName?:""
                                        return@mapNotNull currencyItem
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return@mapNotNull null
                                    }

                                }.map { it.currencyId to it }.toMap()


                                // Sorting by symbol fixes the spinner order, e.g. AAPL before AMZN
                                // before MSFT.
                                updateSpinner(list.toSortedMap{ str1, str2 -> compareValues(str1, str2)})
                            }
                        }

                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }).start()
        }catch (ex:Exception){ ex.printStackTrace()}
    }

    // Adds JSON headers to the outgoing request
    private fun listCurrenciesInterceptor(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val request: Request = original.newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(original.method, original.body)
            .build()
        return chain.proceed(request)
    }


    // called when api responses
    override fun onResponse(call: Call<Any>, response: retrofit2.Response<Any>?) {
        if (response != null) {

            var list: Map<String, CurrencyItem>? = null

            // An unchecked cast: the reply body is treated as a map from pair name to item.
            list = response?.body() as Map<String, CurrencyItem>?
            var currenciesShow: Map<String, CurrencyItem>? = null
            if (list != null) {
                currenciesShow = list

                var currenciesShowPromotions: MutableMap<String, CurrencyItem> = mutableMapOf()
                for (currency in currenciesShow) {
                    // Only pairs starting with "USDT_" are kept, then re-sorted by key before
                    // reaching the spinner.
                    if (currency.key.startsWith("USDT_")) {
                        currenciesShowPromotions[currency.key] = currency.value

                    }

                }
                currenciesShow = currenciesShowPromotions.toSortedMap { str1, str2 ->
                    str1.compareTo(
                        str2
                    )
                }

            }

            // A null body list passes null on, which clears the stored map and leaves the spinner
            // adapter unchanged.
            updateSpinner(currenciesShow)
        }
    }
    /**
     * Replaces the shared map and rebuilds the labels and price list from it in the same key
     * order, so spinner positions stay aligned.
     */
    fun updateSpinner(currenciesShow: Map<String, CurrencyItem>?){
        currencies = currenciesShow
        val allCurrencies: List<String>? = currencies?.keys?.toList()
        val currenc: MutableList<CurrencyItem>? = currencies?.values?.toMutableList()
        val normalizedStrings: MutableList<String> = mutableListOf()

        if (allCurrencies != null) {
            for (currency in allCurrencies) {
                // Labels drop the "USDT_" prefix, e.g. "USDT_BTC" shows as "BTC".
                normalizedStrings.add(currency.replace("USDT_", ""))
            }
        }
        allCurrenciesName = normalizedStrings.toMutableList()
        listPrices = currenc?.toMutableList()
        allCurrenciesName?.let {
            // Without a context the adapter is null, and the spinner is left with no entries.
            val arrayAdapter: SpinnerAdapter? = context?.run {
                CustomDropDownAdapter(
                    this,
                    it
                )
            }

            binding.spnrCrypto?.adapter = arrayAdapter
        }



        // Every selection, including one made in code through setSelection, runs upateSpinner.
        binding.spnrCrypto?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                upateSpinner()
            }
        }

        val param1 = arguments?.get(ARG_PARAM1) as? String
        var selectedCurrency:String?=param1

        // A passed symbol with an underscore is compared by the part after the first one, e.g.
        // "USDT_ETH" gives "ETH".
        if(selectedCurrency?.contains("_") == true){
            selectedCurrency=selectedCurrency.split("_")[1]
        }
        // Keys are stripped the same way before comparing; the last matching index is the one left
        // selected.
        allCurrencies?.forEachIndexed { index, element ->
            var currency=element
            if(element.contains("_")){
                currency=element.split("_")[1]
            }
            if(selectedCurrency!=null && currency == selectedCurrency)
                binding.spnrCrypto?.setSelection(index)
        }
    }

    // called when api fails
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.i("TAG", t.toString())

    }


    // Api for chart history data
    private fun currencyHistory(symbolCurrencyHistory:String?) {
        // A null or empty symbol skips the fetch and leaves cells 3 and 4 as they are.
        if(symbolCurrencyHistory!=null && symbolCurrencyHistory.length>0) {
            try {

                var timeNow = Date().time / 1000
                val begin: Calendar = Calendar.getInstance()

                // The range starts at local midnight one year ago and ends now, with daily bars.
                begin.add(Calendar.YEAR, -1);
                begin.set(Calendar.HOUR_OF_DAY, 0);
                begin.clear(Calendar.MINUTE);
                begin.clear(Calendar.SECOND);
                begin.clear(Calendar.MILLISECOND);
                timeNow = begin.getTimeInMillis() / 1000

                val from: Calendar = begin

                // The blocking history call runs on its own thread, and results are posted back to
                // the UI thread.
                Thread(Runnable {
                    try {
                        val stock = YahooFinance.get(
                            symbolCurrencyHistory,
                            from,
                            Calendar.getInstance(),
                            QueryInterval.oneday
                        )
                        if (stock!=null) {
                            val withList: ArrayList<CurrencyHistoryDataItem> = ArrayList()
                            val history = stock.history
                            history.forEach() {
                                // Bar dates are turned into whole seconds since the epoch for
                                // CurrencyHistoryDataItem.
                                val time = (it.date.getTimeInMillis() / 1000).toInt()
                                withList.add(
                                    CurrencyHistoryDataItem(
                                        time,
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
                                )
                            }
                            var high=0.0
                            var low=0.0
                            var open=0.0
                            var close=0.0

                            // With no bars, all four values stay 0.0 and are shown as zeros.
                            if(withList.size>0){
                                high=withList.get(0).high
                                low=withList.get(0).low
                                // Scans every bar for the highest high and the lowest low, e.g.
                                // highs of 10, 12 and 11 give 12.
                                withList.forEachIndexed( { index, element ->
                                    if (element.high > high) high = element.high
                                    if (element.low < low) low = element.low
                                })
                                // Open and close come from the last bar in the list.
                                withList.get(withList.size-1).open.also { open = it }
                                withList.get(withList.size-1).close.also { close = it }
                            }

                          var  activity=getActivity()
                            if (activity != null) {
                                activity?.runOnUiThread {

                                    // Cell 3 shows low / high over the year and cell 4 the open /
                                    // close of that last bar.
                                    binding.textCell3?.setText(Utils.displayStringForPrice(low.toString())+" / "+Utils.displayStringForPrice(high.toString()).removeTrailingZero())
                                    binding.textCell4?.setText(Utils.displayStringForPrice(open.toString())+" / "+Utils.displayStringForPrice(close.toString()).removeTrailingZero())

                                }
                            }


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }).start()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    // Adds JSON headers to the outgoing request
    private fun currencyHistoryInterceptor(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val request: Request = original.newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(original.method, original.body)
            .build()
        return chain.proceed(request)
    }



    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
 /**
  * Builds the fragment with the symbol as param1 and the serialized item as param2, the two
  * arguments every method above reads.
  */
 @JvmStatic
        fun newInstance(param1: String, param2: CurrencyItem?) =
            ConvertFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putSerializable(ARG_PARAM2, param2)
                }
            }
    }

}
