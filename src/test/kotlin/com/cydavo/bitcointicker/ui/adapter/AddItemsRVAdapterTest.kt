package com.cydavo.bitcointicker.ui.adapter

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.databinding.ItemAddRowBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddItemsRVAdapterTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = PreferenceManager.getInstance(activity)

    private fun adapter(page: Int): AddItemsRVAdapter {
        // as AddItemsRVAFragment keys them: Dow Jones symbols with "USDT_"
        val currencies = listOf("USDT_MSFT", "USDT_AAPL", "TSLA").associateWith {
            CurrencyItem(-1, "100", "", "", "0", "", "", "", "", "", it, "USD", "", 0, "")
        }
        return AddItemsRVAdapter(currencies, ArrayList(prefs.selectedBitShow.split(",")), activity, page)
            .apply { fillSelectedListView() }
    }

    private fun AddItemsRVAdapter.row(position: Int): ItemAddRowBinding {
        val holder = onCreateViewHolder(FrameLayout(activity), 0) as AddItemsRVAdapter.ItemViewHolder
        onBindViewHolder(holder, position)
        return holder.binding
    }

    @Test
    fun eachTabListsItsIndexAndACheckBoxAddsOrRemovesTheSymbol() {
        prefs.setSelectedBitShow("AAPL")
        assertEquals(listOf("TSLA"), adapter(1).currenciesShow.keys.toList())
        val dow = adapter(0)
        assertEquals(listOf("USDT_AAPL", "USDT_MSFT"), dow.currenciesShow.keys.toList())

        val aapl = dow.row(0)
        val msft = dow.row(1)
        assertEquals(listOf("AAPL", true, "MSFT", false),
            listOf(aapl.itemtextview.text, aapl.checkbox.isChecked, msft.itemtextview.text, msft.checkbox.isChecked))

        msft.root.performClick()
        assertEquals("AAPL,MSFT", prefs.selectedBitShow)
        aapl.checkbox.performClick()
        msft.checkbox.performClick()
        // nothing left: the default list is stored
        assertEquals(prefs.defaultBitShow, prefs.selectedBitShow)
    }
}
