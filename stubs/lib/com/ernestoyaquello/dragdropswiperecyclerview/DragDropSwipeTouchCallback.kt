/*
 * Connects the ItemTouchHelper that DragDropSwipeRecyclerView attaches to the adapter's hooks and
 * to the list's swipe listener. It remembers the dragged item from onSelectedChanged until
 * clearView.
 */
package com.ernestoyaquello.dragdropswiperecyclerview

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

/**
 * Part of the DragDropSwipeRecyclerView stand-in: turns ItemTouchHelper's gestures into the
 * adapter's callbacks and the list's swipe listener, and paints the behind-swipe colour and icon.
 */
@Suppress("UNCHECKED_CAST")
class DragDropSwipeTouchCallback(private val list: DragDropSwipeRecyclerView) : ItemTouchHelper.Callback() {

    private var dragged: Any? = null
    private val paint = Paint()

    private val adapter: DragDropSwipeAdapter<Any?, DragDropSwipeAdapter.ViewHolder>?
        get() = list.adapter as? DragDropSwipeAdapter<Any?, DragDropSwipeAdapter.ViewHolder>

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val adapter = adapter ?: return 0
        val holder = viewHolder as DragDropSwipeAdapter.ViewHolder
        val position = holder.adapterPosition
        val item = adapter.itemAt(position) ?: return 0
        // Dragging is always up and down here, whereas the library takes its drag directions from
        // the list's orientation setting.
        val drag = if (adapter.canBeDragged(item, holder, position)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipe = if (adapter.canBeSwiped(item, holder, position))
            (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) and list.disabledSwipeFlags.inv() else 0
        return makeMovementFlags(drag, swipe)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        val holder = viewHolder as? DragDropSwipeAdapter.ViewHolder ?: return
        val adapter = adapter ?: return
        val item = adapter.itemAt(holder.adapterPosition) ?: return
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                dragged = item
                adapter.onDragStarted(item, holder)
            }
            ItemTouchHelper.ACTION_STATE_SWIPE -> adapter.onSwipeStarted(item, holder)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = adapter ?: return false
        val to = target.adapterPosition
        val targetItem = adapter.itemAt(to) ?: return false
        if (!adapter.canBeDroppedOver(targetItem, target as DragDropSwipeAdapter.ViewHolder, to)) return false
        adapter.moveItem(viewHolder.adapterPosition, to)
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val item = dragged ?: return
        dragged = null
        adapter?.onDragFinished(item, viewHolder as DragDropSwipeAdapter.ViewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = adapter ?: return
        val holder = viewHolder as DragDropSwipeAdapter.ViewHolder
        val position = holder.adapterPosition
        val item = adapter.itemAt(position) ?: return
        val swipeDirection = when (direction) {
            ItemTouchHelper.LEFT -> OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
            ItemTouchHelper.RIGHT -> OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT
            ItemTouchHelper.UP -> OnItemSwipeListener.SwipeDirection.DOWN_TO_UP
            else -> OnItemSwipeListener.SwipeDirection.UP_TO_DOWN
        }
        val listener = list.swipeListener as OnItemSwipeListener<Any?>?
        val kept = listener?.onItemSwiped(position, swipeDirection, item) ?: false
        if (!kept) adapter.removeSwipedItem(item)
        adapter.onSwipeAnimationFinished(holder)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val row = viewHolder.itemView
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val secondary = dX > 0
            val color = if (secondary) list.behindSwipedItemBackgroundSecondaryColor else list.behindSwipedItemBackgroundColor
            val left = if (secondary) row.left.toFloat() else row.right + dX
            val right = if (secondary) row.left + dX else row.right.toFloat()
            color?.let {
                paint.color = it
                c.drawRect(left, row.top.toFloat(), right, row.bottom.toFloat(), paint)
            }
            val iconId = if (secondary) list.behindSwipedItemIconSecondaryDrawableId else list.behindSwipedItemIconDrawableId
            iconId?.let { ContextCompat.getDrawable(list.context, it) }?.let { icon ->
                val size = minOf(icon.intrinsicWidth.coerceAtLeast(1), row.height)
                val top = row.top + (row.height - size) / 2
                val x = ((left + right) / 2).toInt() - size / 2
                icon.setBounds(x, top, x + size, top + size)
                icon.draw(c)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
