package com.ernestoyaquello.dragdropswiperecyclerview.listener

/**
 * Stand-in for the DragDropSwipeRecyclerView library's swipe listener. Returning false lets the
 * list drop the item from its data set; true keeps it there.
 */
interface OnItemSwipeListener<T> {
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT, DOWN_TO_UP, UP_TO_DOWN }

    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
