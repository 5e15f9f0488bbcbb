package com.cydavo.bitcointicker.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout manager of the trip costs list (DragDropSwipeRecyclerView).
 */
class DragDropSwipeRecyclerViewWrapContent(context: Context?) : LinearLayoutManager(context)
