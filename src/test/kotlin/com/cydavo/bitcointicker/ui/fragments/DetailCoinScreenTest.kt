/*
 * Tests the stock detail screen reached by tapping a home row, under Robolectric against a
 * MarketDataServer. openFromHome waits for the home list and clicks the row whose label matches
 * the symbol. The tests compare the quote cells and the badge drawable with fixed values, and
 * compare the year range with one computed from the YahooFinance client's daily bars. Time is
 * advanced on the main looper to observe the 5-second refresh, and touch events built with
 * MotionEvent.obtain drive the chart pager and the page indicator. Other tests cover the
 * full-screen chart activity, the bottom bar's tools, and the return home when back finds no
 * detail screen.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.BottomChartSegement
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.jalvatix.YahooFinance
import com.jalvatix.histquotes2.QueryInterval
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stock detail screen, its chart pages, its bottom bar and the full-screen chart, reached from home. */
@RunWith(RobolectricTestRunner::class)
class DetailCoinScreenTest {
    /**
     * Each test instance gets its own server, which stop() shuts down after the test.
     */
    private val server = MarketDataServer.start()

    @After
    fun stop() = server.stop()

    private fun MainMenu.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives the drawable resource the percent badge's background was created from. The tests
     * compare it with the up, down and unchanged drawables.
     */
    private fun MainMenu.badge() = shadowOf(findViewById<View>(R.id.layoutPercent).background).createdFromResId

