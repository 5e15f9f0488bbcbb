/*
 * Shows stored trips as one flat, reorderable list in which each Trip row is followed by its
 * TripDate rows, and each date by its TripCost rows. creatTripsShow builds these rows from
 * PreferenceManager's tripShow and must run before rows are bound. In view mode each row type gets
 * its own layout. In edit mode every row uses one drag layout that shows its trip, date or cost
 * section; text edits are written back to the stored list on every change, and delete icons remove
 * rows from storage and from both flat lists. Dragging moves a cost: onDragStarted records the
 * start position, and onDragFinished takes the cost out of its stored date, files it under the
 * trip and date at the drop row, then saves and refreshes.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.content.DialogInterface
import android.text.Editable
import android.text.Layout
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate

import java.math.BigDecimal

/**
 * Takes the list it drives, the mode flag, the currency whose code and flag appear on rows, an
 * initial row list for the library, an activity used for storage, dialogs and UI-thread posts, and
 * the listener for taps and reloads. When context is null, every step guarded by context?. is
 * skipped: no trips are read, nothing is saved, no dialog appears and no refresh is posted.
 */
class TripAdapter(val listView : DragDropSwipeRecyclerView,
                  var editType : Boolean, //true Edit type, false view only,
                  var currency : CurrencyItem,
                  listDragR: ArrayList<Any> = ArrayList<Any>(),

                  val context: AppCompatActivity?,
                  val itemClickListener: ItemClickListener

                  ):DragDropSwipeAdapter<Any, TripAdapter.ViewHolder>(listDragR) {

    var timetextview: TextView?=null
    var spnrCrypto: Spinner?=null
    interface ItemClickListener {
        /**
         * Called in edit mode when a row's trip, date or cost section is tapped. key is that row's
         * model object, so the receiver must check whether it is a Trip, TripDate or TripCost.
         */
        fun onItemClick(view: View, key: Any)
        /**
         * Called after a delete with the position just above the removed row (its index minus one,
         * clamped to 0). Some drops call it with the drop position instead of rebuilding the rows
         * here.
         */
        fun reloadDragDropView(itemPosition : Int)
    }
    /**
     * Adds only a drag handle reference to the library's holder; all other views are looked up by
     * id on every bind.
     */
    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {

        /**
         * Set only when a cost row binds in edit mode and never cleared, so a recycled holder
         * keeps the handle from its last cost row.
         */
        var dragIcon : ImageView? = null
    }

    /**
     * Wraps a layout the library inflated itself in the same holder type that onCreateViewHolder
     * returns.
     */
    override fun getViewHolder(itemLayout: View): ViewHolder {
        return ViewHolder(itemLayout)
    }
    /**
     * In view mode the layout follows viewType: ITEMTYPE_TRIP gives item_row_trip,
     * ITEMTYPE_TRIPDATE gives item_row_trip_date, and any other value gives item_row_trip_cost.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = when {

            !editType -> { //User view Only
                if (viewType == ITEMTYPE_TRIP) {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip, parent, false)
                }
                else if (viewType == ITEMTYPE_TRIPDATE) {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_date, parent, false)

                }
                else {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_cost, parent, false)
                }
            }
            else -> {
                // Edit mode ignores viewType, because this one layout holds the trip, date and
                // cost sections that setUiItemEditMode shows or hides.
                LayoutInflater.from(parent.context).inflate(R.layout.item_row_trip_cost_drag, parent, false)
            }
        }
        return ViewHolder(itemView)
    }

    /**
     * Row type codes returned by getItemViewType and compared in onCreateViewHolder,
     * onBindViewHolder and getViewToTouchToStartDraggingItem. Only their differences matter.
     */
    val ITEMTYPE_TRIP: Int = 2000
    val ITEMTYPE_TRIPDATE: Int = 3000
    val ITEMTYPE_TRIPCOST: Int = 4000

    /**
     * Flattened rows in depth-first order: trip, its dates, each date's costs. Its size is the
     * item count, and onDragFinished reads its positions as the order before a drag.
     */
    var tripsShow: ArrayList<Any> = ArrayList()
    /**
     * Holds the same rows as tripsShow in a separate list object. Binding and view types read it,
     * and it becomes the library's dataSet.
     */
    var listDrag: ArrayList<Any> = ArrayList()

    /**
     * Rebuilds both flat lists from the stored trips. Example: trip A with date D1 (costs C1, C2)
     * and date D2 (no costs) gives rows [A, D1, C1, C2, D2].
     */
    fun creatTripsShow() {
        tripsShow.clear()
        listDrag.clear()
        var listTrip: ArrayList<Trip>? = null
        this.context?.let { it ->
            listTrip = PreferenceManager.getInstance(it).tripShow
        }
        val listShow: ArrayList<Any> = arrayListOf()
        // This local list shadows the field until it is assigned at the end of the build.
        val listDrag: ArrayList<Any> = arrayListOf()
        // With no context or no stored trips, both fields stay cleared, so getItemCount returns 0.
        // However, dataSet is not reassigned and no refresh is posted.
        if (!(listTrip.isNullOrEmpty())) {
            listTrip!!.forEach {
                listShow.add(it)
                listDrag.add(it)
                // Null date or cost lists are skipped, so a trip without dates contributes only
                // its own row.
                it.tripDate?.forEach { j ->
                    listShow.add(j)
                    listDrag.add(j)
                    j.tripCost?.forEach { k ->
                        listShow.add(k)
                        listDrag.add(k)
                    }

                }
            }
            // These are two distinct list objects holding the same model instances. Removing a row
            // from one leaves it in the other, so each remove method updates both.
            this.tripsShow = listShow
            this.listDrag = listDrag
            // The list hands these same rows to swipes and drags.
            dataSet = listDrag
            // Posted through runOnUiThread so that callers off the UI thread can still refresh; on
            // the UI thread it runs at once.
            this.context?.runOnUiThread {
                notifyDataSetChanged()
            }
        }
    }

    fun touchOnAddButton(){



    }

    fun touchOnEditButton(){

    }
    /**
     * Ignores the item argument and reads listDrag at the position, so listDrag must stay in the
     * same order as tripsShow, whose size is the item count.
     */
    override fun onBindViewHolder(item: Any, viewHolder: ViewHolder, position: Int) {

        if (editType) {
            val value = listDrag[position]
            setUiItemEditMode(value, viewHolder)
        }
        else {
            // View mode binds by row type. A failed as? cast yields null and leaves the row
            // unbound.
            if (getItemViewType(position) == ITEMTYPE_TRIP) {
                val value = listDrag[position] as? Trip
                value?.let {
                    setUiItemTrip(it, viewHolder)
                }
            }else if (getItemViewType(position) == ITEMTYPE_TRIPDATE) {
                val value = listDrag[position] as? TripDate
                value?.let {
                    setUiItemTripDate(it, viewHolder)
                }
            }else if (getItemViewType(position) == ITEMTYPE_TRIPCOST) {
                val value = listDrag[position] as? TripCost
                value?.let {
                    setUiItemTripCost(it, viewHolder)
                }
            }
        }
    }

    /**
     * In edit mode getItemViewType returns ITEMTYPE_TRIPCOST for every row, so the handle is the
     * row's imageViewCostEdit. In view mode canBeDragged returns false, so no drag starts from
     * either view.
     */
    override fun getViewToTouchToStartDraggingItem(item: Any, viewHolder: ViewHolder, position: Int): View? {
        if (getItemViewType(position) == ITEMTYPE_TRIPCOST) {
            return viewHolder.itemView.findViewById<ImageView>(R.id.imageViewCostEdit)
        }
        return viewHolder.dragIcon
    }
    /**
     * Edit-mode binding tries TripCost, then TripDate, then Trip. It shows only the matching
     * section of the shared layout, then calls the same binder view mode uses. A row of any other
     * type is left as it was.
     */
    fun setUiItemEditMode(valueObj : Any, itemViewHolder: ViewHolder) {

        val value = valueObj as? TripCost
        if (value != null) {
            itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedCostItem)?.visibility = View.VISIBLE
            itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedDateItem)?.visibility = View.GONE
            itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedTripItem)?.visibility = View.GONE

            setUiItemTripCost(value,itemViewHolder)
        }
        else {
            val value = valueObj as? TripDate
            if (value != null) {
                itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedCostItem)?.visibility = View.GONE
                itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedDateItem)?.visibility = View.VISIBLE
                itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedTripItem)?.visibility = View.GONE

                setUiItemTripDate(value,itemViewHolder)
            }
            else {
                val value = valueObj as? Trip
                if (value != null) {
                    itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedCostItem)?.visibility = View.GONE
                    itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedDateItem)?.visibility = View.GONE
                    itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedTripItem)?.visibility = View.VISIBLE

                    setUiItemTrip(value,itemViewHolder)
                }
            }
        }

    }

    /**
     * Binds a trip row: its name, and the sum of every cost under every one of its dates. In edit
     * mode it also wires the tap, delete and name-edit handlers.
     */
    fun setUiItemTrip(value : Trip, itemViewHolder: ViewHolder) {

        // The whole bind is posted to the UI thread and wrapped in a try whose exceptions are
        // dropped, unlike the date and cost binders.
        this.context?.runOnUiThread {
            try {
                if (editType) {
                    itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedTripItem)?.setOnClickListener {
                        itemClickListener.onItemClick(itemViewHolder.itemView, value)
                    }

                    // Deleting a trip goes through removeItemSelect, which asks for confirmation
                    // before anything is removed.
                    itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imageViewTripDelete)?.setOnClickListener {
                        removeItemSelect(value)
                    }
                }

                itemViewHolder.itemView?.findViewById<TextView?>(R.id.trispNametextview)?.text = value.name?:""

                // A null price counts as zero. Example: costs 10.50 and 2.25 under one date plus a
                // null-priced cost under another give a total of 12.75.
                var totalPrice = BigDecimal(0)
                value.tripDate?.forEach {
                    it.tripCost?.forEach {
                        totalPrice += (it.price ?: BigDecimal(0))
                    }
                }

                if (editType) {
                    // Each bind builds a fresh watcher and a fresh focus listener, which replaces
                    // the one the recycled view had.
                    val watchListener = object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {

                            if (s!=null) {
                                // The row object is updated first, so the trip shown in both flat
                                // lists carries the new name.
                                value.name = s.toString()
                            }
                            else {
                                value.name = ""
                            }
                            // Write the edited name back into the stored trip list
                            val tripShowNewList = PreferenceManager.getInstance(context!!).tripShow
                            // The stored copy is matched by id rather than by object, and the
                            // whole list is saved again on every change of the text.
                            tripShowNewList?.forEach { trip ->
                                if (trip.id == value.id) {
                                    trip.name = value.name
                                }
                            }
                            PreferenceManager.getInstance(context!!).tripShow = tripShowNewList

                        }
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    }

                    // The watcher is attached only while the field has focus and detached on focus
                    // loss. Setting the text during binding therefore does not trigger a save.
                    itemViewHolder.itemView?.findViewById<TextView?>(R.id.trispNametextview)
                        ?.setOnFocusChangeListener { v, hasFocus ->
                            if (hasFocus) {
                                itemViewHolder.itemView?.findViewById<TextView?>(R.id.trispNametextview)
                                    ?.addTextChangedListener(watchListener)
                            }
                            else {
                                itemViewHolder.itemView?.findViewById<TextView?>(R.id.trispNametextview)
                                    ?.removeTextChangedListener(watchListener)
                            }
                        }
                }
                // The BigDecimal's plain string is formatted by Utils.display2StringForPrice. The
                // currency code shown is empty when the currency has none.
                itemViewHolder.itemView?.findViewById<TextView?>(R.id.totalPriceTripTextview)?.text = Utils.display2StringForPrice(totalPrice.toString())
                itemViewHolder.itemView?.findViewById<TextView?>(R.id.currencyTripTextview)?.text = currency.currency?:""

            } catch (e : Exception) {}
        }
    }
    /**
     * Binds a date row following the setUiItemTrip pattern, but it runs on the caller's thread
     * without a try. The total covers only this date's costs, with null prices as zero: costs 3,
     * null and 4.5 give 7.5.
     */
    fun setUiItemTripDate(value : TripDate, itemViewHolder: ViewHolder) {
        if (editType) {
            itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedDateItem)?.setOnClickListener {
                itemClickListener.onItemClick(itemViewHolder.itemView, value)
            }

            // A date is removed at once, without confirmation.
            itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imageViewDateDelete)?.setOnClickListener {
                removeItemSelect(value)
            }
        }

        itemViewHolder.itemView?.findViewById<TextView?>(R.id.dateCosttextview)?.text = value.date?:""

        var totalPrice = BigDecimal(0)
        value.tripCost?.forEach {
            totalPrice += (it.price ?: BigDecimal(0))
        }

        if (editType) {
            val watchListener = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    if (s!=null) {
                        value.date = s.toString()
                    }
                    else {
                        value.date = ""
                    }
                    // Write the edited date back into the stored trip list
                    val tripShowNewList = PreferenceManager.getInstance(context!!).tripShow
                    // The date is looked up by id in every stored trip; each match receives the
                    // new text before the whole list is saved.
                    tripShowNewList?.forEach { trip ->
                        trip.tripDate?.forEach { date ->
                            if (date.id == value.id) {
                                date.date = value.date
                            }
                        }
                    }
                    PreferenceManager.getInstance(context!!).tripShow = tripShowNewList

                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            // Like the trip name, the date field saves only while it has focus, so binding text
            // does not write to storage.
            itemViewHolder.itemView?.findViewById<TextView?>(R.id.dateCosttextview)
                ?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.dateCosttextview)
                            ?.addTextChangedListener(watchListener)
                    }
                    else {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.dateCosttextview)
                            ?.removeTextChangedListener(watchListener)
                    }
                }
        }
        itemViewHolder.itemView?.findViewById<TextView?>(R.id.totalPriceDateTextview)?.text = Utils.display2StringForPrice(totalPrice.toString())
        itemViewHolder.itemView?.findViewById<TextView?>(R.id.currencyDateTextview)?.text = currency.currency?:""
    }
    /**
     * Binds a cost row: name, time, formatted price, currency code and flag. In edit mode it also
     * makes the row draggable and adds focus-gated watchers for name, time and price, each of
     * which saves the whole stored list on change.
     */
    fun setUiItemTripCost(value : TripCost, itemViewHolder: ViewHolder) {

        if (editType) {

            itemViewHolder.itemView?.findViewById<RelativeLayout?>(R.id.rlSwipedCostItem)?.setOnClickListener {
                itemClickListener.onItemClick(itemViewHolder.itemView, value)
            }
            // Shows the handle and records it as the holder's dragIcon.
            // getViewToTouchToStartDraggingItem returns that for rows not of the cost view type.
            itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imageViewCostEdit)?.visibility = View.VISIBLE
            itemViewHolder.dragIcon = itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imageViewCostEdit)
            itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imageViewCostDelete)?.setOnClickListener {
                removeItemSelect(value)
            }
        }

        itemViewHolder.itemView?.findViewById<TextView?>(R.id.nameCosttextview)?.text = value.name?:""
        itemViewHolder.itemView?.findViewById<TextView?>(R.id.timeCosttextview)?.text = value.time?:""
        itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)?.text = Utils.display2StringForPrice(value.price.toString())

        itemViewHolder.itemView?.findViewById<TextView?>(R.id.currencyCostTextview)?.text = currency.currency?:""
        // currency.flag is used as a drawable resource id.
        itemViewHolder.itemView?.findViewById<ImageView?>(R.id.imgCost)?.setImageResource(currency.flag)
        if (editType) {

            val watchListenerCostName = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s!=null) {
                        value.name = s.toString()
                    }
                    else {
                        value.name = ""
                    }
                    // Write the edited name back into the stored trip list
                    val tripShowNewList = PreferenceManager.getInstance(context!!).tripShow
                    // The cost is looked up by id across every date of every stored trip.
                    tripShowNewList?.forEach { trip ->
                        trip.tripDate?.forEach { date ->
                            date.tripCost?.forEach { cost ->
                                if (cost.id == value.id) {
                                    cost.name = value.name
                                }
                            }
                        }
                    }
                    PreferenceManager.getInstance(context!!).tripShow = tripShowNewList

                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            itemViewHolder.itemView?.findViewById<TextView?>(R.id.nameCosttextview)
                ?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.nameCosttextview)
                            ?.addTextChangedListener(watchListenerCostName)
                    }
                    else {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.nameCosttextview)
                            ?.removeTextChangedListener(watchListenerCostName)
                    }
                }
            // The time is stored as the raw text typed, with no parsing.
            val watchListenerCostTime = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    if (s!=null) {
                        value.time = s.toString()
                    }
                    else {
                        value.time = ""
                    }
                    // Write the edited time back into the stored trip list
                    val tripShowNewList = PreferenceManager.getInstance(context!!).tripShow
                    tripShowNewList?.forEach { trip ->
                        trip.tripDate?.forEach { date ->
                            date.tripCost?.forEach { cost ->
                                if (cost.id == value.id) {
                                    cost.time = value.time
                                }
                            }
                        }
                    }
                    PreferenceManager.getInstance(context!!).tripShow = tripShowNewList

                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            itemViewHolder.itemView?.findViewById<TextView?>(R.id.timeCosttextview)
                ?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.timeCosttextview)
                            ?.addTextChangedListener(watchListenerCostTime)
                    }
                    else {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.timeCosttextview)
                            ?.removeTextChangedListener(watchListenerCostTime)
                    }
                }

            val watchListenerPrice = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    if (s!=null) {
                                // A null Editable stores 0. Any other text passes through
                                // Utils.roundToTwoSn before it becomes the BigDecimal that is
                                // saved.
                                value.price = BigDecimal(Utils.roundToTwoSn(s.toString()))
                    }
                    else {
                        value.price = BigDecimal(0)
                    }
                    // Write the edited price back into the stored trip list
                    val tripShowNewList = PreferenceManager.getInstance(context!!).tripShow
                    tripShowNewList?.forEach { trip ->
                        trip.tripDate?.forEach { date ->
                            date.tripCost?.forEach { cost ->
                                if (cost.id == value.id) {
                                    cost.price = value.price
                                }
                            }
                        }
                    }
                    PreferenceManager.getInstance(context!!).tripShow = tripShowNewList

                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            // On focus, the displayed price is turned back into a plain number before the watcher
            // is attached.
            itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)
                ?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        val str = itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)?.text

                        // Group separators are dropped, then a comma becomes a dot. With ',' as
                        // separator, "1,234.50" becomes "1234.50"; with '.', "1.234,50" becomes
                        // "1234,50", then "1234.50".
                        var removeGroupSeparator = str.toString().replace(Utils.groupSeparator.toString(), "")
                        if (removeGroupSeparator.contains(",")) {
                            removeGroupSeparator = removeGroupSeparator.replace(",", ".")
                        }
                        // setText runs before addTextChangedListener. In the reverse order, this
                        // cleanup would be saved as if the user had edited the price.
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)?.setText(removeGroupSeparator)
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)
                            ?.addTextChangedListener(watchListenerPrice)
                    }
                    else {
                        itemViewHolder.itemView?.findViewById<TextView?>(R.id.priceCostTextview)
                            ?.removeTextChangedListener(watchListenerPrice)
                    }
                }
        }
    }

    /**
     * Attaches a watcher that deletes every group separator typed into the field, so the text
     * never contains one. A null field is ignored.
     */
    private fun localeDecimalInput(editText: EditText?) {
        if (editText != null) {
            val separatorStr = Character.toString(Utils.groupSeparator)
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: return
                    // Strip group separators typed into the field
                    if (text.contains(separatorStr)) {
                        // The watcher detaches itself first, because setText fires
                        // afterTextChanged again and would re-enter this code. It is re-added once
                        // the text is replaced.
                        editText.removeTextChangedListener(this)
                        editText.setText(text.replace(separatorStr, ""))
                        // setText does not keep the cursor where the user typed, so it is moved to
                        // the end of the cleaned text.
                        editText.setSelection(editText.text.length)
                        editText.addTextChangedListener(this)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }




    /**
     * A trip goes through a confirmation dialog; a date or cost is removed immediately. Objects of
     * other types are ignored.
     */
    fun removeItemSelect(item : Any) {
        if (item is Trip){
             showPopupRemoveTrip(item)
        }else if (item is TripDate){
            removeItemTripDate(item)
        }else if (item is TripCost){
            removeItemTripCost(item)
         }
    }
    /**
     * Builds a Yes/No dialog with a centered title. With no context, no dialog is shown and the
     * trip stays.
     */
    fun showPopupRemoveTrip (item: Trip) {

        val dialogClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int){
                when (which) {
                    // Only Yes removes anything. No leaves the trip, its dates and its costs
                    // untouched.
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Yes button clicked
                        removeItemTrip(item)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        // No button clicked
                    }
                }
            }
        }
        if (context != null) {

            // The span covers the whole title, from 0 to its length, so the entire title is
            // centered.
            val title = SpannableString(context.getString(R.string.title_remove_trip))
            title.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                title.length,
                0
            )
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
                .setMessage(context.getString(R.string.message_remove_trip))
                .setPositiveButton(context.getString(R.string.yes), dialogClickListener)
                .setNegativeButton(context.getString(R.string.no), dialogClickListener)
                .show()
        }
    }

    /**
     * Removes a trip from storage, then drops its row and every date and cost row carrying its id
     * from both flat lists. A refresh is posted and the listener is asked to reload near the
     * deleted row.
     */
    fun removeItemTrip(item : Trip) {

        try {
            // Example: with listDrag [A, D1, C1, B], removing B at 3 gives index 2. A trip at 0,
            // or one not found (-1 - 1 = -2), gives 0.
            var index = listDrag.indexOf(item) -1
            if (index < 0) {
                index = 0
            }

            var list: ArrayList<Trip>? = null
            this.context?.let {
                list = PreferenceManager.getInstance(it).tripShow
            }
            // Storage removal uses ArrayList.remove, so it takes effect only if a stored Trip
            // equals item. Rows below are matched by id instead.
            list?.remove(item)
            this.context?.let {
                PreferenceManager.getInstance(it).tripShow = list
            }




            // Matches are collected first and removed after the loops, so neither list is changed
            // while it is being iterated.
            val listRemove: ArrayList<Any> = arrayListOf()
            val listRemoveTripShow: ArrayList<Any> = arrayListOf()
            listDrag.forEach {
                if (it is Trip) {
                    if (it.id.equals(item.id)) {
                        listRemove.add(it)
                    }
                }
                else if (it is TripDate) {
                    if (it.tripId.equals(item.id)) {
                        listRemove.add(it)
                    }
                }
                else if (it is TripCost) {
                    if (it.tripId.equals(item.id)) {
                        listRemove.add(it)
                    }
                }
            }
            // The same search runs over tripsShow, because it is a separate list object from
            // listDrag.
            tripsShow.forEach {
                if (it is Trip) {
                    if (it.id.equals(item.id)) {
                        listRemoveTripShow.add(it)
                    }
                }
                else if (it is TripDate) {
                    if (it.tripId.equals(item.id)) {
                        listRemoveTripShow.add(it)
                    }
                }
                else if (it is TripCost) {
                    if (it.tripId.equals(item.id)) {
                        listRemoveTripShow.add(it)
                    }
                }
            }

            listDrag.removeAll(listRemove)
            tripsShow.removeAll(listRemoveTripShow)
            this.context?.runOnUiThread {
                notifyDataSetChanged()
            }
            // Called after the refresh is posted, with the clamped index computed before any
            // removal.
            itemClickListener.reloadDragDropView(index)

        } catch (e : Exception) {}


    }


    /**
     * Removes a date from every stored trip whose date list contains it, then drops the date's row
     * (by id) and its cost rows (by tripDateId) from both flat lists. The trip row stays.
     */
    fun removeItemTripDate(item : TripDate) {
        try {
            var index = listDrag.indexOf(item) -1
            if (index < 0) {
                index = 0
            }
            var list: ArrayList<Trip>? = null
            this.context?.let {
                list = PreferenceManager.getInstance(it).tripShow
            }
            // Storage matching here uses contains and remove, so it depends on TripDate equality,
            // not on ids.
            list?.let {

                it.forEach { it ->
                    if (it.tripDate.contains(item)) {
                        it.tripDate.remove(item)
                    }
                }
            }
            this.context?.let {
                PreferenceManager.getInstance(it).tripShow = list
            }


            val listRemove: ArrayList<Any> = arrayListOf()
            val listRemoveTripShow: ArrayList<Any> = arrayListOf()
            listDrag.forEach {
                if (it is TripDate) {
                    if (it.id.equals(item.id)) {
                        listRemove.add(it)
                    }
                }
                else if (it is TripCost) {
                    if (it.tripDateId.equals(item.id)) {
                        listRemove.add(it)
                    }
                }
            }
            tripsShow.forEach {
                if (it is TripDate) {
                    if (it.id.equals(item.id)) {
                        listRemoveTripShow.add(it)
                    }
                }
                else if (it is TripCost) {
                    if (it.tripDateId.equals(item.id)) {
                        listRemoveTripShow.add(it)
                    }
                }
            }
            listDrag.removeAll(listRemove)
            tripsShow.removeAll(listRemoveTripShow)
            this.context?.runOnUiThread {
                notifyDataSetChanged()
            }
            itemClickListener.reloadDragDropView(index)

        } catch (e: Exception) {}
    }
    /**
     * Removes a cost from every stored date that contains it, then removes it from each flat list
     * by equality. Each list loses one occurrence, and no other row changes.
     */
    fun removeItemTripCost(item : TripCost) {
        try {
            var index = listDrag.indexOf(item) -1
            if (index < 0) {
                index = 0
            }
            var list: ArrayList<Trip>? = null
            this.context?.let {
                list = PreferenceManager.getInstance(it).tripShow
            }
            list?.let {

                it.forEach {
                    it.tripDate?.forEach {
                        if (it.tripCost.contains(item)) {
                            it.tripCost.remove(item)
                        }
                    }
                }
            }
            this.context?.let {
                PreferenceManager.getInstance(it).tripShow = list
            }
            listDrag.remove(item)
            tripsShow.remove(item)
            this.context?.runOnUiThread {
                notifyDataSetChanged()
            }

            itemClickListener.reloadDragDropView(index)
        } catch (e : Exception) {}
    }
    //Drag Drop view
    fun insertAt(arr: ArrayList<Any>, value: Any, index: Int): ArrayList<Any> {
        arr.add(index, value)
        return arr
    }
    /**
     * Adapter position where the current drag started. -1 means no drag is recorded.
     */
    var positionOldDrag : Int = -1
    /**
     * True from the start of a drag or swipe until it finishes.
     */
    var waitRemove = false
    /**
     * Dragging is only possible in edit mode. Otherwise the library's default decides.
     */
    override fun canBeDragged(item: Any, viewHolder: ViewHolder, position: Int): Boolean {
        if (!editType) { //User view Only
            return false
        }
        return super.canBeDragged(item, viewHolder, position)
    }
    override fun onDragStarted(item: Any, viewHolder: ViewHolder) {
        waitRemove = true
        // Only the first start is kept, because positionOldDrag returns to -1 only in
        // onDragFinished and in the drop handling.
        if (positionOldDrag == -1) {
            positionOldDrag = viewHolder.position
        }

        super.onDragStarted(item, viewHolder)
    }
    /**
     * Every row accepts a drop. onDragFinished decides where the cost ends up from the row at the
     * drop position.
     */
    override fun canBeDroppedOver(item: Any, viewHolder: ViewHolder, position: Int): Boolean {
        return true
    }
    /**
     * Turns a finished drag into a change of the stored trip tree. The dragged cost leaves its old
     * date and is filed according to the row that sat at the drop position and the drag direction,
     * then the tree is saved. Trips are visited in order; each trip is checked as a trip row
     * first, then its dates and their costs, and the first match returns.
     */
    override fun onDragFinished(item: Any, viewHolder: ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)
        // A drop back at the start position changes nothing; clearing the position lets the next
        // drag record its own start.
        if (viewHolder.position == positionOldDrag) {
            positionOldDrag = -1
            return
        }
        var listTrip: ArrayList<Trip>? = null
        this.context?.let {
            listTrip = PreferenceManager.getInstance(it).tripShow
        }
        // An end position above the start means the drag went up. This decides whether a drop on a
        // trip or date row joins the group above or below it.
        val isDragUp = viewHolder.position < positionOldDrag
        // The dragged row is read from tripsShow, which is not the list's dataSet, so both lookups
        // follow the order creatTripsShow built before the drag. relink casts this row to TripCost
        // and points its tripId and tripDateId at the destination.
        var cost = tripsShow[positionOldDrag]
        // Where it is put, the cost takes the ids of its new trip and date.
        fun relink(trip: Trip, date: TripDate) = (cost as TripCost).apply { tripId = trip.id; tripDateId = date.id }
        // Used when the destination needs a new date: a copy of the cost's old date with a new
        // random id and an empty cost list.
        var spareDate: TripDate? = null
        listTrip?.let {
            it.forEach { trip ->
                trip.tripDate?.forEach {
                    // The cost is removed from every stored date containing it. spareDate is
                    // rebuilt at each such date, so the last one found is the copy that is kept.
                    if (it.tripCost?.contains(cost) == true) {
                        spareDate = TripDate(Utils.creatRandomId(), trip.id, it.date, it.currency, ArrayList())
                        it.tripCost.remove(cost)
                    }
                }
            }
        }

        // The row that sat at the drop position before the drag. Its type selects the branch
        // below.
        var reposition = tripsShow[viewHolder.position]
        listTrip?.let { it ->

            it.forEachIndexed { index, trip ->

                if (reposition is Trip) {
                    // The drop row is a trip other than the first one. The first trip never
                    // matches here, which leaves the fallback at the end of this method.
                    if ((index > 0) && reposition.id.equals(trip.id)) {
                        var tripDate: ArrayList<TripDate>? = null
                        // A drop on trip i from below lands at the end of trip i-1: the cost joins
                        // that trip's last date, or spareDate is added to it when it has no dates.
                        // Example: with rows [T0, D0, C0, T1, D1, C1], dragging C1 from 5 to 3
                        // leaves D0 as [C0, C1].
                        if (isDragUp) { //item dragged upwards
                            tripDate = it[index - 1].tripDate
                            if (!tripDate.isNullOrEmpty()) {

                                tripDate.last().tripCost.add(relink(it[index - 1], tripDate.last()))
                                this.context?.let {
                                    PreferenceManager.getInstance(it).tripShow = listTrip
                                }
                            }
                            else if (spareDate != null) {

                                // spareDate is cleared and moved to the receiving trip before it
                                // takes the cost.
                                spareDate!!.tripCost?.clear()
                                spareDate!!.tripId = it[index - 1].id
                                spareDate!!.tripCost.add(relink(it[index - 1], spareDate!!))
                                it[index - 1].tripDate.add(spareDate!!)
                                this.context?.let {
                                    PreferenceManager.getInstance(it).tripShow = listTrip
                                }
                            }
                        }
                        else {
                            // A drop on trip i from above keeps the cost in trip i. Each date
                            // whose text equals the old date's text gets the cost; when none
                            // matches, or trip i has no dates, spareDate is added to trip i
                            // holding it.
                            tripDate = it[index].tripDate
                            if (!tripDate.isNullOrEmpty()) {

                                if (spareDate != null) {

                                    spareDate!!.tripCost?.clear()
                                    var isAdd = false
                                    it[index].tripDate.forEachIndexed { index, key ->
                                        if (key.date.equals(spareDate!!.date)) {
                                            key.tripCost.add(relink(trip, key))
                                            this.context?.let {
                                                PreferenceManager.getInstance(it).tripShow = listTrip
                                            }
                                            isAdd = true
                                        }
                                    }
                                    if (!isAdd) {
                                        spareDate!!.tripCost.add(relink(trip, spareDate!!))
                                        spareDate!!.tripId = it[index].id
                                        it[index].tripDate.add(spareDate!!)
                                        this.context?.let {
                                            PreferenceManager.getInstance(it).tripShow = listTrip
                                        }
                                    }
                                }
                            }
                            else {

                                if (spareDate != null) {

                                    spareDate!!.tripCost?.clear()
                                    spareDate!!.tripCost.add(relink(trip, spareDate!!))
                                    spareDate!!.tripId = it[index].id
                                    it[index].tripDate.add(spareDate!!)
                                    this.context?.let {
                                        PreferenceManager.getInstance(it).tripShow = listTrip
                                    }
                                }
                            }
                        }

                        // This branch refreshes through reloadDragDropView at the drop position
                        // and does not call creatTripsShow.
                        positionOldDrag = -1
                        itemClickListener.reloadDragDropView(viewHolder.position)
                        return
                    }

                }

                // Otherwise the drop row is looked for among this trip's dates, or, for a cost,
                // among their costs.
                trip.tripDate.forEachIndexed { index2, tripDte ->

                    if (reposition is TripDate) {
                        if (reposition.id.equals(tripDte.id)) {

                            if (isDragUp) { //item dragged upwards
                                // A drop on a date from below lands at the end of the previous
                                // date in the same trip, so the cost is appended there.
                                if (index2 > 0) {
                                    trip.tripDate[index2 - 1].tripCost.add(relink(trip, trip.tripDate[index2 - 1]))
                                }
                                else {
                                    // A drop above the trip's first date keeps the cost in this
                                    // trip. It joins each date whose text matches its old date's
                                    // text, or spareDate is added to the trip; this path refreshes
                                    // through reloadDragDropView.
                                    var isAdd = false
                                    trip.tripDate.forEach {
                                        if (it.date.equals(spareDate!!.date)) {
                                            it.tripCost.add(relink(trip, it))
                                            this.context?.let {
                                                PreferenceManager.getInstance(it).tripShow = listTrip
                                            }
                                            isAdd = true
                                        }
                                    }

                                    if (!isAdd) {
                                        spareDate!!.tripCost.add(relink(trip, spareDate!!))
                                        spareDate!!.tripId = trip.id
                                        trip.tripDate.add(spareDate!!)
                                        this.context?.let {
                                            PreferenceManager.getInstance(it).tripShow = listTrip
                                        }
                                    }

                                    positionOldDrag = -1
                                    itemClickListener.reloadDragDropView(viewHolder.position)
                                    return
                                }
                            }
                            else {
                                // A drop on a date from above makes the cost that date's first
                                // cost; both branches give the same order. Example: with rows [T0,
                                // D0, C0, D1, C1], dragging C0 from 2 to 3 leaves D1 as [C0, C1].
                                if (tripDte.tripCost.isEmpty()) {
                                    tripDte.tripCost.add(relink(trip, tripDte))
                                }
                                else {
                                    tripDte.tripCost.add(0, relink(trip, tripDte))
                                }
                            }
                            // Both date branches that reach here are saved once, then the start is
                            // cleared and the rows are rebuilt from storage.
                            this.context?.let {
                                PreferenceManager.getInstance(it).tripShow = listTrip
                            }
                            positionOldDrag = -1
                            creatTripsShow()
                            return
                        }
                    }
                    else {
                        // A drop on a cost takes that cost's place inside its date, read from the
                        // pre-drag rows.
                        if (tripDte.tripCost?.contains(reposition) == true) {
                            tripDte.tripCost?.forEach {cos ->
                                if ((reposition as TripCost).id.equals(cos.id)) {

                                    // The row of the containing date in tripsShow. It stays 1 if
                                    // the date is not found.
                                    var dateIndex = 1
                                    tripsShow.forEachIndexed { index, obj ->
                                        if ((obj is TripDate) && (obj.id.equals(tripDte.id))) {
                                            dateIndex = index
                                        }
                                    }

                                    // index = cost row − date row − 1, the cost's slot in its date
                                    // before the drag. Example: with rows [T0, D0, C0, C1, C2],
                                    // dragging C0 from 2 onto C2 at 4 leaves D0 as [C1, C2]. index
                                    // = 4−1−1 = 2, which is past the end, so C0 is appended: [C1,
                                    // C2, C0]. Dragging C2 from 4 onto C0 at 2 gives index 0: [C2,
                                    // C0, C1].
                                    var index = tripsShow.indexOf(cos) - dateIndex
                                    index -= 1

                                    if (index > (tripDte.tripCost.size - 1)) {
                                        tripDte.tripCost.add(relink(trip, tripDte))
                                    }
                                    else {
                                        tripDte.tripCost.add(index, relink(trip, tripDte))
                                    }

                                    this.context?.let {
                                        PreferenceManager.getInstance(it).tripShow = listTrip
                                    }

                                    positionOldDrag = -1
                                    creatTripsShow()
                                    return
                                }
                            }
                        }
                    }


                }

            }
        }
        // No row took the cost (dropped on the first trip): nothing is saved, the stored order is
        // shown again and the next drag records its own start.
        positionOldDrag = -1
        creatTripsShow()
    }

    override fun onSwipeStarted(item: Any, viewHolder: ViewHolder) {
        // Marks a swipe in progress; onSwipeAnimationFinished clears the flag.
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }
    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        // The list has dropped the swiped row from its own rows; it shows listDrag again, which
        // keeps a trip until its removal is confirmed.
        dataSet = listDrag
        super.onSwipeAnimationFinished(viewHolder)
    }

    /**
     * The count comes from tripsShow while binding reads listDrag, so every change must keep the
     * two lists the same length and order, as creatTripsShow and the remove methods do.
     */
    override fun getItemCount(): Int {
        return tripsShow.size
    }

    /**
     * Edit mode has one layout, so every row reports ITEMTYPE_TRIPCOST regardless of its class.
     */
    override fun getItemViewType(position: Int): Int {
        if (editType) {
            return ITEMTYPE_TRIPCOST
        }

        // In view mode the type follows the class of the row in listDrag. A row of any other class
        // falls back to the library's default type.
        if (listDrag[position] is Trip) {
            return ITEMTYPE_TRIP
        }
        else if (listDrag[position] is TripDate) {
            return ITEMTYPE_TRIPDATE
        }
        else if (listDrag[position] is TripCost) {
            return ITEMTYPE_TRIPCOST
        }
        return super.getItemViewType(position)
    }
}
