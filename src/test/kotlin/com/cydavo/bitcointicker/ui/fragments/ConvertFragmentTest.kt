/*
 * Exercises the converter screen inside MainMenu under Robolectric against a MarketDataServer. The
 * screen is reached from the drawer, from openConvertFragment, and from the detail screen's
 * convert button. The symbol list, price and stats arrive asynchronously, so loaded() polls
 * through AppDriver.waitFor until the screen, the spinner's entries and the current price are
 * present. The tests then cover the chips, the stats cells, the keypad converting between quantity
 * and amount, the tablet tabs, the stored ticker row, the failure toast and the bottom bar. Each
 * test starts its own server and stops it afterwards.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.room.database.MyDb
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The converter, reached from the drawer and from another screen's convert button, on the stand-in's quotes. */
@RunWith(RobolectricTestRunner::class)
class ConvertFragmentTest {
    private val server = MarketDataServer.start()
    /**
     * Set either by fromDrawer or directly in a test. Every helper reads views through it, so no
     * helper may run before a launch.
     */
    private lateinit var activity: MainMenu

    @After
    fun stop() = server.stop()

    private fun fromDrawer() {
        activity = AppDriver.launch(server)
        drawer(R.id.nav_convert)
        loaded()
    }

    /**
     * Only the symbol and a few fixed values are filled in. The price and stats checked after
     * opening with this item must therefore come from the server, not from the item.
     */
    private fun item(symbol: String) = CurrencyItem(-1, "1", "", "", "0", "", "", "", "", "", symbol, "USD", "", 0, "")

    private fun drawer(id: Int) {
        // Runs the menu action as a tap on the drawer entry would, then calls waitFor with a
        // condition that is met at once.
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
        AppDriver.waitFor { true }
    }

    /** Waits for the converter, its symbol list and its price. */
    private fun loaded() {
        // The screen is awaited first because the spinner and price field that the next waits look
        // up belong to ConvertFragment.
        AppDriver.waitFor { activity.currentScreen() as? ConvertFragment }
        AppDriver.waitFor { spinner().adapter?.takeIf { it.count > 0 } }
        // The price field stays empty until the price has arrived.
        AppDriver.waitFor { text(R.id.etBTCCurrent).takeIf { it.isNotEmpty() } }
    }

    private fun spinner() = activity.findViewById<Spinner>(R.id.spnrCrypto)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun tap(vararg ids: Int) = ids.forEach { activity.findViewById<View>(it).performClick() }
    /**
     * The assertion matters because the keypad edits whichever field has focus, so a refused focus
     * would send the keys elsewhere.
     */
    private fun focus(id: Int) = assertTrue(activity.findViewById<EditText>(id).requestFocus())
    private fun selected() = spinner().selectedItem as String

    private fun select(chip: Int): String {
        tap(chip)
        // A chip counts as selected only when the spinner's selected symbol equals the chip's own
        // text. That symbol is returned so the test can compare it.
        return AppDriver.waitFor { selected().takeIf { it == text(chip) } }
    }

    @Test
    fun fromTheDrawerTheSortedListLoadsAndTheChipsSelectTheirSymbol() {
        fromDrawer()
        val symbols = (0 until spinner().count).map { spinner().getItemAtPosition(it) }
        // The list arrives sorted alphabetically, so AAPL comes first and is selected by default
        // with its price 192.
        assertEquals(listOf("AAPL", "AMZN", "FB", "GOOG", "IBM", "JPM", "KO", "MSFT", "NFLX", "NVDA", "TSLA"), symbols)
        assertEquals("AAPL", selected())
        assertEquals("192", text(R.id.etBTCCurrent))

        assertEquals(listOf("AAPL", "TSLA", "FB"), listOf(R.id.chipBTC, R.id.chipETH, R.id.chipLTC).map(::text))
        // Only three chips carry symbols here. The fourth is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chipDASH).visibility)
        assertEquals("TSLA", select(R.id.chipETH))
        // Selecting TSLA must also replace the price, so the wait is for TSLA's 248.5 rather than
        // only the selection.
        AppDriver.waitFor { text(R.id.etBTCCurrent).takeIf { it == "248.5" } }
        assertEquals("FB", select(R.id.chipLTC))
        assertEquals("AAPL", select(R.id.chipBTC))
    }