    /** Launches the app and taps the home row of [symbol]. */
    private fun openFromHome(symbol: String): MainMenu {
        val activity = AppDriver.launch(server)
        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        // More than one item is needed because position 0 is the header, not a quote row.
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        // Children from index 1 on skip the header. Row labels omit ".SW", so the suffix is
        // removed from the symbol before matching.
        val row = (1 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemtextview).text.toString() == symbol.removeSuffix(".SW") }
        row.findViewById<View>(R.id.rlSwipedItem).performClick()
        AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
        return activity
    }

    /** "low / high" over the year's daily bars and "open / close" of the last one, as served. */
    private fun yearRange(symbol: String): List<String> {
        // The range starts one year back at midnight: the hour is set to 0 and the minutes,
        // seconds and milliseconds are cleared.
        val from = Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }
        val bars = YahooFinance.get(symbol, from, Calendar.getInstance(), QueryInterval.oneday).history
        // The same display2StringForPrice formatting the screen uses is applied here, so the
        // expected text matches the cells character for character.
        val price = { v: java.math.BigDecimal -> Utils.display2StringForPrice(v.toDouble().toString()) }
        // The first entry is the lowest low and highest high over all bars, and the second is the
        // last bar's open and close. minOf and last() throw if the history is empty.
        return listOf(price(bars.minOf { it.low }) + " / " + price(bars.maxOf { it.high }),
            price(bars.last().open) + " / " + price(bars.last().close))
    }

    @Test
    fun aHomeRowShowsItsQuoteAndTheYearRangeRefreshedEvery5Seconds() {
        val activity = openFromHome("AAPL")

        assertEquals("AAPL", activity.text(R.id.tvTitle))
        // The price 192.00 with the change +2.40%. Large values are grouped with apostrophes and
        // given two decimals.
        assertEquals(listOf("AAPL", "192.00", "+2.40%", "191.98 / 192.03", "186.90 / 193.10", "2'985'000'000'000.00", "58'400'000.00"),
            listOf(R.id.desctextview, R.id.itemtextview, R.id.percentextview, R.id.textCell1, R.id.textCell2, R.id.textCell5, R.id.textCell6)
                .map { activity.text(it) })
        // A positive change gives the up badge.
        assertEquals(R.drawable.round_upprice, activity.badge())

        val expected = yearRange("AAPL")
        AppDriver.waitFor { activity.text(R.id.textCell4).takeIf { it.isNotEmpty() } }
        assertEquals(expected, listOf(activity.text(R.id.textCell3), activity.text(R.id.textCell4)))
        assertTrue(activity.text(R.id.tvHint).startsWith("Time Update: "))

        // let the start's two fetches land, then clear the cells: the next run 5 s later fills them again
        Thread.sleep(500)
        // The sleep lets the two replies reach the main queue, and idle() runs them, so they
        // cannot refill the cells after the test clears them.
        shadowOf(Looper.getMainLooper()).idle()
        listOf(R.id.tvHint, R.id.textCell3, R.id.textCell4).forEach { activity.findViewById<TextView>(it).text = "" }
        // At 4.9 s the next run has not fired, so the hint is still empty. The remaining 100 ms
        // reaches the 5 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals("", activity.text(R.id.tvHint))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        AppDriver.waitFor { activity.text(R.id.textCell4).takeIf { it.isNotEmpty() } }
        assertEquals(expected, listOf(activity.text(R.id.textCell3), activity.text(R.id.textCell4)))
        assertTrue(activity.text(R.id.tvHint).startsWith("Time Update: "))
    }

    @Test
    fun tappingTheChangeSwitchesPercentAndAbsoluteAndTheBadgeFollowsTheSign() {
        // Set before launch so that both the home list and the detail see the lowered price and
        // its negative change.
        server.row("NESN.SW").price = 99.50
        val activity = openFromHome("NESN.SW")
        assertEquals("NESN", activity.text(R.id.desctextview))
        assertEquals(R.drawable.round_downprice, activity.badge())
        assertEquals("-0.72%", activity.text(R.id.percentextview))

        // 99.5 − 99.5 / (1 + p) = 99.5 − 100.22, all four decimals right
        activity.findViewById<View>(R.id.percentextview).performClick()
        assertEquals("-0.7200", activity.text(R.id.percentextview))
        // Tapping the text switched to the absolute form. Tapping the badge layout switches back,
        // so both targets toggle the same mode.
        activity.findViewById<View>(R.id.layoutPercent).performClick()
        assertEquals("-0.72%", activity.text(R.id.percentextview))

        // back goes home; an unchanged quote opened from there gets the neutral badge
        activity.findViewById<View>(R.id.btn_back_state).performClick()
        val home = AppDriver.waitFor { activity.currentScreen() as? MainFragment }
        // Reuses home's own NESN.SW item with percentChange forced to "0", so only the change
        // differs from the earlier open.
        activity.openDetailCoin("NESN.SW", home.currencies!!["NESN.SW"]!!.copy(percentChange = "0"))
        AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
        assertEquals(R.drawable.round_unchangeprice, activity.badge())
        // A zero change is shown with a plus sign.
        assertEquals("+0.00%", activity.text(R.id.percentextview))
    }

    /** A finger dragged from right to left across [view]. */
    private fun swipeLeft(view: View) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Six x positions from 90% down to 10% of the width. The moves are spaced 20 ms apart in
        // event time.
        val xs = listOf(0.9f, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f).map { it * view.width }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0))
        xs.drop(1).forEachIndexed { i, x -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * (i + 1), MotionEvent.ACTION_MOVE, x, y, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * xs.size, MotionEvent.ACTION_UP, xs.last(), y, 0))
        // One second on the looper lets the pager finish settling before currentItem is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A tap on dot [index] of the page indicator (dots 16 dp apart, centred). */
    private fun tapDot(indicator: View, index: Int) {
        val spacing = 16 * indicator.resources.displayMetrics.density
        // Eight dots 16 dp apart span 7 spacings, so dot 0 sits at (width − 7·spacing) / 2. For
        // example, at density 1 and width 400, dot 0 is at 144 and dot 6 is at 240.
        val x = (indicator.width - 7 * spacing) / 2 + index * spacing
        val t = SystemClock.uptimeMillis()
        indicator.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        indicator.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theChartPagesLoadEachRangeAndMoveBySwipeAndByTheirDots() {
        val activity = openFromHome("AAPL")
        val detail = activity.currentScreen() as DetailCoinFragment
        val pages = AppDriver.waitFor {
            // Pages are sorted by their "param2" index, and the wait ends only when all eight
            // exist and each has chart data.
            detail.childFragmentManager.fragments.filterIsInstance<ChartFragment>().sortedBy { it.arguments!!.getInt("param2") }
                .takeIf { p -> p.size == 8 && p.all { it.binding.chart1.data != null } }
        }
        // Every page must carry the symbol and hold more than one point in its first data set.
        assertTrue(pages.all { it.arguments!!.getString("param1") == "AAPL" && it.binding.chart1.data.getDataSetByIndex(0).values.size > 1 })

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        swipeLeft(pager)
        assertEquals(1, pager.currentItem)
        swipeLeft(pager)
        assertEquals(2, pager.currentItem)
        // The dots jump directly to a page: from 2 to 6, then back to 0.
        tapDot(detail.binding.pageIndicatorView, 6)
        assertEquals(6, pager.currentItem)
        tapDot(detail.binding.pageIndicatorView, 0)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun theChartButtonStartsTheFullScreenChartWhoseRangeBarAndPagesMoveTogether() {
        val activity = openFromHome("AAPL")
        // This is the item the detail was opened with, which the chart button must pass on
        // unchanged.
        val item = (activity.currentScreen() as DetailCoinFragment).arguments!!.getSerializable("param2") as CurrencyItem

        activity.findViewById<View>(R.id.btn_chart).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenChart::class.java.name, intent.component!!.className)
        assertEquals("AAPL", intent.getStringExtra("param1"))
        assertEquals(item, intent.getSerializableExtra("currencyItem"))

        // Robolectric only records the started intent, so the chart activity is built from that
        // intent by hand.
        val chart = Robolectric.buildActivity(FullScreenChart::class.java, intent).setup().get()
        assertEquals(BottomChartSegement.time.D1, chart.binding.pageIndicatorView.timePosition)
        // A swipe on the pager moves the range bar from D1 to D5 along with the page.
        swipeLeft(chart.binding.viewPager)
        assertEquals(BottomChartSegement.time.D5, chart.binding.pageIndicatorView.timePosition)
        chart.binding.pageIndicatorView.findViewById<View>(R.id.y1).performClick()
        // The y1 segment selects page 4, whose chart must then load for the same symbol.
        assertEquals(4, chart.binding.viewPager.currentItem)
        val page = chart.supportFragmentManager.fragments.filterIsInstance<ChartFragment>().first { it.arguments!!.getInt("param2") == 4 }
        assertEquals("AAPL", page.arguments!!.getString("param1"))
        AppDriver.waitFor { page.binding.chart1.data }

        chart.binding.btnBackState.performClick()
        assertTrue(chart.isFinishing)
    }

    @Test
    fun theBottomBarOpensEachToolWithTheSymbolAndBackReturnsToTheDetail() {
        val activity = openFromHome("AAPL")
        // Lists each button, the screen it should show and the title expected on the toolbar. Both
        // calculator tools expect the same calculator title.
        val tools = listOf(
            Triple(R.id.btn_convert, ConvertFragment::class.java, R.string.convert_calculator),
            Triple(R.id.btn_percentage, PercentageFragment::class.java, R.string.calculator),
            Triple(R.id.btn_calculator, CalculatorFragment::class.java, R.string.calculator),
            Triple(R.id.btn_convert_calculator, TextualPercentageFragment::class.java, R.string.percentage),
            Triple(R.id.btn_trade, TradeCalculator::class.java, R.string.trade_calculator))
        for ((button, screen, title) in tools) {
            activity.findViewById<View>(button).performClick()
            val shown = AppDriver.waitFor { activity.currentScreen()?.takeIf { screen.isInstance(it) } }
            assertEquals("AAPL", shown.arguments!!.getString("param1"))
            assertEquals(activity.getString(title), activity.text(R.id.tvTitle))
            // the detail's 5-second refresh is stopped while another screen is shown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

            // Back from each tool must return to the detail with the same symbol, ready for the
            // next button.
            activity.onBackPressed()
            val detail = AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
            assertEquals("AAPL", detail.param1)
        }
    }

    @Test
    fun withoutASymbolTheDetailScreenReturnsHome() {
        val activity = AppDriver.launch(server)
        // the calculator from the drawer, then back: MainMenu pops back to a detail screen that is not there
        activity.binding.navView.menu.performIdentifierAction(R.id.nav_calculator, 0)
        AppDriver.waitFor { activity.currentScreen() as? CalculatorFragment }
        activity.onBackPressed()
        // Six seconds passes a full 5-second period before the test checks that home is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        AppDriver.waitFor { activity.currentScreen() as? MainFragment }
        assertEquals(activity.getString(R.string.home_stock), activity.text(R.id.tvTitle))
        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        // Home must also fill its list again: the header plus at least one row.
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
    }
}
