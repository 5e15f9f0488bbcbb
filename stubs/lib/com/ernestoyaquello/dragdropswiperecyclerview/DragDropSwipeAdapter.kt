package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the DragDropSwipeRecyclerView library's adapter (no registry serves the library).
 * Binds each row with its item from [dataSet] and answers the list's drag and swipe questions;
 * the row's drag handle starts a drag.
 */
abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(dataSet: List<T>) :
    RecyclerView.Adapter<U>() {

    /** The rows; set to a new list, the adapter keeps a copy of it and shows it, as the library does. */
    var dataSet: List<T> = dataSet
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var recyclerView: RecyclerView? = null

    abstract fun getViewHolder(itemLayout: View): U

    abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    open fun canBeDragged(item: T, viewHolder: U, position: Int): Boolean = true

    open fun canBeDroppedOver(item: T, viewHolder: U, position: Int): Boolean = true

    open fun canBeSwiped(item: T, viewHolder: U, position: Int): Boolean = true

    open fun onDragStarted(item: T, viewHolder: U) {}

    open fun onDragFinished(item: T, viewHolder: U) {}

    open fun onSwipeStarted(item: T, viewHolder: U) {}

    open fun onSwipeAnimationFinished(viewHolder: U) {}

    override fun getItemCount(): Int = dataSet.size

    fun itemAt(position: Int): T? = dataSet.getOrNull(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: U, position: Int) {
        val item = itemAt(position) ?: return
        getViewToTouchToStartDraggingItem(item, holder, position)?.setOnTouchListener { _, event ->
            val list = recyclerView as? DragDropSwipeRecyclerView
            val at = holder.adapterPosition
            if (event.actionMasked == MotionEvent.ACTION_DOWN && list != null && at != RecyclerView.NO_POSITION) {
                itemAt(at)?.let { if (canBeDragged(it, holder, at)) list.startDrag(holder) }
            }
            false
        }
        onBindViewHolder(item, holder, position)
    }

    /** Moves the item in the data set while it is dragged, as the list shows it. */
    fun moveItem(from: Int, to: Int) {
        (dataSet as? MutableList<T>)?.let { it.add(to, it.removeAt(from)) }
        notifyItemMoved(from, to)
    }

    /** Drops the swiped item, unless the app's listener has already taken it out. */
    fun removeSwipedItem(item: T) {
        val list = dataSet as? MutableList<T>
        val index = list?.indexOfFirst { it === item } ?: -1
        if (index >= 0) list?.removeAt(index)
        notifyDataSetChanged()
    }
}
