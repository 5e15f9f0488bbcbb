/*
 * Shows a two-page picker of stock symbols: one page for the Dow Jones list and one for the NASDAQ
 * 100 list, each with a search box and a banner ad. When the outer fragment's view is created, it
 * reads the saved symbol selection and fetches quotes for the Dow 30, the extra selected symbols
 * and the NASDAQ 100 on a background thread. On the UI thread it turns them into a map of
 * CurrencyItem keyed by symbol and stores it in currencies. Each inner CryptoToUSDFragment page
 * reads that map from its parent when its view is created, so setAddItemsAdapter installs a new
 * pager adapter whenever the map is replaced. A radio button pair and the ViewPager keep each
 * other in step.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.AddCurrencyWatchListItemsRVAdapter
import com.cydavo.bitcointicker.ui.adapter.AddItemsRVAdapter
import com.jalvatix.Stock
import com.jalvatix.YahooFinance

import info.hoang8f.android.segmented.SegmentedGroup

import okhttp3.Interceptor

import retrofit2.Call
import retrofit2.Callback

class AddItemsRVAFragment : BaseFragment(), Callback<Map<String, CurrencyItem>> {

    /**
     * Replaced by setAddItemsAdapter each time currencies changes; its keyString is copied from
     * the "param1" argument every time.
     */
    var myAdapter : ViewPagerFragmentAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_items_rva, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SegmentedGroup>(R.id.segmentedType).setTintColor(
            Color.parseColor("#FF808080"),
            Color.parseColor("#FFFFFFFF")
        )
        // No unchecked tint here: the served android-segmented (1.0.6) has no setUnCheckedTintColor,
        // so unchecked buttons keep the library's look.

        view.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2

        // listCurrencies only starts the fetch and returns at once, so the adapter set next is
        // built while currencies is still the empty map; the pages get the quotes when
        // setAddItemsAdapter swaps in a new adapter.
        listCurrencies()
        myAdapter = ViewPagerFragmentAdapter(childFragmentManager)
        // The "param1" argument is read only if it is a String; a missing or differently typed
        // argument gives a null keyString, which reaches each page as ARG_PARAM2.
        myAdapter?.keyString = arguments?.get("param1") as? String
        view.findViewById<ViewPager>(R.id.viewPager).adapter = myAdapter

        // Clicks move the pager and onPageSelected moves the check back, so page 0 belongs to
        // buttonUSD and page 1 to buttonCrypto.
        view.findViewById<RadioButton>(R.id.buttonUSD).setOnClickListener(View.OnClickListener {
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
        })
        view.findViewById<RadioButton>(R.id.buttonCrypto).setOnClickListener(View.OnClickListener {
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1)
        })

        // Labels follow the page order: buttonUSD reads Dow Jones for page 0 and buttonCrypto
        // reads NASDAQ 100 for page 1.
        view.findViewById<RadioButton>(R.id.buttonCrypto).text = "NASDAQ 100"
        view.findViewById<RadioButton>(R.id.buttonUSD).text = "Dow Jones"

        // Page 0's button starts checked to match the pager's first page, before the page listener
        // below is added.
        view.findViewById<RadioButton>(R.id.buttonUSD).isChecked = true
        view.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 checks buttonCrypto; with getCount returning 2, that
                // is only position 1.
                if (position == 0) {
                    requireView().findViewById<RadioButton>(R.id.buttonUSD).isChecked = true
                } else {
                    requireView().findViewById<RadioButton>(R.id.buttonCrypto).isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    var delegate: MainMenu? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a MainMenu, so this fragment can
        // only be hosted by that activity.
        delegate = context as MainMenu
    }

    /**
     * In androidx, onAttach(Context) also calls this overload when the host is an Activity, so
     * both run and store the same host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = getContext() as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    private val isHeader: (Int) -> Boolean
        get() {
            return { position: Int ->
               true
            }
        }

    /**
     * Symbol-to-item map shared with the pages; it starts empty and is replaced whole, not changed
     * in place, by the fetch or by onResponse.
     */
    var currencies: Map<String, CurrencyItem> = HashMap();
    /**
     * Does nothing when there is no context or no saved selection. Exceptions thrown while
     * building the symbol list or starting the thread are printed and dropped.
     */
    private fun listCurrencies() {
        try {
            val shows = context?.let { PreferenceManager.getInstance(it).selectedBitShow }
            shows?.apply {
                // Dow Jones 30 symbols
                val dowJones30 = "UNH,GS,HD,MSFT,CRM,MCD,V,HON,AMGN,BA,CAT,MMM,DIS,JNJ,NKE,AXP,JPM,TRV,AAPL,WMT,PG,IBM,CVX,MRK,DOW,CSCO,KO,VZ,INTC,WBA"
                // Kept as a list so the selection filter and the prefix step below both test
                // membership by exact symbol.
                val dowJones30Symbols = dowJones30.split(",")
                var stockString = dowJones30
                // Each selected symbol that is not one of the dowJones30 symbols is added with a
                // leading comma, so fiatString joins straight onto the Dow list. For example, a
                // selection of "TSLA,UNH" gives ",TSLA".
                var cryptoList = Currency.listAll(activity, null)
                var fiatString = ""
                 this.split(",").forEach { coin ->
                    if (!dowJones30Symbols.contains(coin)) {
                        fiatString =  "${fiatString},${coin}"
                    }
                }
                // selected symbols followed by the NASDAQ 100 symbols
                stockString += fiatString +",AAPL,MSFT,AMZN,GOOG,FB,TSLA,GOOGL,NVDA,PYPL,ADBE,CMCSA,NFLX,CSCO,PEP,INTC,COST,AVGO,TXN,TMUS,QCOM,HON,MRNA,CHTR,INTU,SBUX,AMD,AMGN,ISRG,AMAT,MELI,BKNG,GILD,ADP,MDLZ,LRCX,MU,FISV,CSX,REGN,ZM,ILMN,ASML,ADSK,JD,ATVI,ADI,NXPI,DOCU,IDXX,ALGN,CRWD,DXCM,EBAY,MNST,WDAY,KLAC,VRTX,BIIB,SNPS,KDP,TEAM,MRVL,LULU,EXC,CDNS,AEP,KHC,MAR,WBA,BIDU,MCHP,ROST,EA,CTAS,ORLY,PAYX,CTSH,PDD,XLNX,XEL,MTCH,CPRT,OKTA,VRSK,ANSS,FAST,SWKS,NTES,SGEN,PCAR,CDW,PTON,SIRI,SPLK,VRSN,CERN,DLTR,INCY,CHKP,TCOM"

                // stockString ends as the Dow 30, then the selected non-Dow symbols, then the
                // NASDAQ 100, so symbols in both indexes, such as AAPL, are requested twice. For
                // example, the selection "TSLA,UNH" gives "UNH,...,WBA,TSLA,AAPL,MSFT,...". The
                // fetch runs off the main thread. A null or empty result leaves currencies as it
                // was, and any exception is printed.
                Thread {
                    try {
                        val stocks: Map<String, Stock?>? = YahooFinance.get(stockString.split(",").toTypedArray())

                        if (stocks == null || stocks.isEmpty()) {
                        }else {
                            // Items are built and stored on the UI thread, the same thread where
                            // the pages read currencies.
                            activity?.runOnUiThread {
                                val map: MutableList<CurrencyItem> = java.util.ArrayList()
                                stocks?.forEach {
                                    val stock = it.value
                                    var symbol = stock?.symbol
                                    // A missing symbol becomes "", so all such items share the ""
                                    // key in the map.
                                    if (symbol != null) {
                                        // Dow Jones symbols get the "USDT_" prefix
                                        if (dowJones30Symbols.contains(symbol)) {
                                            symbol = "USDT_${symbol}"
                                        } else {
                                            symbol = "$symbol"
                                        }
                                    } else {
                                        symbol = ""
                                    }

                                    // Every text field starts as "", and each null quote value is
                                    // stored as "0", so the adapter always receives strings;
                                    // baseVolume holds the market cap from stats.
                                    val item: CurrencyItem = CurrencyItem(0, "", "", "", "", "", "", "", "", "", "", "", "", 0, "")
                                    item.id = -1;item.last = (stock?.quote?.price)?.toString() ?: "0";
                                    item.lowestAsk = (stock?.quote?.ask)?.toString() ?: "0";
                                    item.highestBid = (stock?.quote?.bid)?.toString() ?: "0"
                                    item.percentChange = (stock?.quote?.percentChange)?.toString() ?: "0"
                                    item.baseVolume = (stock?.stats?.marketCap)?.toString() ?: "0"
                                    item.quoteVolume = (stock?.quote?.volume)?.toString() ?: "0"
                                    item.high24hr = (stock?.quote?.dayHigh)?.toString() ?: "0"
                                    item.low24hr = (stock?.quote?.dayLow)?.toString() ?: "0"
                                    item.currencyId = symbol
                                    item.currency = stock?.currency ?: ""
                                    item.currencyDesc = stock?.quote?.shortName ?: ""
                                    map.add(item)
                                }
                                // associateBy keeps the last item for a repeated key, so when two
                                // entries share a currencyId, only the later one stays.
                                currencies = map.associateBy({ it.currencyId }, { it })
                                // Already on the UI thread here; runOnUiThread inside
                                // setAddItemsAdapter then runs its block at once.
                                setAddItemsAdapter()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                    .start()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copies the outgoing request with JSON Accept and Content-Type headers, keeps its method and
     * body, and passes it down the OkHttp chain.
     */
    private fun jsonHeadersInterceptor(chain: Interceptor.Chain): okhttp3.Response? {
        var request = chain.request()
        val newRequest = request.newBuilder()
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .method(request.method, request.body)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * A new adapter instance is set instead of notifying the old one, so the pager drops its pages
     * and creates them again, and each new page reads the current currencies in onViewCreated. The
     * view is checked again inside the posted block because it may be gone by the time the block
     * runs.
     */
    fun setAddItemsAdapter(){
        if (view?.findViewById<ViewPager>(R.id.viewPager) != null) {
            activity?.runOnUiThread {
                myAdapter = ViewPagerFragmentAdapter(childFragmentManager)
                myAdapter?.keyString = arguments?.get("param1") as? String
                if (view?.findViewById<ViewPager>(R.id.viewPager) != null) {
                    view?.findViewById<ViewPager>(R.id.viewPager)?.adapter = myAdapter
                }
            }
        }
    }

    override fun onResponse(
        call: Call<Map<String, CurrencyItem>>,
        response: retrofit2.Response<Map<String, CurrencyItem>>?
    ) {
        if(response != null) {
            // A non-null response must carry a non-null body, since !! throws otherwise; that body
            // replaces the whole map.
            currencies = response.body()!!;
            setAddItemsAdapter()
        }
    }

    override fun onFailure(call: Call<Map<String, CurrencyItem>>, t: Throwable) {
        // Failures are only logged; currencies and the pages stay as they were.
        Log.i("TAG", t.toString());
    }

    override fun onPause() {
        super.onPause()
        // itemsrv lives in the page layouts, and findViewById searches the whole view tree, so
        // this reaches a page's list inside the pager.
        if(view?.findViewById<RecyclerView>(R.id.itemsrv) != null){
            context?.let {
                Utils.hideKeyboard(view?.findViewById<RecyclerView>(R.id.itemsrv)!!, it)
            }
        }
    }

    /**
     * getItem is called only when the pager needs a new page, so keyString must be set before the
     * adapter is attached.
     */
    class ViewPagerFragmentAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        var keyString: String? = null
        override fun getItem(position: Int): Fragment {
            // The page index becomes the page's param1, which is passed on to AddItemsRVAdapter.
            return CryptoToUSDFragment.newInstance(position, keyString)
        }

        override fun getCount(): Int {
            return 2
        }
    }

    class CryptoToUSDFragment : BaseFragment() {
        private var param1: Int = 0
        private var param2: String? = null
        var adapterAdd : AddItemsRVAdapter? =  null
        var adapterAddWatchList : AddCurrencyWatchListItemsRVAdapter? =  null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                // These keys must match the ones written in newInstance; missing arguments leave
                // page 0 and a null param2.
                param1 = it.getInt("ARG_PARAM", 0)
                param2 = it.getString("ARG_PARAM2",null)
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_list_add_items_rva, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Requires a parent of type AddItemsRVAFragment and a saved selection, since the cast
            // and !! throw otherwise. The map passed is whatever currencies holds now, which is
            // empty until the fetch finishes.
            adapterAdd = AddItemsRVAdapter(
                (parentFragment as AddItemsRVAFragment).currencies,
                ArrayList(context?.let { PreferenceManager.getInstance(it).selectedBitShow }!!.split(",")), activity as AppCompatActivity?,
                param1
            )
            requireView().findViewById<RecyclerView>(R.id.itemsrv).adapter = adapterAdd
            // The list starts out showing the selected symbols; the search watcher below switches
            // between this list and search results.
            adapterAdd!!.fillSelectedListView()
            setRVLayoutManager()

            requireView().findViewById<EditText>(R.id.searchView).hint =
                getString(R.string.search_place_holder_stock)

            requireView().findViewById<EditText>(R.id.searchView)?.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each keystroke copies the whole box text into the adapter. Non-empty text shows
                // search matches, and clearing the box returns to the selected list.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    adapterAdd!!.strTextSearch =
                        requireView().findViewById<EditText>(R.id.searchView)?.text.toString()
                    if (adapterAdd?.strTextSearch != null && adapterAdd?.strTextSearch!!.isNotEmpty()) {
                        adapterAdd?.fillSearchViewListView()
                    } else {
                        adapterAdd?.fillSelectedListView()
                    }
                }
            })

            loadBanner()
        }

        fun setRVLayoutManager() {
            // Each call creates a fresh vertical LinearLayoutManager from the list's context.
            val layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.itemsrv).context)
            requireView().findViewById<RecyclerView>(R.id.itemsrv).layoutManager = layoutManager
        }

        companion object {
            /**
             * Puts the index and key in the arguments bundle, so they survive the fragment being
             * recreated from saved state.
             */
            @JvmStatic
            fun newInstance(param1: Int, param2: String?) =
                    CryptoToUSDFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_PARAM", param1)
                            putString("ARG_PARAM2", param2)
                        }
                    }
        }

        /**
         * Each page loads its own banner into its adView using a default AdRequest.
         */
        private fun loadBanner() {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
        }
    }

}
