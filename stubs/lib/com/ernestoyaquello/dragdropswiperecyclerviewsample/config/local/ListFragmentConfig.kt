package com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local

/**
 * Stand-in for the configuration of the DragDropSwipeRecyclerView library's sample app, which the
 * list screens read: the standard behind-swipe look (a background colour and an icon).
 */
class ListFragmentConfig(val isDrawingBehindSwipedItems: Boolean, val isUsingStandardItemLayout: Boolean)

val currentListFragmentConfig: ListFragmentConfig? = ListFragmentConfig(
    isDrawingBehindSwipedItems = true,
    isUsingStandardItemLayout = true
)