    @Test
    fun theGivenSymbolIsSelectedWithItsPriceStatsAndYearRange() {
        activity = AppDriver.launch(server)
        activity.openConvertFragment("NESN.SW", item("NESN.SW")) // as the other screens' convert buttons do
        loaded()
        assertEquals("NESN.SW", selected())
        // The spinner's row view shows the symbol without ".SW", while the selected item keeps the
        // suffix.
        val row = spinner().adapter.getView(spinner().selectedItemPosition, null, spinner())
        assertEquals("NESN", row.findViewById<TextView>(R.id.text).text.toString())
        assertEquals("99.84", text(R.id.etBTCCurrent))
        assertEquals("CHF", text(R.id.tvQuantityUSD))
        assertEquals("99.82 / 99.86", text(R.id.textCell1))
        assertEquals("99.50 / 100.40", text(R.id.textCell2))
        // Large stats are grouped with apostrophes and shown with two decimals.
        assertEquals("264'700'000'000.00", text(R.id.textCell5))
        assertEquals("3'400'000.00", text(R.id.textCell6))

        // one year of daily bars around the price: the range holds the price and the last open/close
        val range = AppDriver.waitFor { text(R.id.textCell3).takeIf { "-" !in it } }.split(" / ").map { it.toDouble() }
        val lastBar = AppDriver.waitFor { text(R.id.textCell4).takeIf { "-" !in it } }.split(" / ").map { it.toDouble() }
        assertTrue(range[0] < 99.84 && 99.84 < range[1])
        assertTrue(lastBar.all { it > range[0] && it < range[1] })
    }

    @Test
    fun theKeypadEditsTheFocusedFieldAndConvertsBothWays() {
        fromDrawer() // AAPL at 192
        focus(R.id.etBTC)
        // The second '.' is refused because 2.5 already has a dot. Then 2.5 x 192 = 480 goes into
        // the amount field.
        tap(R.id.tv2, R.id.tvDot, R.id.tv5, R.id.tvDot)
        assertEquals("2.5", text(R.id.etBTC))
        assertEquals("480", text(R.id.etCurrency))

        focus(R.id.etCurrency)
        tap(R.id.tvClear)
        assertEquals("" to "", text(R.id.etCurrency) to text(R.id.etBTC))
        tap(R.id.tv9, R.id.tv6, R.id.tv0, R.id.tv0)
        // Typing the amount 9600 gives 9600 / 192 = 50 as the quantity, and the amount is shown
        // grouped as 9'600.
        assertEquals("9'600" to "50", text(R.id.etCurrency) to text(R.id.etBTC))
        // Going by the assertions, tenRaise3 moves the decimal point three places left (9'600 to
        // 9.6), and the quantity follows: 9.6 / 192 = 0.05.
        tap(R.id.tenRaise3)
        assertEquals("9.6" to "0.05", text(R.id.etCurrency) to text(R.id.etBTC))
        // tenRaise2 moves it two places: 9.6 becomes 0.096 and the quantity becomes 0.0005.
        tap(R.id.tenRaise2)
        assertEquals("0.096" to "0.0005", text(R.id.etCurrency) to text(R.id.etBTC))
        // Backspace drops the last digit, so 0.096 becomes 0.09. The quantity 0.09 / 192 =
        // 0.00046875 fits in 8 decimals and is shown in full.
        tap(R.id.tvBack)
        assertEquals("0.09" to "0.00046875", text(R.id.etCurrency) to text(R.id.etBTC))
        tap(R.id.tv1) // 0.091 / 192 = 0.000473958.. kept to 8 decimals
        assertEquals("0.00047396", text(R.id.etBTC))
    }

