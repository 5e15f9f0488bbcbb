/*
 * Lists saved trips in a drag-and-swipe list, converts their costs into a currency picked from a
 * spinner, and controls an Edit/Done mode. Each trip and its data are flattened into a single list
 * for TripAdapter; the trips are read from and written back to PreferenceManager.tripShow. Setup
 * runs in order in onViewCreated: banner ad, currencies and default currency, list layout and
 * listeners, buttons, spinner, trip list, then the rewarded ad. Unpaid users can switch edit mode
 * only by watching a rewarded ad. The rewarded flag and rewardCallback carry the earned reward
 * over to the moment the ad is dismissed.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.currencyc.app.base.BaseFragment
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView.ListOrientation.DirectionFlag
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener
import com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local.currentListFragmentConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.ui.DragDropSwipeRecyclerViewWrapContent
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.adapter.CustomDropDownTripAdapter
import com.cydavo.bitcointicker.ui.adapter.TripAdapter
import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat

class TripCostsFragment : BaseFragment(), TripAdapter.ItemClickListener {

    /**
     * Registered on each loaded rewarded ad in prepareRewardAd. When the ad closes, it starts
     * loading the next ad. Edit mode is toggled only if showRewardAd's reward callback set
     * rewarded first, so closing an ad early changes nothing.
     */
    val rewardCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                prepareRewardAd()
                if (rewarded) {
                    // Cleared before toggling so a later dismissal without a new reward does not
                    // toggle the mode again.
                    rewarded = false
                    editType = !editType
                    onItemEdit(editType)
                }
            }
        }

    /**
     * Set by the user-earned-reward lambda in showRewardAd and read and cleared in rewardCallback.
     */
    var rewarded = false
    var adapter: TripAdapter? = null
    var delegate: MainMenu? = null
    /**
     * Current Edit/Done mode. It starts from the "param1" argument in listTrips and is flipped by
     * the Edit button or an earned reward.
     */
    var editType = false
    /**
     * Running total of scroll distances reported by onListScrollListener; it is only ever added
     * to.
     */
    var currentScrolly = 0
    var trips: ArrayList<Trip>? = null
    var currency: CurrencyItem? = null
    var currencies: ArrayList<CurrencyItem>? = null

    /**
     * Dispatches each swipe by direction. Only right-to-left has an effect, and left-to-right is
     * disabled on the list anyway.
     */
    private val onItemSwipeListener = object : OnItemSwipeListener<Any> {
        override fun onItemSwiped(
            position: Int,
            direction: OnItemSwipeListener.SwipeDirection,
            item: Any
        ): Boolean {

            when (direction) { // Handle action of item swiped
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> onItemSwipedLeft(item, position)
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT -> onItemSwipedRight(item, position)
                OnItemSwipeListener.SwipeDirection.DOWN_TO_UP -> onItemSwipedUp(item, position)
                OnItemSwipeListener.SwipeDirection.UP_TO_DOWN -> onItemSwipedDown(item, position)
            }
            return false
        }
    }

    private fun onItemSwipedLeft(item: Any, position: Int) {
        removeItem(item, position)

    }

    private fun onItemSwipedRight(item: Any, position: Int) {
    }

    private fun onItemSwipedUp(item: Any, position: Int) {
    }

    private fun onItemSwipedDown(item: Any, position: Int) {
    }

    private fun removeItem(item: Any, position: Int) {
        removeItemFromList(item = item, position = position, stringResourceId = R.string.itemRemovedMessage)
    }

    /**
     * Only the item reaches the adapter; position and stringResourceId are not used here.
     */
    private fun removeItemFromList(item: Any, position: Int, stringResourceId: Int) {
        adapter?.removeItemSelect(item)
    }

    private val onListScrollListener = object : OnListScrollListener {
        override fun onListScrollStateChanged(scrollState: OnListScrollListener.ScrollState) {}
        override fun onListScrolled(scrollDirection: OnListScrollListener.ScrollDirection, distance: Int) {
            currentScrolly += distance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trip, container, false)
    }

    /**
     * Hides the keyboard and drops focus when the fragment leaves the foreground. view!! assumes
     * the view still exists at pause time.
     */
    override fun onPause() {
        super.onPause()
        // Hide Keyboard
        context?.let { context ->
            Utils.hideKeyboard(view!!.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context)

            this.activity?.currentFocus?.clearFocus()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs only once an adapter exists, so the first onResume after creation skips this and
        // onViewCreated does the setup. Later resumes re-attach swipe and scroll handling to the
        // list.
        if ((view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv) != null) && (adapter != null)) {

            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.let { setupLayoutBehindItemLayoutOnSwiping(it) }
            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.swipeListener = onItemSwipeListener
            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.disableSwipeDirection(DirectionFlag.RIGHT)
            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.scrollListener = onListScrollListener

            // Rebuilds the adapter in the adapter's own current mode rather than the fragment's
            // editType field.
            setAdapter(adapter!!.editType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBanner()

        // "param5" carries the currency list. The default currency is the entry whose id is
        // "USD=X"; it stays null if there is no such entry or no list.
        currencies = arguments?.getSerializable("param5") as? ArrayList<CurrencyItem>
        currency = currencies?.find { it.currencyId == "USD=X" }

        setRVLayoutManager()

        setupLayoutBehindItemLayoutOnSwiping(view.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv))
        view.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.swipeListener = onItemSwipeListener
        view.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.scrollListener = onListScrollListener
        view.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.disableSwipeDirection(DirectionFlag.RIGHT)

        view.findViewById<Button>(R.id.buttonAdd)?.setOnClickListener {
            onItemAdd()
        }
        // Paid users toggle immediately. Others get the toggle only after an earned reward, in
        // rewardCallback.
        view.findViewById<Button>(R.id.buttonEdit)?.setOnClickListener {
            // Unpaid users switch the mode through a rewarded ad (rewardCallback toggles it).
            if (!preferenceManager.isPaid()) {
                showRewardAd()
                return@setOnClickListener
            }
            editType = !editType
            onItemEdit(editType)
        }
        updateSpinner()
        listTrips()
        // Paid users never load a rewarded ad, so their Edit button is never disabled by
        // prepareRewardAd.
        if (!preferenceManager.isPaid()) prepareRewardAd()

        // Hide Keyboard
        context?.let { context ->
            Utils.hideKeyboard(view.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context)

            this.activity?.currentFocus?.clearFocus()
        }
    }

    /**
     * Attaches the currency adapter and selection listener, then selects the currency id saved
     * under selectedCurrencyTripCost. That programmatic selection can reach onItemSelected and so
     * run changeSpinner.
     */
    fun updateSpinner() {
        currencies?.let { liststCur ->

            val adap : CustomDropDownTripAdapter? = context?.let {
                CustomDropDownTripAdapter(
                    it, liststCur)
            }

            view?.findViewById<Spinner>(R.id.spnrCrypto)?.adapter = adap

            view?.findViewById<Spinner>(R.id.spnrCrypto)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {

                    override fun onItemSelected(parent: AdapterView<*>?,
                                                arg1: View?, position: Int, id: Long) {
                        changeSpinner()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
        }

        // The saved preference overrides the default currency id whenever a context is available,
        // even if the saved value is null.
        var symbolCur = currency?.currencyId
        context?.let{ symbolCur = PreferenceManager.getInstance(it).selectedCurrencyTripCost }

        currencies?.forEachIndexed { index, currencyItem ->
            val sym = currencyItem.currencyId
            if (symbolCur != null && sym == symbolCur) {
                view?.findViewById<Spinner>(R.id.spnrCrypto)?.setSelection(index)
            }
        }
    }

    /**
     * Re-prices every stored cost in the selected currency and saves the result. Conversion
     * happens only if a currency was already set, and it always works from the freshly loaded
     * tripShow rather than the in-memory list.
     */
    fun changeSpinner() {
        view?.findViewById<Spinner>(R.id.spnrCrypto)?.let{spinner ->
            val position = spinner.selectedItemPosition
            val currentCur = currencies?.get(position)

            if (currentCur != null && currency != null) {
                currency = currentCur
                context?.let {
                    PreferenceManager.getInstance(it).selectedCurrencyTripCost = currentCur.currencyId
                    trips = PreferenceManager.getInstance(it).tripShow
                }

                trips?.let { listTrips ->
                    if (listTrips.size > 0) {
                        listTrips.forEach { trip ->
                            trip.tripDate?.forEach { tripLine ->
                                tripLine.tripCost?.forEach { cost ->
                                    var newPrice: BigDecimal? = null
                                    currency?.let {
                                        if (it.last != null) {
                                            if (cost.currency != null && cost.currency?.last != null) {
                                                // New price = selected.last ÷ cost currency's last ×
                                                // old price, with 34-digit precision. For example,
                                                // selected last 0.9, cost currency last 1.0 and
                                                // price 100 give 0.9 ÷ 1.0 × 100 = 90.
                                                newPrice =
                                                    (BigDecimal(it.last)
                                                        .divide(
                                                            BigDecimal(
                                                                cost.currency?.last
                                                            ),
                                                            MathContext.DECIMAL128
                                                        )
                                                        .multiply(cost.price))
                                            }
                                            // Falls back to zero when the cost has no currency or
                                            // no rate; the selected currency's missing rate also
                                            // gives zero below.
                                            if (newPrice == null) {
                                                newPrice = BigDecimal(0)
                                            }
                                        } else {
                                            newPrice = BigDecimal(0)
                                        }
                                    } ?: kotlin.run {
                                        newPrice = BigDecimal(0)
                                    }
                                    // Every cost is re-tagged with the selected currency, so the
                                    // next change divides by this currency's rate.
                                    cost.currency = currency!!
                                    cost.price = newPrice as BigDecimal
                                }
                            }
                        }
                        context?.let {
                            PreferenceManager.getInstance(it).tripShow = trips
                        }
                    }
                }
            }

            // The adapter rebuilds its display data and takes the new currency, so the list
            // reflects the converted prices.
            activity?.runOnUiThread {
                adapter?.creatTripsShow()
                adapter?.currency = currency!!
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Both overloads set the same fields. The host must be a MainMenu; the reward-ads listener is
     * optional because of the safe cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu?
        listener = context as? RemoveRewardAdsListener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
        listener = activity as? RemoveRewardAdsListener
    }

    /**
     * Clears host references so callbacks after detach do nothing through them.
     */
    override fun onDetach() {
        super.onDetach()
        delegate = null
        listener = null
    }

    /**
     * The query does not change the result; any call just rebuilds the adapter in its current
     * mode.
     */
    fun searchItems(query: String) {
        if (query.isNotEmpty()) {
        } else {
        }
        adapter?.let{ setAdapter(it.editType) }
    }

    /**
     * Returns a predicate that is true only for position 0, not a Boolean itself.
     */
    private fun isHeader() = { itemPosition: Int -> itemPosition == 0 }

    /**
     * Sets up the standard layout to be drawn behind a swiped item. That is, the contents that
     * the user will see when an item is swiped to the left, right, up or down, as long as the
     * item is not completely swiped out of bounds. This is only done if the user has specified
     * that the layout should be drawn behind swiped items.
     */
    fun setupLayoutBehindItemLayoutOnSwiping(list: DragDropSwipeRecyclerView) {
        // Resets every behind-item setting first, so nothing from an earlier configuration remains
        // when drawing is off or the other style is chosen.
        list.behindSwipedItemBackgroundColor = null
        list.behindSwipedItemBackgroundSecondaryColor = null
        list.behindSwipedItemIconDrawableId = null
        list.behindSwipedItemIconSecondaryDrawableId = null
        list.behindSwipedItemLayoutId = null
        list.behindSwipedItemSecondaryLayoutId = null

        context?.let {
            // The standard style uses icon-and-color pairs; otherwise whole secondary layouts are
            // inflated behind the item.
            if (currentListFragmentConfig?.isDrawingBehindSwipedItems == true) {
                if (currentListFragmentConfig?.isUsingStandardItemLayout == true) {
                    list.behindSwipedItemIconDrawableId = R.drawable.ic_remove_item
                    list.behindSwipedItemIconSecondaryDrawableId = R.drawable.ic_archive_item
                    list.behindSwipedItemBackgroundColor =
                        ContextCompat.getColor(it, R.color.swipeBehindBackground)
                    list.behindSwipedItemBackgroundSecondaryColor =
                        ContextCompat.getColor(it, R.color.swipeBehindBackgroundSecondary)
                    list.isBehindSwipedItemCenterIcon = true
                } else {
                    list.behindSwipedItemLayoutId = R.layout.behind_swiped_horizontal_list
                    list.behindSwipedItemSecondaryLayoutId =
                        R.layout.behind_swiped_horizontal_list_secondary
                }
            }
        }
    }

    /**
     * Uses the list view's own context; if the view is missing, the manager is built with a null
     * context and not attached.
     */
    private fun setRVLayoutManager() {
        val layoutManager = DragDropSwipeRecyclerViewWrapContent(
            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.context
        )
        view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.layoutManager = layoutManager
    }

    /**
     * Does nothing until the list view, currency and trips all exist. It flattens the trips
     * depth-first: each trip, then each of its dates followed by that date's costs. For example,
     * trip A with dates d1 (cost c1) and d2 (costs c2, c3) gives [A, d1, c1, d2, c2, c3].
     */
    private fun setAdapter(editType: Boolean) {
        if ((view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv) != null) && (currency != null) && (trips != null)) {
            val tempListDrag: ArrayList<Any> = ArrayList()
            val listDrag: ArrayList<Any> = ArrayList()
            trips?.let { listTrip ->

                if (listTrip.size > 0) {
                    listTrip.forEach { trip ->
                        tempListDrag.add(trip)
                        trip.tripDate?.forEach { tripLine ->
                            tempListDrag.add(tripLine)
                            tripLine.tripCost?.forEach { cost ->
                                tempListDrag.add(cost)
                            }
                        }
                    }
                }
            }

            adapter = TripAdapter(
                view!!.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), editType,
                currency!!, tempListDrag, activity as? AppCompatActivity, this
            )

            // The adapter builds its display data before it is attached to the list.
            adapter!!.creatTripsShow()
            adapter!!.notifyDataSetChanged()

            view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.adapter = adapter

            // "param4" is a scroll target passed by whoever opened the fragment. Values of 0 or
            // less, including the −1 default, and values past the adapter's list do not scroll.
            val positionScrool = arguments!!.getInt("param4", -1)
            if (positionScrool > 0 && positionScrool < (adapter?.listDrag?.size?:0)) {
                view?.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv)?.scrollToPosition(
                    positionScrool
                )
            }
        }
    }

    /**
     * Loads trips from preferences, takes the initial mode from "param1", builds the adapter, then
     * labels the Edit button to match the mode.
     */
    private fun listTrips() {
        context?.let{trips = PreferenceManager.getInstance(it).tripShow}

        editType = (arguments?.getBoolean("param1", false)?:false)

        setAdapter(editType)

        if (!editType) {
            view?.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"

            context?.resources?.getColor(android.R.color.holo_orange_dark)?.let {
                view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
            }

        } else {
            view?.findViewById<Button>(R.id.buttonEdit)?.text = "Done"

            context?.resources?.getColor(R.color.colorAccent)?.let {
                view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
            }
        }
    }

    override fun onItemClick(view: View, key: Any) {
        // Hide Keyboard
        context?.let { context ->
            Utils.hideKeyboard(this.view!!.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context)

            this.activity?.currentFocus?.clearFocus()
        }
    }

    /**
     * Reloads trips from preferences before adding, so the new trip is inserted into the stored
     * list rather than a stale copy.
     */
    fun onItemAdd() {

        // Hide Keyboard
        context?.let { context ->
            Utils.hideKeyboard(view!!.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context)
            context.let { trips = PreferenceManager.getInstance(it).tripShow }
            this.activity?.currentFocus?.clearFocus()
        }

        val dateFormat = SimpleDateFormat("dd MMM.yyyy")
        val hourFormat = SimpleDateFormat("HH:mm")

        if (trips.isNullOrEmpty()) {
            trips = ArrayList()
        }

        // Finds the highest N among names of the form "New Trip N"; character 9 is where the
        // number starts. Suffixes that do not parse are skipped. For example, "New Trip 2", "New
        // Trip 5" and "New Trip x" give lastId 5, so the new name is "New Trip 6".
        var lastId = 0
        trips?.forEach { trip ->
            if (trip.name!!.startsWith("New Trip ")) {
                val id = trip.name?.subSequence(9, trip.name?.length ?: 0)
                try {
                    if (lastId < Integer.parseInt(id.toString())) {
                        lastId = Integer.parseInt(id.toString())
                    }
                } catch (ignored: Exception) {

                }
            }
        }

        val trip = Trip(
            Utils.creatRandomId(),
            "New Trip ${lastId + 1}",
            currency!!,
            ArrayList()
        )

        // New trips go at the front and are saved before navigating, so the reopened screen sees
        // them at position 0.
        trips!!.add(0, trip)

        context?.let { PreferenceManager.getInstance(it).tripShow = trips }

        // Hands control to the host to reopen the trip-cost screen at position 0, keeping the
        // current mode.
        delegate?.openTripCost(currency, adapter?.editType?:false, true, 0, currencies!!)
    }

    /**
     * Rebuilds the list in the given mode, then updates the button label and color from the
     * editType field. Callers set that field to the same value first.
     */
    fun onItemEdit(type: Boolean) {
        setAdapter(type)

        // Hide Keyboard
        context?.let { context ->
            Utils.hideKeyboard(view!!.findViewById<DragDropSwipeRecyclerView>(R.id.itemsrv), context)
            this.activity?.currentFocus?.clearFocus()
        }

        if (editType) {
            view?.findViewById<Button>(R.id.buttonEdit)?.text = "Done"
            context?.resources?.getColor(R.color.colorAccent)?.let {
                view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
            }
        } else {
            view?.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"
            context?.resources?.getColor(android.R.color.holo_orange_dark)?.let {
                view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
            }
        }
    }

    /**
     * Adapter callback: the host reopens the screen scrolled to the given item, keeping mode and
     * currencies.
     */
    override fun reloadDragDropView(itemPosition: Int) {
        delegate?.openTripCost(currency, adapter?.editType?:false, true, itemPosition, currencies!!)
    }

    /**
     * Picks the banner's minimum height from the physical screen height in dp. Up to 400 dp gives
     * 32 dp, under 720 dp gives 50 dp, and anything else gives 90 dp. For example, a 640 dp screen
     * gets a 50 dp slot.
     */
    private fun loadBanner() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val height = displayMetrics.heightPixels

        if (Utils.pxToDp(height) <= 400) {
            view?.findViewById<AdView>(R.id.adView)?.minimumHeight = Utils.dpToPx(32)
        } else if (Utils.pxToDp(height) < 720) {
            view?.findViewById<AdView>(R.id.adView)?.minimumHeight = Utils.dpToPx(50)
        } else {
            view?.findViewById<AdView>(R.id.adView)?.minimumHeight = Utils.dpToPx(90)
        }
        val adRequest = AdRequest.Builder().build()
        // Called from onViewCreated, so view!! is available at this point.
        view!!.findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }

    /**
     * Holds the last ad that loaded; set to null when a load fails.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Set in onAttach and cleared in onDetach.
     */
    var listener: RemoveRewardAdsListener? = null

    /**
     * Disables the Edit button and, for unpaid users, greys it out until an ad is ready. It then
     * requests a rewarded ad. It runs at startup for unpaid users and again after each ad is
     * dismissed.
     */
    fun prepareRewardAd() {

        // Disable button
        view?.findViewById<Button>(R.id.buttonEdit)?.isEnabled = false
        if (!preferenceManager?.isPaid()!!) {
            context?.resources?.getColor(R.color.darker_gray)?.let{
                view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
            }
        }

        // Load Rewarded Ad
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            requireContext(),
            getString(R.string.rewarded_ad_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                // Keeps the ad, hooks up rewardCallback, re-enables the button and restores its
                // Edit/Done label and color for the current mode.
                override fun onAdLoaded(p0: RewardedAd) {
                    super.onAdLoaded(p0)
                    rewardedAd = p0
                    p0.setFullScreenContentCallback(rewardCallback)
                    view?.findViewById<Button>(R.id.buttonEdit)?.isEnabled = true
                    if (editType) {
                        view?.findViewById<Button>(R.id.buttonEdit)?.text = "Done"
                        context?.resources?.getColor(R.color.colorAccent)
                            ?.let { view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it) }
                    } else {
                        view?.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"
                        context?.resources?.getColor(android.R.color.holo_orange_dark)?.let {
                            view?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(it)
                        }
                    }
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    rewardedAd = null
                }
            })
    }

    /**
     * Does nothing when no ad has loaded. The lambda runs only when the user earns the reward; the
     * mode itself changes later in rewardCallback when the ad closes.
     */
    private fun showRewardAd() {
        rewardedAd?.show(requireActivity()) {
            rewarded = true
        }
    }

    /**
     * Optional callback the host activity may implement; it is captured through a safe cast in
     * onAttach.
     */
    interface RemoveRewardAdsListener {
        fun removeRewardAds()
    }
}
