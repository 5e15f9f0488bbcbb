/*
 * Checks that MainFragment.sortListView returns the fetched quotes in the order of a symbol
 * selection, and drops any selected symbol that has no quote.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.cydavo.bitcointicker.models.CurrencyItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    @Test
    fun theSelectionOrdersTheQuotesAndASymbolWithoutQuoteIsLeftOut() {
        // Builds a quote that differs only by symbol. The symbol goes in the position that the
        // last assertion reads back as currencyId.
        val quote = { symbol: String -> CurrencyItem(-1, "1", "", "", "0", "", "", "", "", "", symbol, "USD", "", 0, "") }
        val fragment = MainFragment()
        fragment.currencies = listOf("TSLA", "AAPL", "NESN.SW").associateWith(quote)

        val sorted = fragment.sortListView(arrayListOf("AAPL", "FB", "NESN.SW", "TSLA"))!!

        assertEquals(listOf("AAPL", "NESN.SW", "TSLA"), sorted.keys.toList())
        assertEquals(sorted.keys.toList(), sorted.values.map { it.currencyId })
    }
}
