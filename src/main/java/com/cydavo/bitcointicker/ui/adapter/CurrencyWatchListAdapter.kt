/*
 * Shows a list of currencies under a header row; the header holds the sort label, the sort arrow,
 * the refresh time and the edit button, and every other row prices its currency against one
 * selected currency. currenciesShow is the part of currencies whose keys are in selectedBit,
 * ordered by the sort mode, and adapter row n binds its (n-1)th key, so every index passed between
 * rows and data drops one for the header. The sort button, row taps, deletes and drops change
 * currencies, selectedBit or the selection, save the change through PreferenceManager, and end in
 * sortListView, which rebuilds currenciesShow and rebinds every row. Edit mode allows only drag
 * and delete, while normal mode allows only swipe and tap.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem

import java.math.BigDecimal
import java.math.MathContext
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * listDrag is handed to the library as its item list, but rows are bound from currenciesShow by
 * position, so the two lists must stay the same length for every shown row to be bound.
 */
class CurrencyWatchListAdapter(
    val listView: DragDropSwipeRecyclerView,
    // segun el click del boton, si es en modo de edicion, no se puede clickear el item currency. solo eliminar, hacer drag, sort
    var editType: Boolean,
    var currencies: Map<String, CurrencyItem>,
    var listDrag: ArrayList<CurrencyItem>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    var keySelected: String?,
    val itemClickListener: ItemClickListener) : DragDropSwipeAdapter<CurrencyItem, CurrencyWatchListAdapter.ViewHolder>(listDrag) {

    /**
     * dragIcon is only filled while binding an item row in edit mode under the "Favor" sort.
     */
    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        var dragIcon: ImageView? = null
    }
    var calculatorTextView: TextView? = null
    var showEqualCalculatorTextView: TextView? = null
    /**
     * Captured when the header is bound; until then setTextTimer writes nothing.
     */
    var timetextview: TextView? = null
    /**
     * Set to true while a drag, swipe or removal is running, and back to false when a drag or
     * swipe animation ends.
     */
    var waitRemove = false
    /**
     * Adapter position of the last tapped row, header included; -1 means no row has been tapped
     * yet.
     */
    var positionSelected = -1
    /**
     * Typed values shown on the tapped row; strTextCalculator is also the multiplier for every
     * other row's price, and an empty value counts as "1".
     */
    var strTextCurrency = "1"
    var strTextCalculator = "1"
    var bChangeFisrtText = true
    /**
     * View type returned for position 0 only.
     */
    val ITEMTYPE_HEADER = 1000
    /**
     * filterKeys keeps the iteration order of currencies, not that of selectedBit, so the first
     * list comes out in the "Favor" order.
     */
    var currenciesShow: Map<String, CurrencyItem> = currencies.filterKeys { selectedBit.contains(it) }
    /**
     * Uses keySelected when it is found in currencies; otherwise it falls back to the first
     * currency, or to null when currencies is empty. For example, a key missing from the map
     * yields the first entry.
     */
    var currencySelected: CurrencyItem? = keySelected?.let { currencies[it] }
        ?: if (currencies.values.size > 0) currencies.values.elementAt(0) else null
    /**
     * Shown index where the current drag began, with -1 meaning no drag is recorded;
     * onDragFinished resets it.
     */
    var positionOldDrag = -1
    /**
     * "Favor" keeps the order of currencies, and the two sort modes key-sort into a TreeMap by
     * string comparison; any other label leaves currenciesShow as it was. When no selection
     * exists, it picks keySelected if that key is shown, or else the first shown currency, so at
     * least one currency must be shown or elementAt(0) throws.
     */
    fun sortListView(){
        if (strTextSort == "Favor"){
            currenciesShow = linkedMapOf()
            currencies.forEach {
                if(selectedBit.contains(element = it.key)) {
                    currenciesShow = currenciesShow.plus(pair = (it.key) to it.value)
                }
            }
        } else if (strTextSort == "Sort Z-A"){
            currenciesShow = linkedMapOf()
            currencies.forEach {
                if(selectedBit.contains(element = it.key)) {
                    currenciesShow = currenciesShow.plus(pair = (it.key) to it.value)
                }
            }
            currenciesShow = currenciesShow.toSortedMap(comparator = compareByDescending<String> { it })
        } else if (strTextSort == "Sort A-Z"){
            currenciesShow = linkedMapOf()
            currencies.forEach {
                if(selectedBit.contains(element = it.key)) {
                    currenciesShow = currenciesShow.plus(pair = (it.key) to it.value)
                }
            }
            currenciesShow = currenciesShow.toSortedMap(comparator = compareBy<String> { it })
        }
        // Saves the mode so it can be restored the next time the list is built.
        context?.let { PreferenceManager.getInstance(it).setStrTextSorted(strTextSort) }
        // Only fills a missing selection; an existing keySelected is never overwritten here.
        if (keySelected == null || currencySelected == null){
            currencySelected = keySelected?.let {
                currenciesShow.getOrElse(key = it,
                    defaultValue = { currenciesShow.values.elementAt(index = 0) })
            } ?: currenciesShow.values.elementAt(index = 0)
            if (keySelected == null){
                keySelected = currencySelected?.currencyId
            }
            itemClickListener.onSetKeySelected(key = currencySelected?.currencyId)
        }
        setTextTimer()
        // Rebinds the header too, which refreshes its time label through setTextTimer.
        notifyDataSetChanged()
    }

    override fun getViewHolder(itemLayout: View) = ViewHolder(itemView = itemLayout)

    /**
     * Reports the current selection each time a holder is created. The row layout depends on
     * editType at creation time, so an existing holder keeps the layout it was inflated with until
     * it is created again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        itemClickListener.onSetKeySelected(key = currencySelected?.currencyId)
        return when (viewType) {
            ITEMTYPE_HEADER -> ViewHolder(itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false))
            else -> {
                val view = if (!editType){
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.currentcy_watch_item_row, parent, false)
                } else {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_row_drag, parent, false)
                }
                ViewHolder(itemView = view)
            }
        }
    }

    /**
     * Only flips the flag and informs the listener; rebinding is left to the caller.
     */
    fun touchOnEditButton() {
        editType = !editType
        itemClickListener.onItemEdit(type = editType)
    }

    fun touchOnAddButton() {
        itemClickListener.onItemAdd()
    }

    /**
     * Cycles "Favor" to "Sort Z-A" to "Sort A-Z" and back. It updates the header's label and arrow
     * at once, using the same angles as onBindViewHolder (0, 90 and 270), and then re-sorts.
     */
    fun onSortButton(itemViewHolder: ViewHolder?) {
        if (strTextSort == "Favor"){
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 90f
            strTextSort = "Sort Z-A"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        } else if (strTextSort == "Sort Z-A"){
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 270f
            strTextSort = "Sort A-Z"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        } else if (strTextSort == "Sort A-Z"){
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 0f
            strTextSort = "Favor"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        }
        sortListView()
    }

    /**
     * The item argument is not used; the row's currency is looked up in currenciesShow at
     * position-1, and a position with no key binds nothing.
     */
    override fun onBindViewHolder(item: CurrencyItem, viewHolder: CurrencyWatchListAdapter.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType != ITEMTYPE_HEADER){
            val keyCurrency = currenciesShow.keys.elementAtOrNull(index = position-1)
            keyCurrency?.let {
                val currencyItem = currenciesShow[keyCurrency]
                if (!editType) {
                    viewHolder.itemView.findViewById<RelativeLayout>(R.id.rlSwipedItem).setOnClickListener {
                        // Typed values reset to "1" only when a different currency is tapped, so
                        // tapping the selected row again keeps them.
                        if ((currencySelected != null && currencies.isNotEmpty() && currencySelected!= currencyItem) ){
                            strTextCurrency = "1"
                            strTextCalculator = "1"
                            bChangeFisrtText = true
                        }
                        positionSelected = position
                        currencySelected = currencyItem!!
                        // Every row must be rebound, because all prices depend on the selected
                        // currency.
                        notifyDataSetChanged()
                        itemClickListener.onSetKeySelected(key = keyCurrency)
                        itemClickListener.onItemClick(view = viewHolder.itemView, key = keyCurrency)
                    }
                } else {
                    // The drag handle is hidden unless the list is in "Favor" order; a key-sorted
                    // order would undo any drag at the next sortListView.
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit)?.visibility = View.GONE
                    if (strTextSort == "Favor"){
                        viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit)?.visibility = View.VISIBLE
                        viewHolder.dragIcon = viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit)
                    }
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewDelete)?.setOnClickListener {
                        currencyItem?.let { removeItem(item = it) }
                    }
                }

                Utils.displayStringForDescription(strValue = keyCurrency)
                val desc = currencyItem?.currency ?: ""
                // Falls back to the id when there is no description, and to an empty string when
                // the currency is missing.
                val title = currencyItem?.currencyDesc ?: currencyItem?.currencyId ?: ""
                viewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text = currencyItem?.currencySymbols ?: ""
                viewHolder.itemView.findViewById<TextView>(R.id.desctextview)?.text = desc
                viewHolder.itemView.findViewById<TextView>(R.id.currencyName)?.text = title
                currencyItem?.let { viewHolder.itemView.findViewById<ImageView>(R.id.imgFlag)?.setImageResource(it.flag) }
                val calculatorPrice = strTextCalculator.ifEmpty { "1" }
                // Price is this currency's last divided by the selected one's last, at 34
                // significant digits, then multiplied by the calculator value. For example, with
                // selected last 2, this last 10 and calculator "3", 10/2 = 5 and 5 × 3 = 15, which
                // is then formatted. The selected currency's last must be non-zero, or the
                // division throws.
                val priceConvert = currencySelected?.last?.let { bidLast->
                    currencyItem?.last?.let { item->
                        val priceConverted = BigDecimal(item)
                            .divide(BigDecimal(bidLast), MathContext.DECIMAL128).toString()
                        val priceStrString = BigDecimal(priceConverted).multiply(Utils.convertToBigDecimal(value = calculatorPrice)).toString()
                        Utils.display2StringForPrice(price = priceStrString)?:""
                    }
                } ?: run {
                    ""
                }
                // A result of "0" or an empty result is shown as blank.
                val price = if ((priceConvert != "0" && priceConvert?.isNotEmpty() == true)) priceConvert else ""
                // The tapped row shows the typed amounts instead of a computed price.
                if (positionSelected == position){
                    if (strTextCurrency.isNotEmpty()){
                        viewHolder.itemView.findViewById<TextView>(R.id.itemtextview)?.text = strTextCurrency
                    } else {
                        viewHolder.itemView.findViewById<TextView>(R.id.itemtextview)?.text = ""
                    }
                    viewHolder.itemView.findViewById<TextView>(R.id.pricetextview)?.text = strTextCalculator
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.itemtextview)?.text = ""
                    viewHolder.itemView.findViewById<TextView>(R.id.pricetextview)?.text = price
                }
            }

        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
            // Keeps the header's time view so later sorts and refreshes can update it.
            timetextview = viewHolder.itemView.findViewById<TextView>(R.id.timetextview)
            setTextTimer()
            if (strTextSort == "Favor"){
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 0f
            } else if (strTextSort == "Sort Z-A"){
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 90f
            }
            else if (strTextSort == "Sort A-Z"){
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 270f
            }
            // The button reads "Done" in the accent colour while editing, and "Edit" in orange
            // otherwise.
            if (editType){
                viewHolder.itemView.findViewById<Button>(R.id.buttonEdit)?.text = "Done"
                context?.let { context->
                    val color = context.resources.getColor(R.color.colorAccent)
                    viewHolder.itemView.findViewById<Button>(R.id.buttonEdit)?.setTextColor(color)
                }
            } else {
                viewHolder.itemView.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"
                context?.let { context->
                    val color = context.resources.getColor(android.R.color.holo_orange_dark)
                    viewHolder.itemView.findViewById<Button>(R.id.buttonEdit)?.setTextColor(color)
                }
            }
        }
    }

    /**
     * For item rows the drag starts from the edit icon, which is only visible in "Favor" order.
     */
    override fun getViewToTouchToStartDraggingItem(item: CurrencyItem, viewHolder: CurrencyWatchListAdapter.ViewHolder, position: Int): View? {
        return if (getItemViewType(position) != ITEMTYPE_HEADER) viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit) else viewHolder.dragIcon
    }

    /**
     * Uses the device's local time as HH:mm. For example, the label reads "Sort by favorite:
     * 14:05" under "Favor" and "Sort A-Z: 14:05" under the A-Z sort.
     */
    fun setTextTimer(){
        val time = Calendar.getInstance().time
        val formatter = SimpleDateFormat("HH:mm")
        val current = formatter.format(time)
        if (strTextSort == "Favor"){
            timetextview?.text = "Sort by favorite: $current"
        } else {
            timetextview?.text = "$strTextSort: $current"
        }

    }

    /**
     * Acts only when the item's currencyId is among the shown currencies, and returns false
     * otherwise. Its key is dropped from selectedBit, and both the key and the value are dropped
     * from currencies, whose key and value lists are then zipped back into a map.
     */
    fun removeItem(
        item: CurrencyItem
    ): Boolean{
        val keysItemShow = currenciesShow.values.map { it.currencyId }
        if (keysItemShow.contains(element = item.currencyId)){
            waitRemove = true

            val currenciesShowTemp = currenciesShow.filterValues { it.currencyId == item.currencyId }
            val key = currenciesShowTemp.keys.firstOrNull()
            val currenciesMutable = currencies.values.toMutableList()
            val currenciesKeyMutable = currencies.keys.toMutableList()
            key?.let {
                selectedBit.remove(element = key)
                currenciesKeyMutable.remove(element = key)
                currenciesMutable.remove(element = item)
                // Deleting the selected currency hands the selection to the first one still
                // shown, which sortListView picks and reports.
                if (currencySelected?.currencyId == item.currencyId && currenciesShow.size > 1) {
                    keySelected = null
                    currencySelected = null
                }
            }

            currencies = currenciesKeyMutable.zip(currenciesMutable).toMap()
            var stringBitShow = ""
            // Saves selectedBit as a comma-joined list with each key prefixed by "USD". For
            // example, [EUR, JPY] becomes "USDEUR,USDJPY" once the trailing comma is cut. An empty
            // list falls back to the stored default.
            selectedBit.forEach {selectItem -> stringBitShow += "USD${selectItem},"}
            if (stringBitShow.isEmpty()){
                context?.let { context -> stringBitShow = PreferenceManager.getInstance(context).getDefaultBitShow() }
            }
            if (stringBitShow.endsWith(","))
                stringBitShow = stringBitShow.substring(0, stringBitShow.length - 1)
            context?.let { PreferenceManager.getInstance(it).setSelectedBitShow(stringBitShow) }
            // Re-sorts, and picks and reports a new selection if the removed currency was the
            // selected one.
            sortListView()
            return true
        }
      return false
    }
    /**
     * Builds a new ordered map with the pair placed at index, which must be between 0 and
     * arr.size. For example, inserting C at 1 into {A, B} gives {A, C, B}. If the key already
     * exists, the map keeps that key's first place and takes the later value.
     */
    fun insertAt(
        arr: Map<String, CurrencyItem>,
        value: CurrencyItem,
        key: String,
        index: Int
    ) : Map<String, CurrencyItem> {
        val arrMutable = arr.values.toMutableList()
        val arrKeyMutable = arr.keys.toMutableList()
        arrMutable.add(index, value)
        arrKeyMutable.add(index, key)
        return arrKeyMutable.zip(arrMutable).toMap()
    }
    override fun canBeDragged(
        item: CurrencyItem,
        viewHolder: CurrencyWatchListAdapter.ViewHolder,
        position: Int
    ): Boolean {
        // Drag and swipe are mutually exclusive: the header never moves, and rows move only in
        // edit mode.
        return if (position == 0 || !editType) false else super.canBeDragged(item, viewHolder, position)
    }

    override fun canBeSwiped(
        item: CurrencyItem,
        viewHolder: CurrencyWatchListAdapter.ViewHolder,
        position: Int
    ): Boolean {
        // Rows can be swiped only outside edit mode.
        return if (position == 0 || editType ) false else super.canBeSwiped(item, viewHolder, position)
    }



    override fun onDragStarted(item: CurrencyItem, viewHolder: CurrencyWatchListAdapter.ViewHolder) {
        this.waitRemove = true
        // Only the first call of a drag is recorded, so the starting row is kept until
        // onDragFinished clears it.
        if (positionOldDrag == -1){
            positionOldDrag = viewHolder.position -1
        }
        super.onDragStarted(item, viewHolder)
    }

    override fun onDragFinished(item: CurrencyItem, viewHolder: CurrencyWatchListAdapter.ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)
        // Both indices drop the header offset and are the shown rows'. selectedBit and currencies
        // can hold entries that are not shown, so the moved key is taken out by key and
        // reinserted where the drop row's key stands, in selectedBit and in the key and value
        // lists of currencies.
        val oldBit = currenciesShow.keys.elementAt(index = positionOldDrag)
        val dropKey = currenciesShow.keys.elementAt(index = viewHolder.position -1)
        // The drop index is read before the moved key is taken out, so moving down lands after the
        // drop key and moving up lands before it. For example, with [A, B, C], moving A onto C's
        // row gives [B, C, A], and moving C onto A's row gives [C, A, B].
        val dropIndexBit = selectedBit.indexOf(element = dropKey)
        selectedBit.remove(element = oldBit)
        selectedBit.add(index = dropIndexBit, element = oldBit)
        // Both indices are taken before removal, so the same shift applies to the key and value
        // lists; the dragged item is the value put back.
        val oldIndex = currencies.keys.indexOf(element = oldBit)
        val dropIndex = currencies.keys.indexOf(element = dropKey)

        var currenciesKeyMutable = currencies.keys.toMutableList()
        currenciesKeyMutable.removeAt(oldIndex)
        currenciesKeyMutable.add(index = dropIndex, element = oldBit)

        var currenciesMutable = currencies.values.toMutableList()
        currenciesMutable.removeAt(oldIndex)
        currenciesMutable.add(index = dropIndex, element = item)

        currencies = currenciesKeyMutable.zip(currenciesMutable).toMap()
        var stringBitShow = ""
        selectedBit.forEach {selectItem -> stringBitShow += "USD${selectItem},"}
        if (stringBitShow.isEmpty()){
            context?.let { context -> stringBitShow = PreferenceManager.getInstance(context).getDefaultBitShow() }
        }
        if (stringBitShow.endsWith(","))
            stringBitShow = stringBitShow.substring(0, stringBitShow.length - 1)
        context?.let { PreferenceManager.getInstance(it).setSelectedBitShow(stringBitShow) }
        // Clears the drag so the next onDragStarted records a new start.
        positionOldDrag = -1
        // Under "Favor", currenciesShow follows the new order of currencies, so the drop stays
        // visible.
        sortListView()
    }

    override fun onSwipeStarted(
        item: CurrencyItem,
        viewHolder: CurrencyWatchListAdapter.ViewHolder
    ) {
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)

    }


    override fun onSwipeAnimationFinished(viewHolder: CurrencyWatchListAdapter.ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }

    /**
     * One extra row for the header; with nothing shown, only the header appears.
     */
    override fun getItemCount() = currenciesShow.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return ITEMTYPE_HEADER
        return super.getItemViewType(position)
    }

    /**
     * onSetKeySelected can report null when there is no selection, and onItemEdit receives the new
     * edit state.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, key: String)
        fun onItemAdd()
        fun onItemEdit(type: Boolean)
        fun onSetKeySelected(key: String?)
    }

}
