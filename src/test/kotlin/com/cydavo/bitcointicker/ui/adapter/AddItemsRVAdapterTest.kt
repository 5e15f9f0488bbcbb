/*
 * Checks that unchecking the only selected symbol in AddItemsRVAdapter stores the default list
 * rather than an empty selection. The test stores MSFT as the selection, builds the adapter on one
 * item keyed "USDT_MSFT", creates and binds the row at position 0, and clicks its checkbox.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddItemsRVAdapterTest {

    @Test
    fun uncheckingTheLastSelectedSymbolStoresTheDefaultList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = PreferenceManager.getInstance(activity)
        prefs.setSelectedBitShow("MSFT")
        val currencies = mapOf("USDT_MSFT" to CurrencyItem(-1, "100", "", "", "0", "", "", "", "", "", "USDT_MSFT", "USD", "", 0, ""))
        // fillSelectedListView runs before the row is created and bound.
        val adapter = AddItemsRVAdapter(currencies, arrayListOf("MSFT"), activity, 0).apply { fillSelectedListView() }
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0) as AddItemsRVAdapter.ItemViewHolder
        adapter.onBindViewHolder(row, 0)

        row.binding.checkbox.performClick()
        // The default list must be stored, not an empty one.
        assertEquals(prefs.defaultBitShow, prefs.selectedBitShow)
    }
}
