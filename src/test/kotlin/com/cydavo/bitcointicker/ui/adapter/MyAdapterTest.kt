/*
 * Tests MyAdapter.removeItem for a sorted list and for the removal of the last symbol. adapter()
 * stores the symbols as the comma-joined selection and builds the rows after a header placeholder.
 * It sorts them unless the mode is "Favor". Each removal is then checked against both the stored
 * selection and the adapter's currenciesShow map.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The removal rules beyond the home screen tests' swipe in favourite order. */
@RunWith(RobolectricTestRunner::class)
class MyAdapterTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = PreferenceManager.getInstance(activity)

    /** As MainFragment builds it: every item has id -1, the list's first item stands for the header. */
    private fun adapter(sort: String, vararg symbols: String): MyAdapter {
        // Each item's currencyId is its symbol, so the map passed to the adapter is keyed by
        // symbol.
        val items = symbols.map { CurrencyItem(-1, "192.00", "", "", "0", "", "", "", "", "", it, "USD", "", 0, "") }
        val rows = arrayListOf(CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, ""))
        rows.addAll(items)
        prefs.setSelectedBitShow(symbols.joinToString(","))
        val listener = object : MyAdapter.ItemClickListener {
            override fun onItemEdit(type: Boolean) {}
            override fun onItemAdd() {}
            override fun onItemClick(view: View, key: String) {}
        }
        // Only the sort modes call sortListView; "Favor" keeps the order given.
        return MyAdapter(DragDropSwipeRecyclerView(activity), false, items.associateBy { it.currencyId }, rows,
            ArrayList(symbols.toList()), sort, activity, listener).apply { if (sort != "Favor") sortListView() }
    }

    @Test
    fun aSortedRowTakesOutItsOwnSymbolAndTheLastOneGoneStoresTheDefaultList() {
        // Z-A shows TSLA first: the first row's item is TSLA's
        val sorted = adapter("Sort Z-A", "AAPL", "TSLA", "FB")
        // With Z-A, dataSet[1], the first row after the header, is TSLA; removing it must leave
        // "AAPL,FB" in the stored order, while currenciesShow keeps the sorted order FB, AAPL.
        sorted.removeItem(sorted.dataSet[1])
        assertEquals("AAPL,FB", prefs.selectedBitShow)
        assertEquals(listOf("FB", "AAPL"), sorted.currenciesShow.keys.toList())

        val single = adapter("Favor", "AAPL")
        // Removing the only symbol must store the default list.
        single.removeItem(single.dataSet[1])
        assertEquals(prefs.defaultBitShow, prefs.selectedBitShow)
    }
}
