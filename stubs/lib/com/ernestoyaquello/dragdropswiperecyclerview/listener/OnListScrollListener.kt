/*
 * Receives the list's scroll state changes and, for each scroll step, its main direction and its
 * distance in pixels.
 */
package com.ernestoyaquello.dragdropswiperecyclerview.listener

/** Stand-in for the DragDropSwipeRecyclerView library's scroll listener. */
interface OnListScrollListener {
    enum class ScrollState { IDLE, DRAGGING, SETTLING }
    enum class ScrollDirection { UP, DOWN, LEFT, RIGHT }

    fun onListScrollStateChanged(scrollState: ScrollState)

    fun onListScrolled(scrollDirection: ScrollDirection, distance: Int)
}
