/*
 * Shows a header row and then one row per selected currency entry in a list whose rows can be
 * dragged or swiped, and saves the order and the selection. currencies holds every entry,
 * selectedBit lists the keys to show, and currenciesShow is the filtered and maybe sorted map that
 * each row position minus one indexes into. Header taps cycle the sort mode through onSortButton,
 * which rebuilds currenciesShow and saves the mode. In edit mode, drags and deletes rewrite
 * currencies and selectedBit, then save the selected keys as one comma-joined string through
 * PreferenceManager before re-sorting.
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
import com.cydavo.bitcointicker.models.TripCost
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * editType picks the row layout and decides whether rows drag (true) or swipe (false); strTextSort
 * is one of "Favor", "Sort Z-A" or "Sort A-Z", and any other value leaves the shown map as it was.
 */
class CostAdapter(
    val listView: DragDropSwipeRecyclerView,
    var editType: Boolean,
    var currencies: Map<String, TripCost>,
    var listDrag: ArrayList<TripCost>,
    var selectedBit: ArrayList<String>,
    var strTextSort: String,
    val context: AppCompatActivity?,
    val itemClickListener: ItemClickListener
) :
    DragDropSwipeAdapter<TripCost, CostAdapter.ViewHolder>(listDrag) {
    /**
     * Set from the header while it binds, so setTextTimer does nothing until the header has been
     * bound once.
     */
    var timetextview: TextView? = null
    /**
     * Set to true when a drag, swipe or delete starts, and back to false when a drag or swipe
     * animation ends; nothing in this class reads it.
     */
    var waitRemove: Boolean = false;
    /**
     * Returned by getItemViewType for position 0 only, so it needs to stay apart from the view
     * types the base adapter returns for rows.
     */
    val ITEMTYPE_HEADER = 1000
    /**
     * Keeps the order of currencies for "Favor" (filterKeys keeps the source order) and uses key
     * order for the other two modes.
     */
    var currenciesShow: Map<String, TripCost>
    /**
     * -1 means no drag is in progress; otherwise it holds the shown-row index (adapter position
     * minus one) where the current drag began.
     */
    var positionOldDrag = -1

    /**
     * Uses the same filter as "Favor", so the list starts in the stored order whatever strTextSort
     * holds.
     */
    init {
        currenciesShow = currencies.filterKeys {
            selectedBit.contains(it)
        }
    }

    /**
     * Rebuilds currenciesShow from the current currencies and selectedBit, so it must run after
     * any change to either of them.
     */
    fun sortListView() {
        if (strTextSort.equals("Favor")) {
            currenciesShow = currencies.filterKeys {
                selectedBit.contains(it)
            }
        } else if (strTextSort.equals("Sort Z-A")) {
            currenciesShow = currencies.filterKeys {
                selectedBit.contains(it)
            }.toSortedMap(compareByDescending { it })
        } else if (strTextSort.equals("Sort A-Z")) {
            currenciesShow = currencies.filterKeys {
                selectedBit.contains(it)
            }.toSortedMap(compareBy { it })
        }
        // The mode is saved on every re-sort, not only when the user changes it.
        context?.let {
            PreferenceManager.getInstance(it).setStrTextSorted(strTextSort)
        }

        // Refreshes the header label now, because the full rebind that follows may not reach the
        // header row in time.
        setTextTimer()
        notifyDataSetChanged()
    }

    override fun getViewHolder(itemLayout: View): ViewHolder {
        return ViewHolder(itemLayout)
    }

    /**
     * dragIcon is set only while binding a row in edit mode with "Favor"; in every other case it
     * stays as it was or null.
     */
    class ViewHolder : DragDropSwipeAdapter.ViewHolder {
        var dragIcon: ImageView? = null

        constructor(itemView: View) : super(itemView) {}
    }

    interface ItemClickListener {
        fun onItemAdd()
        fun onItemClick(view: View, key: String)
        fun onItemEdit(type: Boolean)
    }

    /**
     * The row layout is chosen when the holder is created, so switching editType only takes effect
     * for holders created after the switch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == ITEMTYPE_HEADER) {
            val v =
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_header, parent, false)
            holder = ViewHolder(v)
        } else {
            if (!editType) {
                val v =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_row, parent, false)
                holder = ViewHolder(v)
            } else {
                val v =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_row_drag, parent, false)
                holder = ViewHolder(v)
            }
        }
        return holder
    }

    /**
     * Only flips the flag and tells the listener; the listener has to trigger the rebuild that
     * changes the row layouts.
     */
    fun touchOnEditButton() {
        editType = !editType
        itemClickListener.onItemEdit(editType)
    }

    fun touchOnAddButton() {
        itemClickListener.onItemAdd()
    }

    /**
     * Cycles Favor → Sort Z-A → Sort A-Z → Favor and rotates the arrow to 90°, 270° and 0° to
     * match; the same angles are used again when the header binds.
     */
    fun onSortButton(itemViewHolder: ViewHolder?) {
        if (strTextSort.equals("Favor")) {
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                90f
            strTextSort = "Sort Z-A"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        } else if (strTextSort.equals("Sort Z-A")) {
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                270f
            strTextSort = "Sort A-Z"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        } else if (strTextSort.equals("Sort A-Z")) {
            itemViewHolder?.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                0f
            strTextSort = "Favor"
            itemViewHolder?.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
        }
        sortListView()
    }

    /**
     * The row content comes from currenciesShow by position, not from the item argument.
     */
    override fun onBindViewHolder(item: TripCost, viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) != ITEMTYPE_HEADER) {
            // Row positions start after the header, so position 1 maps to the first shown key; a
            // position past the end gives null and the row is left unbound.
            val key = currenciesShow.keys.elementAtOrNull(position - 1)
            if (key != null) {
                val value = currenciesShow.get(key)
                if (!editType) {
                    viewHolder.itemView?.findViewById<RelativeLayout>(R.id.rlSwipedItem)
                        ?.setOnClickListener {
                            itemClickListener.onItemClick(
                                viewHolder.itemView,
                                key
                            )
                        }
                } else {
                    // The drag handle is hidden unless the mode is "Favor", so the user can only
                    // reorder rows in the stored order.
                    viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewEdit)?.visibility =
                        View.GONE
                    if (strTextSort.equals("Favor")) {
                        viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewEdit)?.visibility =
                            View.VISIBLE;
                        viewHolder.dragIcon =
                            viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewEdit)
                    }

                    // value is captured when the row binds; removeItem later finds the entry by
                    // id.
                    viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewDelete)
                        ?.setOnClickListener {
                            if (value != null) {
                                removeItem(value)
                            }
                        }
                }
            }
        } else {

            viewHolder.itemView?.findViewById<TextView>(R.id.sorttextview)?.text = strTextSort
            // Keeps a reference to the header's time label so that later sorts can update it
            // without a rebind.
            timetextview = viewHolder.itemView?.findViewById<TextView>(R.id.timetextview)
            setTextTimer()
            if (strTextSort.equals("Favor")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                    0f
            } else if (strTextSort.equals("Sort Z-A")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                    90f
            } else if (strTextSort.equals("Sort A-Z")) {
                viewHolder.itemView?.findViewById<ImageView>(R.id.imageViewSortArrow)?.rotation =
                    270f
            }
            // The button label shows the action that comes next: "Done" while editing, "Edit"
            // otherwise.
            if (editType) {
                viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.text = "Done"
                context?.resources?.getColor(R.color.colorAccent)?.let {
                    viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)
                        ?.setTextColor(it)
                }
            } else {
                viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)?.text = "Edit"
                context?.resources?.getColor(android.R.color.holo_orange_dark)?.let {
                    viewHolder.itemView?.findViewById<Button>(R.id.buttonEdit)
                        ?.setTextColor(it)
                }
            }
        }
    }

    /**
     * Rows use their imageViewEdit as the drag handle; only the header falls back to dragIcon.
     */
    override fun getViewToTouchToStartDraggingItem(
        item: TripCost,
        viewHolder: ViewHolder,
        position: Int
    ): View? {
        if (getItemViewType(position) != ITEMTYPE_HEADER) {
            return viewHolder.itemView.findViewById<ImageView>(R.id.imageViewEdit)
        }
        return viewHolder.dragIcon
    }

    /**
     * Writes a 24-hour time of the current moment, for example "Sort A-Z: 14:05" or "Sort by
     * favorite: 14:05".
     */
    fun setTextTimer() {
        val date = Calendar.getInstance().time
        val sdf = SimpleDateFormat("HH:mm")
        val strDate = sdf.format(date)
        if (strTextSort.equals("Favor")) {
            timetextview?.text = "Sort by favorite: ${strDate}"
        } else {
            timetextview?.text = "${strTextSort}: ${strDate}"
        }
    }

    /**
     * Returns false and changes nothing when no shown entry has the item's id.
     */
    fun removeItem(item: TripCost): Boolean {
        var removed = false
        if (currenciesShow.values.map { it.id }.contains(item.id)) {
            waitRemove = true
            val key = currenciesShow.filterValues {
                it.id == item.id
            }.keys.firstOrNull()

            // Keys and values are split into two parallel lists; the key is removed by name and
            // the value with remove(item), which relies on TripCost equality.
            var currenciesList = ArrayList(currencies.keys.toList())
            var cursList = ArrayList(currencies.values.toList())

            if (key != null) {
                selectedBit.remove(key)
                currenciesList.remove(key)
                cursList.remove(item)
            }

            // Zipping pairs the lists by index, so both must lose the entry at the same position
            // or the keys end up paired with the wrong values.
            currencies = currenciesList.zip(cursList).toMap()

            // For example, selectedBit [a, b] becomes "a,b," here and "a,b" once the trailing
            // comma is cut off.
            var selectedBitsShow = ""
            for (value in selectedBit) {
                selectedBitsShow += "${value},"
            }
            // An empty selection is replaced with the default string from preferences, so the
            // saved value is not empty when a context is present.
            if (selectedBitsShow.length == 0) {
                context?.let {
                    selectedBitsShow = PreferenceManager.getInstance(it).getDefaultBitShow()
                }
            }
            if (selectedBitsShow.endsWith(",")) {
                selectedBitsShow = selectedBitsShow.substring(0, selectedBitsShow.length - 1)
            }
            context?.let {
                PreferenceManager.getInstance(it).setSelectedBitShow(selectedBitsShow)
            }

            sortListView()
            removed = true
        }

        return removed
    }

    /**
     * index has to be between 0 and the map size, or add throws; if key is already present, toMap
     * keeps one entry with the later value.
     */
    fun insertAt(arr: Map<String, TripCost>, value: TripCost, key: String, index: Int): Map<String, TripCost> {
        val list = arr.values.toMutableList()
        val listKey = arr.keys.toMutableList()
        list.add(index, value)
        listKey.add(index, key)
        return listKey.zip(list).toMap()
    }

    /**
     * Position 0 is the header and can never be dragged; rows can be dragged only in edit mode.
     */
    override fun canBeDragged(item: TripCost, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position != 0 && editType) {
            super.canBeDragged(item, viewHolder, position)
        } else {
            false
        }
    }

    /**
     * Swiping is the reverse of dragging: it is allowed only outside edit mode and never on the
     * header.
     */
    override fun canBeSwiped(item: TripCost, viewHolder: ViewHolder, position: Int): Boolean {
        return if (position != 0 && !editType) {
            super.canBeSwiped(item, viewHolder, position)
        } else {
            false
        }
    }

    override fun onDragStarted(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = true
        // The start index is only recorded when none is set, so a second start call in the same
        // drag does not overwrite it.
        if (positionOldDrag == -1) {
            positionOldDrag = viewHolder.position - 1
        }
        super.onDragStarted(item, viewHolder)
    }

    override fun onDragFinished(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = false
        super.onDragFinished(item, viewHolder)

        // Move the dragged entry to its new position and persist the new order. The positions
        // are the shown rows'; selectedBit and currencies can hold entries that are not shown, so
        // the dragged key goes to where the drop row's key stands.
        val selectDrag = currenciesShow.keys.elementAt(positionOldDrag)
        // With shown keys [a, b, c] and a drag from row index 0 to adapter position 3, selectDrag
        // is a and keyDrop is c.
        val keyDrop = currenciesShow.keys.elementAt(viewHolder.position - 1)
        // The drop key's index is read before the dragged key is removed, so in the example [a, b,
        // c] becomes [b, c] and a is inserted at 2, giving [b, c, a].
        val indexDropBit = selectedBit.indexOf(keyDrop)
        selectedBit.remove(selectDrag)
        selectedBit.add(indexDropBit, selectDrag)

        // Both indexes come from the full key order, so entries that are not shown keep their
        // places relative to each other.
        val indexOld = currencies.keys.indexOf(selectDrag)
        val indexDrop = currencies.keys.indexOf(keyDrop)
        val mainList = ArrayList(currencies.keys.toList())
        mainList.removeAt(indexOld)
        mainList.add(indexDrop, selectDrag)

        val valueOld = ArrayList(currencies.values.toList())
        valueOld.removeAt(indexOld)
        valueOld.add(indexDrop, item)

        // The dragged item is put in the value list at the same index as its key, which keeps each
        // key paired with its value.
        currencies = mainList.zip(valueOld).toMap()

        var selectedBitsShow = ""
        for (value in selectedBit) {
            selectedBitsShow += "${value},"
        }
        if (selectedBitsShow.length == 0) {
            context?.let {
                selectedBitsShow = PreferenceManager.getInstance(it).getDefaultBitShow()
            }
        }
        if (selectedBitsShow.endsWith(",")) {
            selectedBitsShow = selectedBitsShow.substring(0, selectedBitsShow.length - 1)
        }
        context?.let {
            PreferenceManager.getInstance(it).setSelectedBitShow(selectedBitsShow)
        }
        // Reset before the re-sort so that the next drag records a fresh start index.
        positionOldDrag = -1
        sortListView()
    }

    override fun onSwipeStarted(item: TripCost, viewHolder: ViewHolder) {
        waitRemove = true
        super.onSwipeStarted(item, viewHolder)
    }

    override fun onSwipeAnimationFinished(viewHolder: ViewHolder) {
        waitRemove = false
        super.onSwipeAnimationFinished(viewHolder)
    }

    /**
     * The header adds one, so an empty selection still shows one row.
     */
    override fun getItemCount(): Int {
        return currenciesShow.size + 1//+1 for header
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return ITEMTYPE_HEADER else return super.getItemViewType(position)
    }
}
