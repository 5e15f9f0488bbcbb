/*
 * Shows quotes for the symbols saved in preferences, refreshing them from YahooFinance on a worker
 * thread every five seconds while the fragment is resumed, and rebuilding or re-sorting the list
 * adapter when the data changes. Fetched quotes become CurrencyItem entries keyed by symbol:
 * currenciesTerm holds the full set and currencies holds the search-filtered view, and setAdapter
 * builds MyAdapter from currencies in the saved selection order. A slide-up symbol keypad edits an
 * arithmetic expression held on adapterCurrencyWatch, evaluates it with exp4j and writes the
 * result back for display. Other keys hand the selected symbol to the host activity through the
 * MainMenu delegate, save a new trip cost in preferences, or fetch rates for every known currency.
 * onViewCreated must create mainHandler before onResume posts the refresh task.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.currencyc.app.base.BaseFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local.currentListFragmentConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.invalidInput
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.ui.HeaderItemDecoration
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CurrencyWatchListAdapter
import com.cydavo.bitcointicker.ui.adapter.MyAdapter
import com.cydavo.stock.market.prices.android.R as AppR
import com.jalvatix.YahooFinance
import net.objecthunter.exp4j.ExpressionBuilder
import retrofit2.Call
import retrofit2.Callback
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as a Retrofit callback for a map of symbol to CurrencyItem, and as the click listener for
 * both list adapters, so row events, and any call enqueued with this fragment, all end up in the
 * methods below.
 */
