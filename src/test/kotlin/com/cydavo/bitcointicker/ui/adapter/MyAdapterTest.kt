package com.cydavo.bitcointicker.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.autofit.et.lib.AutoFitEditText
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAdapterTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = PreferenceManager.getInstance(activity)
    private val calls = mutableListOf<String>()
    private lateinit var list: DragDropSwipeRecyclerView

    /** As MainFragment builds it: every item has id -1, the list's first item stands for the header. */
    private fun adapter(sort: String, vararg quotes: Pair<String, String>): MyAdapter {
        val items = quotes.map { (symbol, change) ->
            CurrencyItem(-1, "192.00", "", "", change, "", "", "", "", "", symbol, "USD", "", 0, "$symbol Inc.")
        }
        val rows = arrayListOf(CurrencyItem(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, ""))
        rows.addAll(items)
        list = DragDropSwipeRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        prefs.setSelectedBitShow(items.joinToString(",") { it.currencyId })
        val listener = object : MyAdapter.ItemClickListener {
            override fun onItemEdit(type: Boolean) { calls += "edit $type" }
            override fun onItemAdd() { calls += "add" }
            override fun onItemClick(view: View, key: String) { calls += "open $key" }
        }
        return MyAdapter(list, false, items.associateBy { it.currencyId }, rows,
            ArrayList(items.map { it.currencyId }), sort, activity, listener).apply { if (sort != "Favor") sortListView() }
    }

    private fun MyAdapter.boundRow(position: Int): View {
        val holder = onCreateViewHolder(list, getItemViewType(position))
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun removingARowTakesOutThatRowsSymbolInEverySortOrder() {
        val favor = adapter("Favor", "AAPL" to "0", "TSLA" to "0", "FB" to "0")
        favor.removeItem(favor.dataSet[2])
        assertEquals("AAPL,FB", prefs.selectedBitShow)
        assertEquals(listOf("AAPL", "FB"), favor.currenciesShow.keys.toList())
        assertTrue(favor.currencies.all { it.key == it.value.currencyId })

        // Z-A shows TSLA first: the first row's item is TSLA's
        val sorted = adapter("Sort Z-A", "AAPL" to "0", "TSLA" to "0", "FB" to "0")
        sorted.removeItem(sorted.dataSet[1])
        assertEquals("AAPL,FB", prefs.selectedBitShow)
        assertEquals(listOf("FB", "AAPL"), sorted.currenciesShow.keys.toList())

        // the last symbol gone, the default list is stored
        val single = adapter("Favor", "AAPL" to "0")
        single.removeItem(single.dataSet[1])
        assertEquals(prefs.defaultBitShow, prefs.selectedBitShow)
    }

    @Test
    fun headerControlsToggleEditOpenAddAndCycleTheSortOrder() {
        val adapter = adapter("Favor", "AAPL" to "0", "TSLA" to "0", "FB" to "0")
        val header = adapter.boundRow(0)

        header.findViewById<Button>(R.id.buttonEdit).performClick()
        header.findViewById<Button>(R.id.buttonAdd).performClick()
        assertEquals(listOf("edit true", "add"), calls)

        val orders = (1..3).map {
            header.findViewById<LinearLayout>(R.id.layoutSort).performClick()
            Triple(header.findViewById<TextView>(R.id.sorttextview).text.toString(), prefs.strTextSorted,
                adapter.currenciesShow.keys.joinToString(","))
        }
        assertEquals(listOf(
            Triple("Sort Z-A", "Sort Z-A", "TSLA,FB,AAPL"),
            Triple("Sort A-Z", "Sort A-Z", "AAPL,FB,TSLA"),
            Triple("Favor", "Favor", "AAPL,TSLA,FB")), orders)
    }

    @Test
    fun aRowOpensItsSymbolAndItsBadgeSwitchesAllRowsBetweenPercentAndValue() {
        val adapter = adapter("Favor", "AAPL" to "0.024", "TSLA" to "-0.04")
        val row = adapter.boundRow(1)
        row.findViewById<RelativeLayout>(R.id.rlSwipedItem).performClick()
        assertEquals(listOf("open AAPL"), calls)
        assertEquals("+2.40%", row.findViewById<AutoFitEditText>(R.id.percentextview).text.toString())

        row.findViewById<AutoFitEditText>(R.id.percentextview).performClick()
        // 192 against 192 / 1.024 = 187.50 the day before
        assertEquals("+4.5000", adapter.boundRow(1).findViewById<AutoFitEditText>(R.id.percentextview).text.toString())
        // 192 against 192 / 0.96 = 200
        assertEquals("-8.0000", adapter.boundRow(2).findViewById<AutoFitEditText>(R.id.percentextview).text.toString())
    }
}
