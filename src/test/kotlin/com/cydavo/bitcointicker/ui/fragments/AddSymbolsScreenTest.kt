/*
 * Tests the add-symbols screen, AddItemsRVAFragment, against the market-data server on a tall
 * screen so its lists fit. openAddSymbols launches the app, checks the home rows, and taps Add in
 * the home list's header row. It then waits for the screen and for its first tab to list the Dow
 * symbols. pageView finds a tab page's fragment among the screen's child fragments by its
 * "ARG_PARAM" index, and page gives that page's list. The tests check the tab contents, how
 * checking rows changes the stored selection and the home list, and search.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.AppSingletons
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.MainMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add-symbols screen, opened from home's Add, on the market-data stand-in's quotes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class AddSymbolsScreenTest {
    private val server = MarketDataServer.start()
    private lateinit var activity: MainMenu

    /**
     * The expected contents of the two tabs, in the order their rows appear.
     */
    private val dow = listOf("AAPL", "IBM", "JPM", "KO", "MSFT")
    private val nasdaq = listOf("AMZN", "FB", "GOOG", "NESN", "NFLX", "NVDA", "ROG", "TSLA", "ZURN")

    @After
    fun stop() = server.stop()

    private fun openAddSymbols(vararg home: String = DEFAULT_ROWS): AddItemsRVAFragment {
        activity = AppDriver.launch(server)
        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        list.assertSymbols(*home)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buttonAdd).performClick()
        val screen = AppDriver.waitFor { activity.currentScreen() as? AddItemsRVAFragment }
        assertSymbols(dow) { page(0)?.rows() }
        return screen
    }

    /** The view of the tab page [index] now shown. */
    private fun pageView(index: Int): View? = (activity.currentScreen() as? AddItemsRVAFragment)?.childFragmentManager?.fragments
        ?.filterIsInstance<AddItemsRVAFragment.CryptoToUSDFragment>()
        ?.lastOrNull { it.isAdded && !it.isRemoving && it.arguments?.getInt("ARG_PARAM") == index }?.view

    private fun page(index: Int): RecyclerView? = pageView(index)?.findViewById(R.id.itemsrv)

    @Test
    fun addOpensTheTwoIndexTabsListingTheirSymbolsWithPrices() {
        val screen = openAddSymbols()
        assertSymbols(nasdaq) { page(1)?.rows() }
        val aapl = page(0)!!.rows()[0]
        assertEquals(listOf("192.00", "Apple Inc.", "USD"), listOf(R.id.pricetextview, R.id.desctextview, R.id.currencytextview).map { aapl.text(it) })
        // AAPL is on the home list, so its row is checked; IBM's is not.
        assertEquals(listOf(true, false), page(0)!!.rows().let { listOf(it[0], it[1]) }.map { it.findViewById<CheckBox>(R.id.checkbox).isChecked })

        screen.requireView().findViewById<RadioButton>(R.id.buttonCrypto).performClick()
        // The crypto radio button must switch the pager to the second tab.
        assertEquals(1, screen.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun aSelectedSymbolWhoseLettersStandInADowSymbolIsAskedForAndListedInTheOtherTab() {
        // "T" is no Dow symbol, though MSFT and TRV hold its letter
        AppSingletons.reset()
        // Stored before the launch so that home shows AAPL and T.
        prefs.setSelectedBitShow("AAPL,T")
        openAddSymbols("AAPL", "T")
        // the NASDAQ 100 symbols the stand-in knows, and T
        assertSymbols(listOf("AMZN", "FB", "GOOG", "NFLX", "NVDA", "T", "TSLA")) { page(1)?.rows() }
    }

    @Test
    fun checkingAndUncheckingRowsChangesTheWatchListShownOnReturn() {
        openAddSymbols()
        // Clicking MSFT's whole row, row 4, selects it; on the second tab, clicking row 7's
        // checkbox (TSLA) removes it.
        page(0)!!.rows()[4].performClick()
        assertSymbols(nasdaq) { page(1)?.rows() }
        page(1)!!.rows()[7].findViewById<CheckBox>(R.id.checkbox).performClick()
        // TSLA is gone and MSFT is appended last; the Swiss symbols are stored with ".SW".
        assertEquals("AAPL,FB,ROG.SW,NESN.SW,ZURN.SW,MSFT", prefs.selectedBitShow)

        activity.onBackPressed()
        val list = AppDriver.waitFor { (activity.currentScreen() as? MainFragment)?.view?.findViewById<RecyclerView>(R.id.itemsrv) }
        // Home must show the new order, with the Swiss symbols shown without their ".SW" suffix.
        list.assertSymbols("AAPL", "FB", "ROG", "NESN", "ZURN", "MSFT")
    }

    @Test
    fun typingInTheSearchFieldListsWhatTheSearchFinds() {
        openAddSymbols()
        val field = pageView(0)!!.findViewById<EditText>(R.id.searchView)
        // by the company's name
        field.setText("netflix")
        assertSymbols(listOf("NFLX")) { page(0)?.rows() }
        val nflx = page(0)!!.rows()[0]
        assertEquals(listOf("Netflix Inc.", "465.74"), listOf(nflx.text(R.id.desctextview), nflx.text(R.id.pricetextview)))
        nflx.performClick()
        // The symbol found by search is appended at the end of the stored selection.
        assertEquals("AAPL,TSLA,FB,ROG.SW,NESN.SW,ZURN.SW,NFLX", prefs.selectedBitShow)

        field.setText("")
        // Emptying the field must bring back the full Dow list.
        assertSymbols(dow) { page(0)?.rows() }
    }
}