    @Test
    fun editingThePriceSetsTheAmountAndAnEmptyOrZeroPriceClearsIt() {
        fromDrawer() // AAPL at 192
        focus(R.id.etBTC)
        tap(R.id.tv3)
        // A quantity of 3 at 192 gives the amount 576.
        assertEquals("576", text(R.id.etCurrency))

        focus(R.id.etBTCCurrent)
        tap(R.id.tvClear, R.id.tv2, R.id.tv0, R.id.tv0)
        // Editing the price recomputes the amount from the kept quantity: 3 x 200 = 600.
        assertEquals("600", text(R.id.etCurrency))
        tap(R.id.tvClear)
        // With no price, the amount is cleared but the quantity 3 stays. A price of 0 has the same
        // effect.
        assertEquals("" to "3", text(R.id.etCurrency) to text(R.id.etBTC))
        tap(R.id.tv0)
        assertEquals("" to "3", text(R.id.etCurrency) to text(R.id.etBTC))

        // no quantity from an amount at price 0: the quantity stays
        focus(R.id.etCurrency)
        tap(R.id.tv5)
        assertEquals("5" to "3", text(R.id.etCurrency) to text(R.id.etBTC))
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-large")
    fun theTabsSwitchTheKeypadAndTheStatsOnTheTabletLayout() {
        fromDrawer()
        // The large-screen qualifiers pick the layout in which the keypad and the stats are
        // separate views toggled by chips.
        val keypad = activity.findViewById<View>(R.id.viewCalculator)
        val stats = activity.findViewById<View>(R.id.viewStats)
        assertEquals(View.VISIBLE to View.GONE, keypad.visibility to stats.visibility)
        tap(R.id.chipInfo)
        assertEquals(View.GONE to View.VISIBLE, keypad.visibility to stats.visibility)
        tap(R.id.chipCalculator)
        assertEquals(View.VISIBLE to View.GONE, keypad.visibility to stats.visibility)
    }

    @Test
    fun updatePricesStoresTheTickerAndALaterUpdateWithTheServerStoppedReportsNoInternet() {
        fromDrawer()
        // The update on opening shows a ProgressDialog. By the time the "Prices Updated" toast
        // appears, that dialog is no longer showing.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Prices Updated" } }
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Updating Prices", shadowOf(dialog).message.toString())
        assertFalse(dialog.isShowing)
        // Reads the app's Room database directly. The row id joins "USDT_" with the symbol, and
        // the query is repeated until the row has been written.
        val db = MyDb.getInstance(RuntimeEnvironment.getApplication())!!.openHelper.readableDatabase
        val row = AppDriver.waitFor {
            db.query("SELECT last, percentChange FROM price WHERE id = ?", arrayOf("USDT_AAPL")).use { c ->
                if (c.moveToFirst()) c.getString(0) + " " + c.getString(1) else null
            }
        }
        assertEquals("192.0 0.024", row)

        // a second visit waits for its own reply instead of showing the first one's result
        ShadowToast.reset()
        // With the server stopped, the second visit's update cannot succeed, so its only toast
        // must be the failure message.
        server.stop()
        drawer(R.id.nav_home)
        drawer(R.id.nav_convert)
        AppDriver.waitFor { activity.currentScreen() as? ConvertFragment }
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Unable to Upate Prices" } }
        // Exactly one toast means the second visit did not also show the first visit's "Prices
        // Updated".
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse((ShadowDialog.getLatestDialog() as ProgressDialog).isShowing)
    }

    @Test
    fun theBottomBarOpensTheOtherScreensWithTheSymbol() {
        activity = AppDriver.launch(server)
        // Starting on the detail screen lets the test check both the convert button's hand-off
        // and, at the end, the back button's return.
        activity.openDetailCoin("NFLX", item("NFLX"))
        AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
        tap(R.id.btn_convert) // the detail screen's convert button
        loaded()
        assertEquals("NFLX", selected())

        tap(R.id.btn_chart)
        val chart = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenChart::class.java.name, chart.component?.className)
        assertEquals("NFLX", chart.getStringExtra("param1"))
        val screens = mapOf(R.id.btn_percentage to PercentageFragment::class.java, R.id.btn_calculator to CalculatorFragment::class.java,
            R.id.btn_trade to TradeCalculator::class.java, R.id.btn_convert_calculator to TextualPercentageFragment::class.java)
        for ((button, screen) in screens) {
            tap(button)
            val shown = AppDriver.waitFor { activity.currentScreen()?.takeIf { screen.isInstance(it) } }
            assertEquals("NFLX", shown.arguments?.getString("param1"))
            // Each tool is left by reopening the converter with a null item, so the next button is
            // tapped on ConvertFragment again.
            activity.openConvertFragment("NFLX", null)
            AppDriver.waitFor { activity.currentScreen() as? ConvertFragment }
        }
        // The back button must return to the detail screen the converter came from, still on NFLX.
        tap(R.id.btn_back_state)
        val detail = AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
        assertEquals("NFLX", detail.arguments?.getString("param1"))
    }
}