class MainFragment : BaseFragment(), Callback<Map<String, CurrencyItem>>, MyAdapter.ItemClickListener,
    CurrencyWatchListAdapter.ItemClickListener {

    /**
     * Replaced by a new instance on every setAdapter call; its editType and waitRemove flags
     * decide whether refreshed quotes are applied or dropped.
     */
    var adapter: MyAdapter? = null
    /**
     * Supplies the keypad expression (strTextCurrency), its result (strTextCalculator), the
     * selected row position and its own edit and remove flags; every read here tolerates it being
     * null.
     */
    var adapterCurrencyWatch: CurrencyWatchListAdapter? = null
    /**
     * Search-filtered view of currenciesTerm; sortListView, onItemClick and the selection lookups
     * read from it.
     */
    var currencies: Map<String, CurrencyItem>? = null
    /**
     * Latest full quote set keyed by symbol; a refresh compares its values' string form with the
     * new data to decide whether anything changed.
     */
    var currenciesTerm: Map<String, CurrencyItem>? = null

    // Custom listener to pass data back to the activity
    var delegate: MainMenu? = null
    /**
     * Set together by onSetKeySelected and handed to the delegate by the keypad and add actions;
     * currencySelected is also the currency stamped on new trip costs.
     */
    var keySelected: String? = null
    var currencySelected: CurrencyItem? = null

    /**
     * Created at the end of onViewCreated; onResume and the swipe-up handler post to it, and both
     * run only after that point in the fragment lifecycle.
     */
    lateinit var mainHandler: Handler
    /**
     * Routes each swipe by direction; only right-to-left does any work, because right swipes are
     * disabled on the list and the vertical handlers are empty.
     */
    private val onItemSwipeListener = object : OnItemSwipeListener<CurrencyItem> {
        override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: CurrencyItem): Boolean {
            when (direction) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> onItemSwipedLeft(item, position)
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT -> onItemSwipedRight(item, position)
                OnItemSwipeListener.SwipeDirection.DOWN_TO_UP -> onItemSwipedUp(item, position)
                OnItemSwipeListener.SwipeDirection.UP_TO_DOWN -> onItemSwipedDown(item, position)
                else -> {
                }
            }

            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The phone layout is inflated first and replaced by the tablet one on tablets, so both
     * layouts must define every id looked up below (itemsrv, llCalculatorSymbol, adView,
     * itemsswipetorefresh).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var retView: View? = inflater.inflate(R.layout.fragment_main, container, false)
        if (Utils.isTablet(requireContext()))
            retView = inflater.inflate(R.layout.fragment_main_tablet, container, false)
        return retView
    }

    /**
     * Re-posts itself 5000 ms after each run, so one post from onResume starts a loop that lasts
     * until onPause removes it; each run starts a new fetch thread through listCurrencies.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            listCurrencies()
            mainHandler.postDelayed(this, 5000L)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback stops the five-second loop; without it fetches would keep running
        // while the fragment is not visible.
        mainHandler.removeCallbacks(updateTextTask)
        if (context != null)
            Utils.hideKeyboard(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context!!)
    }

    override fun onResume() {
        super.onResume()
        // The extra feature row and its two keys are toggled only when the keypad layout contains
        // that row, following the current preference value on every resume.
        if (requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.additionalFeatures) != null) {
            if (preferenceManager.isAdditionalFeatures) {
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.additionalFeatures)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.symbolFuncStar1)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.symbolFuncStore1)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.additionalFeatures)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.symbolFuncStar1)?.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.symbolFuncStore1)?.visibility = View.INVISIBLE
            }
        }
        // Swipe settings are read again from currentListFragmentConfig and the adapter is rebuilt
        // in its current edit mode, but only once data has arrived and an adapter exists.
        if (requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv) != null && currenciesTerm != null && (adapter != null || adapterCurrencyWatch != null)) {
            setupLayoutBehindItemLayoutOnSwiping(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv))
            requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.setSwipeListener(onItemSwipeListener)
            requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.disableSwipeDirection(
                DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT
            )
            setAdapter(adapter!!.editType)
        }
        // Posting rather than delaying makes the first refresh run right away on the main thread,
        // then every five seconds after that.
        mainHandler.post(updateTextTask)
    }

    // Handles swipes of items towards the left (like clearing the item)
    private fun onItemSwipedLeft(item: CurrencyItem, position: Int) {
        removeItem(item, position)
        setAdapter(false)
    }
    private fun onItemSwipedUp(item: CurrencyItem, position: Int) {}

    private fun onItemSwipedDown(item: CurrencyItem, position: Int) {}

    // Handles swipes of items towards the right (that direction is disabled on the list)
    private fun onItemSwipedRight(item: CurrencyItem, position: Int) {}

    private fun removeItem(item: CurrencyItem, position: Int) {
        removeItemFromList(item, position, R.string.itemRemovedMessage)

    }

    private fun archiveItem(item: CurrencyItem, position: Int) {
        removeItemFromList(item, position, R.string.itemArchivedMessage)
    }

    /**
     * Prefers the main adapter; the watch adapter is used only when the main one is null, and with
     * both null nothing happens.
     */
    private fun removeItemFromList(item: CurrencyItem, position: Int, @StringRes stringResourceId: Int) {
        if (adapter != null)
            adapter!!.removeItem(item)
        else if (adapterCurrencyWatch != null)
            adapterCurrencyWatch!!.removeItem(item)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before any adapter is attached to the list.
        setRVLayoutManager()

        // The keypad starts hidden; the swipe-up handler opens it only while it is GONE.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.visibility = View.GONE
        // The header predicate marks position 0, which matches the blank placeholder row that
        // setAdapter puts at index 0.
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)
            .addItemDecoration(HeaderItemDecoration(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)!!, false, isHeader()))

        initSymbolCalculaotr()
        // Swipe settings and listeners are applied here once and again on every onResume.
        setupLayoutBehindItemLayoutOnSwiping(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv))
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.setSwipeListener(onItemSwipeListener)
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.disableSwipeDirection(
            DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT
        )

        loadBanner()
        (requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)).setColorSchemeColors(Color.WHITE)
        // Pull-to-refresh starts the same fetch as the timer; the spinner is cleared by the
        // fetch's UI callback.
        requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh).run {
            setOnRefreshListener {
                listCurrencies()
            }
        }
        // The first fetch starts before mainHandler exists, which is fine because the fetch posts
        // through activity.runOnUiThread rather than the handler.
        listCurrencies()

        // Must stay in onViewCreated so the handler exists before onResume posts updateTextTask.
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Reports the visibility of the inner keypad board; when the board is not found it returns 0,
     * the value of View.VISIBLE.
     */
    fun getVisibleSymbolCalculaotr() = requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)?.visibility?:0

    /**
     * Wires every keypad key; it uses requireView, so it may run only after the view exists, and
     * keys missing from the inflated layout are skipped by the safe calls.
     */
    fun initSymbolCalculaotr() {
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncHideShowKeyBroad)?.setOnTouchListener(
            object : OnSwipeTouchListener(context) {
                override fun onSwipeTop() {
                    // Elvis binds tighter than >=, so with no watch adapter the position counts as
                    // 0 and passes. The panel only opens while it and the keyboard are GONE.
                    if (
                        adapterCurrencyWatch?.positionSelected?:0 >= 0
                        && requireView().findViewById<View>(
                            R.id.llCalculatorSymbol
                        )?.getVisibility()?:0 == View.GONE &&  visibleSymbolKeyboard == View.GONE
                    ) {
                        // Opening shows the container, slides the board up, anchors the container
                        // below the list and drops the ad's ABOVE rule, so the keypad takes the
                        // space under the rows.
                        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.visibility =
                            View.VISIBLE
                        slideUpNow(requireView().findViewById<View>(R.id.llCalculatorSymbol).findViewById<View>(R.id.llCalculatorSymbolBoad))
                        val params =
                            requireView().findViewById<View>(R.id.llCalculatorSymbol).layoutParams as RelativeLayout.LayoutParams
                        val paramsAd = requireView().findViewById<AdView>(R.id.adView).layoutParams as RelativeLayout.LayoutParams
                        params.removeRule(RelativeLayout.BELOW)
                        params.addRule(RelativeLayout.BELOW, R.id.itemsrv)
                        paramsAd.removeRule(RelativeLayout.ABOVE)
                        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                        requireView().findViewById<View>(R.id.llCalculatorSymbol).layoutParams = params
                        requireView().findViewById<AdView>(R.id.adView).layoutParams = paramsAd
                        // One millisecond later the container's translation is reset and its
                        // visibility set to GONE, and a second post then runs the board slide
                        // again.
                        mainHandler.postDelayed({
                            if (requireView().findViewById<View>(R.id.llCalculatorSymbol) != null) {
                                requireView().findViewById<View>(R.id.llCalculatorSymbol).translationY = 0f
                                requireView().findViewById<View>(R.id.llCalculatorSymbol).visibility = View.GONE
                            }
                        }, 1)
                        Handler().postDelayed({slideUpNow(requireView().findViewById<View>(R.id.llCalculatorSymbol).findViewById<View>(R.id.llCalculatorSymbolBoad))}, 1)
                        // Records the board state so further swipes do nothing until
                        // hideSymbolCalculator sets it back to GONE.
                        visibleSymbolKeyboard = getVisibleSymbolCalculaotr()
                    }
                }
            }
        )
        // These keys pass keySelected to the host; while the fragment is detached the delegate is
        // null and a tap does nothing.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.setOnClickListener {
            delegate?.openDetailCoin(keySelected, currencySelected)
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncConvert)?.setOnClickListener {
            delegate?.openConvertFragment(keySelected, null)
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncPercentage)?.setOnClickListener {
            delegate?.openPercentageFragment(keySelected, null)
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncCalculator)?.setOnClickListener {
            delegate?.openCalculatorFragment(keySelected, null)
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncConvertCalculator)?.setOnClickListener {
            delegate?.openTextualPercentageFragment(keySelected, null)
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncHide)?.setOnClickListener {
            hideSymbolCalculator()
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageView>(R.id.symbolFuncHide1)?.setOnClickListener {
            hideSymbolCalculator()
        }

        // All ten digit keys share onClickCalculator, which tells them apart by view id.
        listOf(
            R.id.symbolFunc0, R.id.symbolFunc1, R.id.symbolFunc2, R.id.symbolFunc3, R.id.symbolFunc4,
            R.id.symbolFunc5, R.id.symbolFunc6, R.id.symbolFunc7, R.id.symbolFunc8, R.id.symbolFunc9
        ).forEach { viewId ->
            requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(viewId)?.setOnClickListener(::onClickCalculator)
        }

        // Each operator has an outer container and an inner view, both bound to the same handler
        // so a tap on either one registers.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncMinus)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncMinus1)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncPlus)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncPlus1)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncDiv)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncDiv1)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncMultiply)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncMultiply1)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncBack)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncBack1)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncAC)?.setOnClickListener(::onClickCalculator)
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncAC1)?.setOnClickListener(::onClickCalculator)

        // The star key fetches rates for every currency and hands them to the host through
        // delegate.openTripCost.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncStar)?.setOnClickListener {
            getListCurrencies()
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageView>(R.id.symbolFuncStar1)?.setOnClickListener {
            getListCurrencies()
        }
        // The store key asks for confirmation first; createNewCost runs only on the positive
        // button.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<RelativeLayout>(R.id.symbolFuncStore)?.setOnClickListener {
            openMessageNewCost()
        }
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageView>(R.id.symbolFuncStore1)?.setOnClickListener {
            openMessageNewCost()
        }

        // Shows the decimal separator on its key
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncSybmbol)?.text = Utils.decimalSymbol.toString()
        // The decimal key reaches the same handler as the other keys.
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<TextView>(R.id.symbolFuncSybmbol)?.setOnClickListener(::onClickCalculator)
    }

    fun openMessageNewCost() {
        // One listener serves both buttons, and only the positive button creates a cost.
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE)
                createNewCost()
        }
        if (context != null) {
            val sequence = SpannableString(getContext()?.getString(R.string.title_add_cost))
            // The span covers the whole title, so the dialog title is centered.
            sequence.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, sequence.length, 0)
            AlertDialog.Builder(context!!)
                .setTitle(sequence)
                .setMessage(getContext()?.getString(R.string.message_add_cost))
                .setPositiveButton(getContext()?.getString(R.string.yes), onClickListener)
                .setNegativeButton(getContext()?.getString(R.string.no), onClickListener)
                .show()
        }
    }

    /**
     * Compares day, month and year in the default calendar and ignores the time, so 23:59 and
     * 00:01 on the same date both count as today.
     */
    fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        val tripsCalendar = Calendar.getInstance()
        tripsCalendar.time = date
        return today.get(Calendar.DAY_OF_MONTH) == tripsCalendar.get(Calendar.DAY_OF_MONTH) &&
                today.get(Calendar.MONTH) == tripsCalendar.get(Calendar.MONTH) &&
                today.get(Calendar.YEAR) == tripsCalendar.get(Calendar.YEAR)
    }

    /**
     * Records the keypad result as a new cost in the first saved trip, under today's date. With no
     * trips it creates "New Trip 1" with one date and "New Cost 1". If no date matches today it
     * adds one in front. Otherwise the new cost goes in front of today's costs.
     */
    fun createNewCost() {
        // Any failure in here (null selection, unparsable date) is swallowed. Nothing is written
        // and no refresh starts.
        try {
            val trips: ArrayList<Trip>? = if (context != null) PreferenceManager.getInstance(context!!).tripShow else null
            val tripDate = ArrayList<TripDate>()
            // Stored dates are written and later parsed back with this same pattern, so changing
            // it breaks the matching of dates that are already saved.
            val dateFormat = SimpleDateFormat("dd MMM.yyyy")
            val hourFormat = SimpleDateFormat("HH:mm")
            val updatedTrips: ArrayList<Trip>
            if (trips == null || trips.isEmpty()) {
                updatedTrips = ArrayList()
                val keyTrip = Utils.creatRandomId()
                // currencySelected!! throws when nothing is selected, and the outer catch then
                // drops the whole operation.
                val trip = Trip(keyTrip, "New Trip 1", currencySelected!!, tripDate)
                val keyTripDate = Utils.creatRandomId()
                val tripCosts = ArrayList<TripCost>()
                val tripDateObject = TripDate(keyTripDate, trip.id, dateFormat.format(Date()), currencySelected!!, tripCosts)
                tripDate.add(tripDateObject)
                val keyTripCost = Utils.creatRandomId()
                tripCosts.add(
                    TripCost(
                        keyTripCost,
                        trip.id,
                        tripDateObject.id,
                        "New Cost 1",
                        currencySelected!!,
                        hourFormat.format(Date()),
                        if (adapterCurrencyWatch?.strTextCalculator != null) Utils.convertToBigDecimal(adapterCurrencyWatch!!.strTextCalculator) else BigDecimal(0),
                        0
                    )
                )
                updatedTrips.add(trip)
            } else {
                // Only the first saved trip ever receives new costs.
                val curentTrip = trips.first()
                var currentDay = true
                var tripDateObject: TripDate? = null
                if (curentTrip.tripDate.isNotEmpty()) {
                    // If several stored dates fall on today, the last one in the list wins.
                    for (day in curentTrip.tripDate) {
                        // A stored date that fails to parse ends the whole method through the
                        // outer catch.
                        if (isToday(dateFormat.parse(day.date)!!)) {
                            currentDay = false
                            tripDateObject = day
                        }
                    }
                }
                if (currentDay) {
                    val keyTripDate = Utils.creatRandomId()
                    val tripCosts = ArrayList<TripCost>()
                    tripDateObject = TripDate(keyTripDate, curentTrip.id, dateFormat.format(Date()), currencySelected!!, tripCosts)
                    // The new date is put first and the existing dates are copied after it, so the
                    // newest day sits at index 0.
                    tripDate.add(tripDateObject)
                    curentTrip.tripDate.forEach { tripDate.add(it) }
                    val keyTripCost = Utils.creatRandomId()
                    tripCosts.add(
                        TripCost(
                            keyTripCost,
                            curentTrip.id,
                            tripDateObject.id,
                            "New Cost 1",
                            currencySelected!!,
                            hourFormat.format(Date()),
                            if (adapterCurrencyWatch?.strTextCalculator != null) Utils.convertToBigDecimal(adapterCurrencyWatch!!.strTextCalculator) else BigDecimal(0),
                            0
                        )
                    )
                    // The trip is changed in place, and the same trips list is what gets saved.
                    curentTrip.tripDate = tripDate
                    updatedTrips = trips
                } else {
                    // count starts at 1 and rises to the highest number found in "New Cost N"
                    // names; for example, "New Cost 1", "New Cost 3" and "Lunch" give 3, so the
                    // new name is "New Cost 4". With no numbered costs the name is "New Cost 2".
                    var count = 1
                    // A missing or empty cost list is replaced by a fresh one before it is
                    // scanned.
                    if (tripDateObject?.tripCost.isNullOrEmpty()) tripDateObject!!.tripCost = ArrayList<TripCost>()
                    tripDateObject!!.tripCost.forEach {
                        if (it.name.startsWith("New Cost ")) {
                            // Drops the nine-character "New Cost " prefix; a suffix that is not a
                            // number is skipped by the inner catch.
                            val name = it.name.subSequence(9, it.name.length)
                            try {
                                if (count < name.toString().toInt()) count = name.toString().toInt()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    val tripCosts = ArrayList<TripCost>()
                    val keyTripCost = Utils.creatRandomId()
                    tripCosts.add(
                        TripCost(
                            keyTripCost,
                            curentTrip.id,
                            tripDateObject.id,
                            "New Cost ${count + 1}",
                            currencySelected!!,
                            hourFormat.format(Date()),
                            if (adapterCurrencyWatch?.strTextCalculator != null) Utils.convertToBigDecimal(adapterCurrencyWatch!!.strTextCalculator) else BigDecimal(0),
                            0
                        )
                    )
                    // The new cost is placed first and the earlier ones follow it.
                    tripDateObject.tripCost.forEach { tripCosts.add(it) }
                    tripDateObject.tripCost = tripCosts
                    updatedTrips = trips
                }
            }
            if (context != null) {
                // The trips are saved before the spinner is shown; getListCurrencies clears the
                // spinner when its fetch finishes or fails.
                PreferenceManager.getInstance(context!!).setTripShow(updatedTrips)
                requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = true }
            }
            getListCurrencies()
        } catch (ex: Exception) {

        }
    }

    /**
     * Reverses the opening: the container is anchored below the ad again, and the board slides
     * down by its own height while fading out. At the end of the animation the board is GONE, its
     * alpha and translation are reset so slideUpNow can show it again, and visibleSymbolKeyboard
     * goes back to GONE.
     */
    fun hideSymbolCalculator() {
        val params = requireView().findViewById<View>(R.id.llCalculatorSymbol).layoutParams as RelativeLayout.LayoutParams
        val paramsAd = requireView().findViewById<AdView>(R.id.adView).layoutParams as RelativeLayout.LayoutParams
        paramsAd.removeRule(RelativeLayout.BELOW)
        params.addRule(RelativeLayout.BELOW, AppR.id.adView)
        requireView().findViewById<View>(R.id.llCalculatorSymbol).layoutParams = params
        requireView().findViewById<AdView>(R.id.adView).layoutParams = paramsAd
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)
            ?.animate()
            ?.translationY(0f)
            ?.alpha(0f)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)?.visibility = View.GONE
                    // A negative selected position is clamped to 0 before scrolling to it.
                    if (adapterCurrencyWatch?.positionSelected != null && adapterCurrencyWatch!!.positionSelected < 0)
                        adapterCurrencyWatch!!.positionSelected = 0
                    requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.smoothScrollToPosition(adapterCurrencyWatch?.positionSelected?:0)
                }
            })
        requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)
            ?.animate()
            ?.translationY(requireView().findViewById<View>(R.id.llCalculatorSymbol).findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad).height.toFloat())
            ?.alpha(0f)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)?.visibility = View.GONE
                    requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)?.alpha = 1f
                    requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<LinearLayout>(R.id.llCalculatorSymbolBoad)?.translationY = 0f
                    visibleSymbolKeyboard = View.GONE
                }
            })
    }

    /**
     * The host must implement MainMenu, otherwise the cast throws; the delegate is cleared in
     * onDetach, so delegate calls made after detaching do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu
    }

    /**
     * The Activity overload sets the delegate from the fragment's context in the same way.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Matching ignores case and checks both the key and its Utils.displayStringForDescription
     * text; for example, "abc" matches the key "XABC". An empty query restores the full set. The
     * adapter is then rebuilt in its current edit mode, and sortListView reorders the rows by the
     * saved selection.
     */
    fun searchItems(query: String) {
        if (query.isNotEmpty()) {
            currencies =
                    if (currenciesTerm != null) currenciesTerm!!.filter { (k, _) -> k.toLowerCase().contains(query.toLowerCase())
                                                || Utils.displayStringForDescription(k).toLowerCase().contains(query.toLowerCase()) }.toSortedMap(compareBy { it })
                    else null
        }
        else
            currencies = currenciesTerm
        if (adapter != null)
            setAdapter(adapter!!.editType)
        else if (adapterCurrencyWatch != null)
            setAdapter(adapterCurrencyWatch!!.editType)
    }

    // We indicate whether a position is a header
    private fun isHeader() = { position: Int -> position == 0 }

    /**
     * Nothing is drawn behind swiped rows unless currentListFragmentConfig asks for it and the
     * fragment is attached. Standard rows get a remove icon on a colored background; other rows
     * get separate primary and secondary layouts.
     */
    fun setupLayoutBehindItemLayoutOnSwiping(list: DragDropSwipeRecyclerView) {
        // Clear every behind layout before setting the new one
        list.setBehindSwipedItemBackgroundColor(null)
        list.setBehindSwipedItemBackgroundSecondaryColor(null)
        list.setBehindSwipedItemIconDrawableId(null)
        list.setBehindSwipedItemIconSecondaryDrawableId(null)
        list.setBehindSwipedItemLayoutId(null)
        list.setBehindSwipedItemSecondaryLayoutId(null)

        // Copying the context into a local lets the null check below hold for the calls that use
        // it.
        val context = context

        if (currentListFragmentConfig?.isDrawingBehindSwipedItems == true && context != null) {
            if (currentListFragmentConfig.isUsingStandardItemLayout) {
                list.setBehindSwipedItemIconDrawableId(R.drawable.ic_remove_item)
                list.setBehindSwipedItemBackgroundColor(ContextCompat.getColor(context, R.color.swipeBehindBackground))
            } else {
                list.setBehindSwipedItemLayoutId(R.layout.behind_swiped_horizontal_list)
                list.setBehindSwipedItemSecondaryLayoutId(R.layout.behind_swiped_horizontal_list_secondary)
            }
        }
    }

    private fun setRVLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.context)
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.layoutManager = linearLayoutManager
    }

    private fun setAdapter(editType: Boolean) {
        // No view while another screen is shown: a fetch finishing then leaves the list alone.
        if (view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv) != null) {
            // A missing sort preference falls back to "Favor", which keeps the selection order;
            // any other value makes the adapter sort the rows itself.
            val selectedStringSorted = (if (context != null) PreferenceManager.getInstance(context!!).strTextSorted else null) ?: "Favor"

            // The selection preference is a comma-separated list of symbols, so "A,B" becomes [A,
            // B]; when that preference is null the !! throws.
            val selectedBitShow = ArrayList((if (context != null) PreferenceManager.getInstance(context!!).selectedBitShow else null)!!.split(","))
            val currenciesTemp = sortListView(selectedBitShow)
            if (currenciesTemp != null) {
                val currencyList = currenciesTemp.values.toList()
                // One extra slot holds the blank placeholder at index 0, the row that the header
                // decoration treats as the header.
                val currencyListCurrencyWatch = ArrayList<CurrencyItem>(currencyList.size + 1)
                currencyListCurrencyWatch.add(CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, ""))
                if (currenciesTemp.isNotEmpty())
                    currencyListCurrencyWatch.addAll(currencyList)
                // A new adapter is built every time, so any state held only inside the old adapter
                // is lost on each rebuild.
                adapter = MyAdapter(requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), editType, currenciesTemp, currencyListCurrencyWatch, selectedBitShow, selectedStringSorted, activity as AppCompatActivity?, this)
                if (selectedStringSorted != "Favor")
                    adapter!!.sortListView()
                adapter!!.notifyDataSetChanged()
                // The adapter's timer text is refreshed after each rebuild.
                adapter!!.setTextTimer()

                if (requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv) != null) {
                    requireView().findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.adapter = adapter
                }
            }
        }
    }


    /**
     * Returns the entries of currencies whose keys appear in the selection, in selection order, or
     * null when currencies is null. For example, with keys {A, B, C} and selection [C, X, A] the
     * result is {C, A}; X is dropped because it has no quote.
     */
    fun sortListView(selectedBit: ArrayList<String>): Map<String, CurrencyItem>? {
        var currenciesTemp: Map<String, CurrencyItem>? = null
        if (currencies != null) {
            val selectedBitShowValue = ArrayList<String>()
            for (selection in selectedBit)
                selectedBitShowValue.add(selection)
            val newCurrencies = currencies!!.filter { it.key in selectedBitShowValue }
            val valueListUnZip = ArrayList(newCurrencies.values.toList())
            val keyListUnZip = ArrayList(newCurrencies.keys.toList())
            val listSort = ArrayList<CurrencyItem>()
            var index = 0
            // Order the values following the selection order
            for (selected in selectedBitShowValue) {
                // index follows each key's position in the parallel key and value lists, so
                // listSort receives the value that matches each selected key.
                for (key in keyListUnZip) {
                    if (selected == key)
                        listSort.add(valueListUnZip[index])
                    index++
                }
                index = 0
            }
            // Selected keys that have no data are filtered out, so the keys line up with listSort.
            // toMap keeps that order, and a key selected twice is kept only once.
            currenciesTemp = selectedBitShowValue.filter { it in keyListUnZip }.zip(listSort).toMap()
        }
        return currenciesTemp
    }


    /**
     * arthimaticOperators holds the characters trimmed from the end before evaluating;
     * preventDouble holds the characters after which a new operator is refused.
     */
    var arthimaticOperators = "*/+-%"
    var preventDouble = "x*/+-%"
    /**
     * Set when a decimal separator is typed and cleared by each operator, so every number in the
     * expression may take one separator.
     */
    var checkDecimalSymbol = false

    /**
     * Reads the expression from adapterCurrencyWatch (empty when there is none), applies the key,
     * stores the text back, then evaluates it into strTextCalculator. For example, "12+3"
     * evaluates to "15.0", the '.' is replaced by the decimal symbol, and removeTrailingZero trims
     * the rest. Any exception is logged and leaves the text unchanged.
     */
    fun onClickCalculator(view: View?) {
        try {
            var currentText = adapterCurrencyWatch?.strTextCurrency?: ""
            when (view?.id) {
                AppR.id.symbolFunc0, AppR.id.symbolFunc1, AppR.id.symbolFunc2, AppR.id.symbolFunc3, AppR.id.symbolFunc4, AppR.id.symbolFunc5,
                AppR.id.symbolFunc6, AppR.id.symbolFunc7, AppR.id.symbolFunc8, AppR.id.symbolFunc9 -> {
                    val actualDigit = (view as TextView).text
                    // When the watch adapter flags its first-text state, the digit replaces the
                    // existing text instead of being appended, and the flag is cleared.
                    currentText = if (adapterCurrencyWatch?.bChangeFisrtText != null && adapterCurrencyWatch!!.bChangeFisrtText) {
                        adapterCurrencyWatch!!.bChangeFisrtText = false
                        actualDigit.toString()
                    } else currentText + actualDigit
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncDiv, AppR.id.symbolFuncDiv1 -> {
                    try {
                        // The operator is refused when the text already ends in an operator or
                        // invalidInput rejects it, so "12+" stays "12+". An exception thrown by
                        // the check is logged and the operator is appended anyway.
                        if ((currentText.isNotEmpty() && preventDouble.contains(currentText.last().toString()) && preventDouble.contains("/")) || (currentText.invalidInput("/")))
                            return
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }
                    // Clearing the flag lets the next number take its own separator; for example,
                    // "1.5+2" still accepts a separator, giving "1.5+2.".
                    checkDecimalSymbol = false
                    currentText += "/"
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncMultiply, AppR.id.symbolFuncMultiply1 -> {
                    try {
                        if ((currentText.isNotEmpty() && preventDouble.contains(currentText.last().toString()) && preventDouble.contains("*")) || currentText.invalidInput("*"))
                            return
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }
                    checkDecimalSymbol = false
                    currentText += "*"
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncMinus, AppR.id.symbolFuncMinus1 -> {

                    try {
                        if (currentText.isNotEmpty() && preventDouble.contains(currentText.last().toString()) && preventDouble.contains("-") || currentText.invalidInput("-"))
                            return
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }

                    checkDecimalSymbol = false
                    currentText += "-"
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncPlus, AppR.id.symbolFuncPlus1 -> {

                    try {
                        if (currentText.isNotEmpty() && preventDouble.contains(currentText.last().toString()) && preventDouble.contains("+") || currentText.invalidInput("+"))
                            return
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }
                    checkDecimalSymbol = false
                    currentText += "+"
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncBack, AppR.id.symbolFuncBack1 -> {
                    // On empty text the substring call throws, the outer catch logs it, and
                    // nothing changes.
                    currentText = currentText.substring(0, currentText.length - 1)
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
                AppR.id.symbolFuncAC, AppR.id.symbolFuncAC1 -> adapterCurrencyWatch?.strTextCurrency = ""
                AppR.id.symbolFuncSybmbol -> {
                    try {
                        // A second separator is refused only while the flag is set and the text
                        // already contains the symbol.
                        if (checkDecimalSymbol && currentText.contains(Utils.decimalSymbol.toString())) return
                    } catch (e: Exception) {
                        Log.e("dd", e.localizedMessage)
                    }
                    checkDecimalSymbol = true
                    currentText += Utils.decimalSymbol
                    adapterCurrencyWatch?.strTextCurrency = currentText
                }
            }
            // An empty result, from empty text or an expression that failed to evaluate, makes the
            // calculator show "1".
            var result: String? = calculateExpression(currentText)
            if (result != "") {
                if (result!!.contains("."))
                    result = result.replace(".", decimalSymbol.toString())
                // A null result from removeTrailingZero is stored as an empty string.
                adapterCurrencyWatch?.strTextCalculator = result.removeTrailingZero() ?: ""
            } else
                adapterCurrencyWatch?.strTextCalculator = "1"
            adapterCurrencyWatch?.notifyDataSetChanged()
        } catch (ex: Exception) {
            Log.e("exception",ex.localizedMessage)
        }
    }

    /**
     * Normalizes the text before exp4j parses it: "x" becomes "*", "," becomes ".", and
     * apostrophes are removed, so "1,5x2" is evaluated as "1.5*2" and gives "3.0". On failure it
     * shows "Invalid Expression" and returns "".
     */
    private fun calculateExpression(expstr: String): String {
        var expStr = expstr
        var result = ""
        expStr = expStr.replace("x", "*").replace(",", ".").replace("'", "")
        try {
            if (expStr != "") {
                // A trailing operator is dropped before evaluating
                if (arthimaticOperators.indexOf(expStr.last()) >= 0) expStr = expStr.substring(0, expStr.length - 1)
                result += ExpressionBuilder(expStr).build().evaluate()
            }
        } catch (ex: Exception) {
            if (context != null)
                context!!.showMessege("Invalid Expression")
        }
        return result
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        // Loads a banner with a default AdRequest into the layout's adView.
        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }

    override fun onFailure(call: Call<Map<String, CurrencyItem>>?, t: Throwable?) {
        // A failed call only logs and stops the spinner; the data already shown stays.
        Log.i("TAG", t.toString())
        requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
    }

    override fun onResponse(call: Call<Map<String, CurrencyItem>>?, response: retrofit2.Response<Map<String, CurrencyItem>>?) {
        if (response != null) {
            // In edit mode the response is dropped so the rows being edited are not replaced.
            if (adapter != null && adapter!!.editType) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
                return
            }
            if (adapter != null && !adapter!!.waitRemove) {
                if (currenciesTerm != null && currenciesTerm!!.isNotEmpty()) {
                    // Change is detected by the string form of the values, which relies on
                    // CurrencyItem.toString reflecting the fields shown.
                    if (currenciesTerm!!.values.toString() != response.body()!!.values.toString()) {
                        // The adapter is rebuilt when the quote count changes, or when the sorted
                        // selection differs in size from what the adapter holds; otherwise only
                        // its map is swapped and re-sorted.
                        var changed = currenciesTerm!!.size != response.body()!!.size
                        // A fixed default selection is used when the fragment has no context.
                        val value = context?.let { PreferenceManager.getInstance(it).selectedBitShow } ?: "USDT_BTC,USDT_ETH,USDT_LTC,USDT_BCH,USDT_EOS,USDT_XMR,USDT_DASH,USDT_DOGE,USDT_ETC,USDT_ZRX"
                        val selectedStringInitialString = ArrayList(value.split(","))
                        val sortList = sortListView(selectedStringInitialString)
                        if (sortList != null && adapter!!.currencies.size != sortList.size) changed = true
                        currencies = response.body()
                        currenciesTerm = currencies
                        if (changed)
                            setAdapter(adapter!!.editType)
                        else if (sortList != null) {
                            adapter!!.currencies = sortList
                            adapter!!.sortListView()
                        }
                    }
                } else {
                    currencies = response.body()
                    currenciesTerm = currencies
                    setAdapter(adapter!!.editType)
                }
            } else if (adapter == null) {
                currencies = response.body()
                currenciesTerm = currencies
                setAdapter(false)
            }
            adapter?.setTextTimer()
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh) != null) {
            // Vibrates only when the spinner was showing, as after a pull-to-refresh or a saved
            // cost, then clears it.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh).isRefreshing) vibrateDevice()
            requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh).run { isRefreshing = false }
        }
    }

    override fun onItemClick(view: View, key: String) {
        Log.i("TAG", key)
        // The lookup goes through the filtered map, so a key absent from it passes a null item to
        // the host.
        delegate?.openDetailCoin(key, currencies!![key])
    }

    /**
     * Starts the view one height below its place and animates it up while fading it in, making it
     * visible as the animation starts; a view not laid out yet has height 0 and only fades.
     */
    fun slideUpNow(view: View) {
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { view.visibility = View.VISIBLE }
        })
    }

    override fun onItemAdd() {
        // currencySelected is re-read from the current data before the host opens its add screen.
        if (keySelected != null && keySelected!!.isNotEmpty())
            currencySelected = currencies?.get(keySelected!!)
        if (delegate != null)
            delegate!!.openAddItemsRVA(keySelected, currencySelected)
    }

    override fun onSetKeySelected(key: String?) {
        // The item is looked up in the filtered map, so a key hidden by the search gives null.
        keySelected = key
        currencySelected = currencies?.get(key)
        if (keySelected != null && keySelected!!.isNotEmpty()) {
            // "USD=X" disables and dims the detail key; any other non-empty key re-enables it,
            // while a null or empty key leaves it as it was.
            if (keySelected == "USD=X") {
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.isClickable = false
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.isEnabled = false
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.alpha = 0.2f
            } else {
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.isClickable = true
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.isEnabled = true
                requireView().findViewById<View>(R.id.llCalculatorSymbol)?.findViewById<ImageButton>(R.id.symbolFuncDetail)?.alpha = 1f
            }
        }
    }

    /**
     * Switching edit mode rebuilds the adapter, because editType is only passed in at
     * construction.
     */
    override fun onItemEdit(type: Boolean) {
        setAdapter(type)
    }

    /**
     * Shared by the open and hide paths: View.GONE lets a swipe-up open the keypad, and any other
     * value blocks it.
     */
    var visibleSymbolKeyboard = View.GONE

    /**
     * Runs only when a selection preference exists. It builds a "USD<CODE>=X" symbol for every
     * Currency code, fetches them on a worker thread, and passes the priced results to
     * delegate.openTripCost without storing them here.
     */
    private fun getListCurrencies() {
        try {
        if (context != null && PreferenceManager.getInstance(context!!).selectedBitShow != null) {
            // The first code is written once on its own and then appended again, so codes "eur"
            // and "gbp" give "USDEUR=X,USDEUR=X,USDGBP=X".
            var allStock = ""
            val countries = Currency.listAll(context, null)
            countries.forEach {
                if (!it.code.isNullOrEmpty()) {
                    if (allStock.isNullOrEmpty())
                        allStock = "USD${it.code!!.toUpperCase()}=X"
                    allStock += ",USD${it.code!!.toUpperCase()}=X"
                }
            }
            // The network call runs off the main thread, and every UI change is posted back
            // through runOnUiThread; if the activity is gone the posts are skipped.
            Thread {
                try {
                    val symbols = allStock.split(",").toTypedArray()
                    val quotes = YahooFinance.get(symbols)
                    // An empty or null response only stops the spinner.
                    if (quotes == null || quotes.isEmpty()) {
                        activity?.runOnUiThread {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
                        }
                    } else {
                        activity?.runOnUiThread {
                            val listCurrencies = ArrayList<CurrencyItem>()
                            quotes.forEach { (_, value) ->
                                var id = ""
                                if (value?.symbol != null) {
                                    id = "" + value.symbol
                                    // Keeps the last five characters, so "USDEUR=X" becomes
                                    // "EUR=X"; a shorter symbol throws and lands in the catch
                                    // below.
                                    id = id.subSequence(id.length - 5, id.length).toString()
                                }
                                val currencyItem = CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, "")
                                currencyItem.id = -1
                                currencyItem.last = value?.quote?.price?.toString() ?: "0"
                                currencyItem.lowestAsk = value?.quote?.ask?.toString() ?: "0"
                                currencyItem.highestBid = value?.quote?.bid?.toString() ?: "0"
                                currencyItem.percentChange = value?.quote?.percentChange?.toString() ?: "0"
                                currencyItem.baseVolume = value?.stats?.marketCap?.toString() ?: "0"
                                currencyItem.quoteVolume = value?.quote?.volume?.toString() ?: "0"
                                currencyItem.high24hr = value?.quote?.dayHigh?.toString() ?: "0"
                                currencyItem.low24hr = value?.quote?.dayLow?.toString() ?: "0"
                                currencyItem.currencyId = id
                                currencyItem.currency = value?.currency ?: ""
                                // These branches only write log lines and change no data.
                                if (value?.currency != null) {
                                    if (value.currency != "ERN") {
                                        if (value.currency.contains("Ether"))
                                            Log.e("currencySymbol=>>>", value.currency)
                                    } else Log.e("currencySymbol=>>>", value.currency)
                                }
                                //define currency description
                                countries.forEach {
                                    // The quote's currency code is matched to a Currency entry,
                                    // which supplies the description, the flag and the symbol. The
                                    // whole symbol is kept when Utils.isAlphabet accepts its last
                                    // character; otherwise only that last character is kept.
                                    if (it.code == currencyItem.currency) {
                                        currencyItem.currencyDesc = it.name!!
                                        currencyItem.flag = it.flagId
                                        currencyItem.currencySymbols = if (Utils.isAlphabet(it.symbol!!.last())) it.symbol!! else it.symbol!!.last().toString()
                                    }
                                }
                                // Only quotes with a non-zero price and a matched flag are passed
                                // on.
                                if (currencyItem.last != "0.0" && currencyItem.last != "0" && currencyItem.flag > 0)
                                    listCurrencies.add(currencyItem)
                            }
                            requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
                            if (delegate != null)
                                delegate!!.openTripCost(currencySelected, editType = false, hasEmptyList = false, currentScrolly = -1, currencies = listCurrencies)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure clears the spinner and prints the stack trace; no data changes.
                    activity?.runOnUiThread {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
                    }
                    e.printStackTrace()
                }
            }.start()
        }
        } catch (ex: Exception) {
        }
    }

    /**
     * Main refresh, called by the timer, by pull-to-refresh and at view creation. On a worker
     * thread it fetches the saved symbols, builds CurrencyItems keyed by full symbol, and either
     * rebuilds the adapter or swaps its sorted data. It follows the same decision order as
     * onResponse but checks both adapters.
     */
    private fun listCurrencies() {
        try {
            val stock = if (context != null) PreferenceManager.getInstance(context!!).selectedBitShow else null
            if (stock != null) {
                Thread {
                    try {
                        // The selection preference is a comma-separated symbol list, passed
                        // straight to YahooFinance.get.
                        val symbols = stock.split(",").toTypedArray()
                        val quotes = YahooFinance.get(symbols)
                        if (!quotes.isNullOrEmpty()) {
                            Currency.listAll(activity, null)
                            val listCurrencies = ArrayList<CurrencyItem>()
                            quotes.forEach { (_, value) ->
                                val id = if (value?.symbol != null) "" + value.symbol else ""
                                // Each quote becomes a CurrencyItem with id -1, and any missing
                                // field becomes "0" or "".
                                val currencyItem = CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, "")
                                currencyItem.id = -1
                                currencyItem.last = value?.quote?.price?.toString() ?: "0"
                                currencyItem.lowestAsk = value?.quote?.ask?.toString() ?: "0"
                                currencyItem.highestBid = value?.quote?.bid?.toString() ?: "0"
                                currencyItem.percentChange = value?.quote?.percentChange?.toString() ?: "0"
                                currencyItem.baseVolume = value?.stats?.marketCap?.toString() ?: "0"
                                currencyItem.quoteVolume = value?.quote?.volume?.toString() ?: "0"
                                currencyItem.high24hr = value?.quote?.dayHigh?.toString() ?: "0"
                                currencyItem.low24hr = value?.quote?.dayLow?.toString() ?: "0"
                                currencyItem.currencyId = id
                                currencyItem.currency = value?.currency ?: ""
                                currencyItem.currencyDesc = value?.quote?.shortName ?: ""
                                listCurrencies.add(currencyItem)
                            }
                            // Keyed by symbol; if two quotes share a symbol, the later one
                            // replaces the earlier.
                            val newCurrencies = listCurrencies.map { Pair(it.currencyId, it) }.toMap()
                            // && binds tighter than ||, so either adapter being in edit mode drops
                            // the fetched data and only stops the spinner.
                            if (adapter != null && adapter!!.editType || adapterCurrencyWatch != null && adapterCurrencyWatch!!.editType) {
                                activity?.runOnUiThread {
                                    view?.findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)?.run { isRefreshing = false }
                                }
                            } else if (adapter != null && !adapter!!.waitRemove || adapterCurrencyWatch != null && !adapterCurrencyWatch!!.waitRemove) {
                                if (currenciesTerm != null && currenciesTerm!!.isNotEmpty()) {
                                    // Nothing is reassigned or redrawn when the string form of the
                                    // values matches the previous fetch.
                                    if (currenciesTerm!!.values.toString() != newCurrencies.values.toString()) {
                                        var checkNewAdapter = false
                                        if (currenciesTerm!!.size != newCurrencies.size) checkNewAdapter = true
                                        // Both maps are written on the worker thread, before the
                                        // rows are sorted from them. Only the adapter changes are
                                        // posted to the UI thread.
                                        currencies = newCurrencies
                                        currenciesTerm = newCurrencies
                                        val selectedBitShow = if (context != null) PreferenceManager.getInstance(context!!).selectedBitShow else null
                                        // sortListView reads currencies, which was just replaced
                                        // above, so the sorted map reflects the new quotes.
                                        val sortList = sortListView(ArrayList(selectedBitShow!!.split(",")))
                                        // A size mismatch between the adapter's map and the new
                                        // sorted selection forces a full rebuild, as it does when
                                        // the quote count changes.
                                        if (sortList != null && adapter!!.currencies.size != sortList.size) checkNewAdapter = true
                                        activity?.runOnUiThread {
                                            if (checkNewAdapter)
                                                setAdapter(adapter!!.editType)
                                            else if (!sortList.isNullOrEmpty()) {
                                                adapter!!.currencies = sortList
                                                adapter!!.sortListView()
                                            }
                                        }
                                    }
                                } else {
                                    // With an adapter but no earlier data, the new set is stored
                                    // and the adapter is rebuilt.
                                    currencies = newCurrencies
                                    currenciesTerm = newCurrencies
                                    activity?.runOnUiThread {
                                        setAdapter(adapter!!.editType)
                                    }
                                }
                            } else if (adapter == null && adapterCurrencyWatch == null) {
                                // On the first fetch, with no adapter at all, the data is stored
                                // and a non-edit adapter is built.
                                currencies = newCurrencies
                                currenciesTerm = newCurrencies
                                activity?.runOnUiThread {
                                    setAdapter(false)
                                }
                            }
                            activity?.runOnUiThread {
                                // The adapter's timer text is refreshed after every non-empty
                                // fetch.
                                adapter?.setTextTimer()
                            }
                        }
                        // Posted after every fetch, even an empty one, so the spinner does not
                        // stay on; it vibrates only when the spinner was showing.
                        activity?.runOnUiThread {
                            if (view?.findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh) != null) {
                                if (requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh).isRefreshing) vibrateDevice()
                                requireView().findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh).run { isRefreshing = false }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure on the worker thread is only printed; the spinner is not
                        // cleared on this path.
                        e.printStackTrace()
                    }
                }.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
