/*
 * Shows a list of currency price rows under one header row, with sorting, swiping, dragging and
 * deleting. The keys in selectedBit filter currencies into currenciesShow. sortListView orders
 * that map by the strTextSort mode, and row position p binds the entry at p - 1; listDrag is
 * rebuilt to match. The header's edit toggle swaps in row layouts with drag and delete icons and
 * turns swiping off. Deletes and drops rewrite currencies and selectedBit, save selectedBit as a
 * comma-joined string through PreferenceManager, and then call sortListView so currenciesShow,
 * listDrag and the rows stay in step.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.autofit.et.lib.AutoFitEditText
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * editType true means edit mode, where rows can be dragged and deleted. selectedBit is the user's
 * ordered list of keys to show. strTextSort is expected to be "Favor", "Sort Z-A" or "Sort A-Z";
 * any other value matches no branch in sortListView, so the shown order is left unchanged.
 */
class MyAdapter(
    val listView: DragDropSwipeRecyclerView,
    var editType: Boolean,
    var currencies: Map<String, CurrencyItem>,
    var listDrag: ArrayList<CurrencyItem>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    val itemClickListener: ItemClickListener
)
    : DragDropSwipeAdapter<CurrencyItem, MyAdapter.ViewHolder>(listDrag) {
    /**
     * Callbacks to the hosting screen: the edit toggle passes the new editType, and a row tap
     * passes the row view and its currencies key.
     */
    interface ItemClickListener {
        fun onItemEdit(type: Boolean)
        fun onItemAdd()
        fun onItemClick(view: View, key: String)
    }

    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        /**
         * Set only when a row is bound in edit mode with the "Favor" sort, where it points at the
         * visible drag handle.
         */
        var dragIcon: ImageView? = null
    }

    var waitRemove = false
    var timetextview: TextView? = null

    fun sortListView() {
        // "Favor" keeps the insertion order of currencies, which drags rewrite. The other two
        // modes sort by key text, for example BTC before ETH in A-Z, so a drag has no lasting
        // effect there.
        if (strTextSort.equals("Favor")) {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }
        } else if (strTextSort.equals("Sort Z-A")) {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }
                                    .toSortedMap(compareByDescending { it })
        } else if (strTextSort.equals("Sort A-Z")) {
            currenciesShow = currencies.filter { selectedBit.contains(it.key) }
                                    .toSortedMap(compareBy { it })
        }

        // The rows' items (listDrag, after the header) follow the shown order, so a swipe or drag
        // hands over the item of the row the user touched.
        listDrag.subList(1, listDrag.size).clear()
        // subList(1, size) needs listDrag to hold at least its header slot at index 0; that slot
        // is kept while the rows are replaced.
        listDrag.addAll(currenciesShow.values)

        if(context != null){
            (PreferenceManager.getInstance(context).setStrTextSorted(strTextSort))
        }
        // Refreshes the header's time label through the timetextview reference captured when the
        // header was bound.
        setTextTimer()
        notifyDataSetChanged()
    }

    override fun getViewHolder(itemLayout: View): ViewHolder {
        return ViewHolder(itemLayout)
    }

    fun touchOnEditButton() {
        // Only flips the flag and tells the listener. The rows change layout only when new holders
        // are created, because onCreateViewHolder reads editType at that moment.
        editType = !editType

        itemClickListener.onItemEdit(editType)
    }

    fun touchOnAddButton() {
        itemClickListener.onItemAdd()
    }

    fun onSortButton(itemHolder: ViewHolder?) {
        // Cycles Favor → Z-A → A-Z → Favor, turning the arrow 0°, 90° and 270°. These angles must
        // match the header binding in onBindViewHolder, which redraws the arrow on every rebind.
        if (strTextSort.equals("Favor")) {
            itemHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 90f
            strTextSort = "Sort Z-A"
            itemHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = "Sort Z-A"
        } else if (strTextSort.equals("Sort Z-A")) {
            itemHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 270f
            strTextSort = "Sort A-Z"
            itemHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = "Sort A-Z"
        } else if (strTextSort.equals("Sort A-Z")) {
            itemHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 0f
            strTextSort = "Favor"
            itemHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = "Favor"
        }

        sortListView()
    }

    var strTextSearch: String = ""

    var strTimeNow: String = ""
    override fun onBindViewHolder(item: CurrencyItem, viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) != ITEMTYPE_HEADER) {
            // Row positions are shifted by one for the header. A position past the end of
            // currenciesShow leaves the row unbound instead of failing.
            val key: String = currenciesShow.keys.elementAtOrNull(position - 1)?: return
            val currencyItem : CurrencyItem? = currenciesShow[key]

            if (!editType) {
                viewHolder.itemView?.findViewById<RelativeLayout>(R.id.rlSwipedItem)!!.setOnClickListener {
                    itemClickListener.onItemClick(
                        viewHolder.itemView,
                        key
                    )
                }
            } else {
                // The drag handle is hidden by default and shown only in "Favor" mode, because
                // sorted modes would undo any drag order.
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewEdit)?.visibility = View.GONE

                if (strTextSort.equals("Favor")) {
                    viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewEdit)?.visibility = View.VISIBLE
                    viewHolder.dragIcon = viewHolder.itemView?.findViewById(R.id.imageViewEdit)
                }

                viewHolder.itemView?.apply {
                    findViewById<ImageView>(R.id.imageViewDelete)?.apply {
                        setOnClickListener {
                            currencyItem?.let { it1 -> removeItem(it1) }
                        }
                    }
                }
            }

            // Builds the label from the key. "USDT_BTC" becomes "BTC", and "BTC_ETH" becomes "BTC
            // / ETH".
            var name = if (key.startsWith("USDT_")) key.replace("USDT_", "") else key
            if (name.contains("_"))
                name = name.replace("_", " / ")

            Utils.displayStringForDescription(key)
            val currency = currencyItem?.currency ?: ""

            viewHolder.itemView?.findViewById<TextView>(R.id.currencytextview)?.visibility = View.VISIBLE
            viewHolder.itemView?.findViewById<TextView>(R.id.currencytextview)?.text = currency
            val fullName = currencyItem?.currencyDesc ?: currencyItem?.currencyId ?:""

            var currencyTxt = name

            // Cuts everything from the last dot when ".SW" is present; dropLast(length - index)
            // keeps the first index characters, so "ABC.SW" becomes "ABC".
            if (currencyTxt.contains(".SW")) {
                val index = currencyTxt.lastIndexOf(".")

                currencyTxt = currencyTxt.dropLast(currencyTxt.length - index)
            }

            viewHolder.itemView?.findViewById<TextView>(R.id.itemtextview)?.text = currencyTxt
            viewHolder.itemView?.findViewById<TextView>(R.id.desctextview)?.text = fullName
            viewHolder.itemView?.findViewById<TextView>(R.id.pricetextview)?.text = Utils.display2StringForPrice(currencyItem?.last.toString())

            // The flag is shared by the whole adapter, so tapping the change badge on any row
            // switches every row between percent and absolute change.
            if(this.percentageOrValue){
                // percentChange is a fraction: 0.0125 is scaled by 100 and shown as 1.25 percent.
                viewHolder.itemView?.findViewById<AutoFitEditText>(R.id.percentextview)?.setText(Utils.displayStringForPercent(currencyItem?.percentChange?.toBigDecimal()?.multiply(BigDecimal(100)).toString()))
            }
            else{
                val byValue =  if(currencyItem != null && currencyItem?.last != null)
                    // Absolute change recovered from the fractional change: last - last / (1 +
                    // pct). With last 110 and pct 0.10 this gives 110 - 100 = 10. The quotient
                    // has 10 decimals, so the 4 shown are right. percentChange must be non-null
                    // whenever last is set.
                    currencyItem!!.last!!.toBigDecimal().subtract(currencyItem!!.last!!.toBigDecimal().divide(currencyItem!!.percentChange!!.toBigDecimal().add(BigDecimal(1)), 10, RoundingMode.HALF_EVEN))
                else null

                viewHolder.itemView?.findViewById<AutoFitEditText>(R.id.percentextview)?.setText(Utils.displayStringForCountDecimal(byValue?.toString(),4))
            }

            viewHolder.itemView?.findViewById<AutoFitEditText>(R.id.percentextview)?.setOnClickListener {
                percentageOrValue = !percentageOrValue

                notifyDataSetChanged()
            }

            viewHolder.itemView?.findViewById<RelativeLayout>(R.id.layoutPercent)?.setOnClickListener {
                percentageOrValue = !percentageOrValue

                notifyDataSetChanged()
            }

            // A null percentChange counts as zero and gets the unchanged background.
            val percent = currencyItem?.percentChange?.toDouble() ?: 0.0
            if (percent < 0) {
                viewHolder.itemView?.findViewById<RelativeLayout>(R.id.layoutPercent)?.background = context?.resources?.getDrawable(R.drawable.round_downprice)
            } else if (percent > 0) {
                viewHolder.itemView?.findViewById<RelativeLayout>(R.id.layoutPercent)?.background = context?.resources?.getDrawable(R.drawable.round_upprice)
            } else {
                viewHolder.itemView?.findViewById<RelativeLayout>(R.id.layoutPercent)?.background = context?.resources?.getDrawable(R.drawable.round_unchangeprice)
            }
        } else {
            viewHolder.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
            // Stored so sortListView and setTextTimer can update the header's time text without
            // rebinding it.
            timetextview = viewHolder.itemView?.findViewById<TextView>(R.id.timetextview)
            setTextTimer()

            if (strTextSort.equals("Favor")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 0f
            } else if (strTextSort.equals("Sort Z-A")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 90f
            } else if (strTextSort.equals("Sort A-Z")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation = 270f
            }

            // The edit button reads "Done" while editing and "Edit" otherwise, so the same button
            // both enters and leaves edit mode.
            if (editType) {
                viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.text = "Done"
                context?.resources?.getColor(R.color.colorAccent)?.let { color ->
                    viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(color)
                }
            } else {
                viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"
                context?.resources?.getColor(android.R.color.holo_orange_dark)?.let { color ->
                    viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.setTextColor(color)
                }
            }

            viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.setOnClickListener { touchOnEditButton() }
            viewHolder.itemView?.findViewById<Button>(R.id.buttonAdd)?.setOnClickListener { touchOnAddButton() }
            // Each tap moves to the next sort mode and re-sorts at once.
            viewHolder.itemView?.findViewById<LinearLayout>(R.id.layoutSort)?.setOnClickListener { onSortButton(viewHolder) }
        }
    }

    override fun getViewToTouchToStartDraggingItem(
        item: CurrencyItem,
        viewHolder: ViewHolder,
        position: Int
    ): View? {
        // Rows start a drag from their edit icon. The header returns dragIcon, which is assigned
        // only while binding a row.
        if (getItemViewType(position) != ITEMTYPE_HEADER) {
            return viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit)
        } else {
            return viewHolder.dragIcon
        }
    }

    fun setTextTimer(){
        val date = Calendar.getInstance().time

        // Uses the device's default time zone and locale, so at 14:05 in "Favor" mode the label
        // reads "Sort by favorite: 14:05".
        val dateFormat = SimpleDateFormat("HH:mm")

        val strDate = dateFormat.format(date)
        if (strTextSort.equals("Favor")) {
            timetextview?.text = "Sort by favorite: $strDate"
        } else {
            timetextview?.text = "$strTextSort: $strDate"
        }
    }

    fun removeItem(item: CurrencyItem) : Boolean{
        // Matches by currencyId, so the row's position does not matter. Returns false and changes
        // nothing if no shown item has that id.
        if (currenciesShow.values.map { it.currencyId }.contains(item.currencyId)){
            waitRemove = true
            // The key is found by the item's symbol rather than by position, since the tapped row's
            // position may not match currencies' order in the sorted modes.
            var idRemoveShow = currenciesShow.filter { it.value.currencyId == item.currencyId }.keys.firstOrNull()

            // Make the new Map
            var keyMapRemove = currencies.keys.toMutableList()

            // Keys and values are copied as parallel lists. Removing at the same index from both
            // keeps the pairs aligned before they are zipped back into a map that keeps their
            // order.
            var valueMapRemove = currencies.values.toMutableList()

            if(idRemoveShow != null){
                // Update lại các biến view khi xóa coin
                selectedBit.remove(idRemoveShow)
                valueMapRemove.removeAt(keyMapRemove.indexOf(idRemoveShow))
                keyMapRemove.remove(idRemoveShow)
            }

            currencies = keyMapRemove.zip(valueMapRemove).toMap()

            // Joins with a trailing comma that is cut off below: [A, B] becomes "A,B,", then
            // "A,B". If nothing is left selected, defaultBitShow is saved instead of an empty
            // string.
            var strSaved = ""
            for(cur in selectedBit){
                strSaved += "$cur,"
            }

            if(strSaved.length == 0 && context != null)
                strSaved = PreferenceManager.getInstance(context!!).defaultBitShow

            if (strSaved.endsWith(","))
                strSaved = strSaved.substring(0, strSaved.length - 1)

            if (context != null)
                (PreferenceManager.getInstance(context).setSelectedBitShow(strSaved));

            // Re-derives currenciesShow and listDrag from the shrunk collections so the deleted
            // row disappears.
            sortListView()

            return true
        }

        return false
    }

    // Insert on Map
    fun insertAt(arr : Map<String, CurrencyItem>, value : CurrencyItem, key : String, index : Int) : Map<String, CurrencyItem> {
        // arr   -map where you want to insert.
        // value -what you want to insert
        // index -where you want to insert. (0 based)
        val listValue = arr.values.toMutableList()
        // Keys and values are inserted at the same index, so pairs stay aligned. Inserting C at 1
        // into {A, B} gives {A, C, B}. The index must lie between 0 and the map size. A key that
        // already exists keeps its first place and takes the later value.
        val listKey = arr.keys.toMutableList()

        listValue.add(index, value);
        listKey.add(index, key);

        return listKey.zip(listValue).toMap()
    }

    override fun canBeDragged(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        // Dragging and swiping never apply to the same row state: the header does neither,
        // dragging needs edit mode and swiping needs normal mode.
        return if (position == 0 || !editType) false else super.canBeDragged(item, viewHolder, position)
    }

    override fun canBeSwiped(item: CurrencyItem, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position == 0 || editType) false else super.canBeSwiped(item, viewHolder, position)
    }

    /**
     * Shown index (position - 1) of the row where the current drag began, or -1 when no drag is in
     * progress.
     */
    var positionOldDrag = -1
    override fun onDragStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = true

        // Only the first call of a drag records the start, so the original index is kept until
        // onDragFinished resets it.
        if (positionOldDrag == -1) {
            positionOldDrag = viewHolder.position - 1
        }

        super.onDragStarted(item, viewHolder)
    }

    override fun onDragFinished(item: CurrencyItem, viewHolder: ViewHolder) {
        waitRemove = false

        super.onDragFinished(item, viewHolder)

        // Update SelectedBit. The positions are the shown rows'; selectedBit and currencies can
        // hold symbols that are not shown, so the dragged key goes to the drop row's key's place.
        val toSwapItem = currenciesShow.keys.elementAt(positionOldDrag)
        // currenciesShow still holds the order from before the drag, so this is the key that sat
        // at the drop spot.
        val strKeyDrop = currenciesShow.keys.elementAt(viewHolder.position - 1)
        val indexDropBit = selectedBit.indexOf(strKeyDrop)

        selectedBit.remove(toSwapItem)
        // The drop index is taken before removal, so the dragged key lands just past the drop key
        // when moving down and just before it when moving up. Dragging A onto C in [A, B, C, D]
        // gives [B, C, A, D]; dragging D onto B gives [A, D, B, C].
        selectedBit.add(indexDropBit, toSwapItem)

        // Update selected
        var toSwapItemKey = currencies.keys.toMutableList()
        val indexOld = toSwapItemKey.indexOf(toSwapItem)
        val indexDrop = toSwapItemKey.indexOf(strKeyDrop)

        toSwapItemKey.removeAt(indexOld)
        // The same remove-then-insert is applied to currencies, so its "Favor" order matches
        // selectedBit. The value list below gets the same indices so each key keeps its item.
        toSwapItemKey.add(indexDrop, toSwapItem)

        var toSwapItemValue = currencies.values.toMutableList()

        toSwapItemValue.removeAt(indexOld)
        toSwapItemValue.add(indexDrop, item)

        currencies = toSwapItemKey.zip(toSwapItemValue).toMap()

        var strSaved = ""
        for(cur in selectedBit){
            strSaved += "$cur,"
        }

        if(strSaved.length == 0 && context != null)
            strSaved = PreferenceManager.getInstance(context!!).defaultBitShow

        if (strSaved.endsWith(","))
            strSaved = strSaved.substring(0, strSaved.length - 1)

        if (context != null)
            (PreferenceManager.getInstance(context).setSelectedBitShow(strSaved));

        // Cleared before re-sorting so the next drag records a fresh start.
        positionOldDrag = -1

        sortListView()
    }

    override fun onSwipeStarted(item: CurrencyItem, viewHolder: ViewHolder) {
        // waitRemove stays true from the start of a swipe until its animation ends.
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }

    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }

    val ITEMTYPE_HEADER = 1000

    override fun getItemCount(): Int {
        // One extra slot for the header at position 0, so the count comes from currenciesShow
        // rather than from listDrag.
        return currenciesShow.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == ITEMTYPE_HEADER) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            return ViewHolder(itemView)
        } else {
            // The row layout is chosen by editType when the holder is created, so holders made
            // before a toggle keep the old layout.
            if(!editType) {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
                return ViewHolder(itemView)
            } else {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_row_drag, parent, false)
                return ViewHolder(itemView)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            // Position 0 is always the header. Other positions use the library's view type, which
            // onCreateViewHolder treats as a normal row.
            return ITEMTYPE_HEADER

        return super.getItemViewType(position)
    }

    /**
     * true shows the percent change and false shows the absolute change.
     */
    var percentageOrValue = true
    /**
     * The ordered subset of currencies that becomes the rows, keyed like currencies. It is
     * replaced whole by sortListView, removeItem and init.
     */
    var currenciesShow: Map<String,CurrencyItem> = mapOf()

    init {
        // Starts in the order of currencies without applying strTextSort; sorting happens only
        // when sortListView runs.
        currenciesShow = currencies.filter { selectedBit.contains(it.key) }
    }
}
