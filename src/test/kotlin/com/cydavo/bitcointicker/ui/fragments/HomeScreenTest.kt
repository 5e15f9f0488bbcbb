/*
 * Tests the home watch list shown at app start and defines internal helpers for lists, waiting
 * assertions and touch drags. A test launches MainMenu against a MarketDataServer and waits for
 * the six default symbols. It then acts through clicks, drags, preference changes or main-looper
 * time, and waits until the list shows the outcome. Drags go through frames(), which advances the
 * clock 16 ms and draws the window at each step so that animations and the list's touch handling
 * see time pass. The selected symbols are a comma-separated preference, selectedBitShow, which
 * several tests set and check.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.AppSingletons
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.MainMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Home's row labels in the default order. The stored list keeps ".SW" on the Swiss symbols, but
 * the labels drop it.
 */
internal val DEFAULT_ROWS = arrayOf("AAPL", "TSLA", "FB", "ROG", "NESN", "ZURN")

/**
 * A getter, so each read asks getInstance for the current Robolectric application instead of
 * keeping an instance from an earlier test.
 */
internal val prefs: PreferenceManager get() = PreferenceManager.getInstance(RuntimeEnvironment.getApplication())

/** The rows laid out from adapter position [from] on. */
internal fun RecyclerView.rows(from: Int = 0): List<View> =
    (from until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Waits until [shown] gives [expected]. */
internal fun <T> assertShown(expected: T, shown: () -> T?) {
    try {
        // Polls with 5000 passed to waitFor until the value equals expected. If that wait ends in
        // an AssertionError, assertEquals reports the expected value against the latest one.
        AppDriver.waitFor(5000) { shown()?.takeIf { it == expected } }
    } catch (e: AssertionError) {
        assertEquals(expected, shown())
    }
}

/** Waits until [rows] show the [symbols]. */
internal fun assertSymbols(symbols: List<String>, rows: () -> List<View>?) =
    assertShown(symbols) { rows()?.map { it.text(R.id.itemtextview) } }

/** Home's list: its rows after the header. */
internal fun RecyclerView.assertSymbols(vararg symbols: String) = assertSymbols(symbols.toList()) { rows(1) }

/**
 * Runs frames of 16 ms on the clock, drawing the window at each frame's time so that view
 * animations advance too (no surface draws it here).
 */
internal fun MainMenu.frames(count: Int) {
    val decor = window.decorView
    // An offscreen bitmap the size of the decor view, drawn into at each frame. The decor must
    // already be laid out, since a zero width or height makes createBitmap throw.
    val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
    // The decor's attach info is read by reflection so that its drawing time can be set before
    // each draw.
    val attachInfo = ReflectionHelpers.getField<Any>(decor, "mAttachInfo")
    repeat(count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Set to the clock just advanced, so each draw runs at this frame's time and view
        // animations move on by 16 ms.
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis())
        decor.draw(canvas)
    }
}

/** A finger put on [view] at ([x], [y]) and drawn by ([dx], [dy]) in ten moves, a frame each. */
internal fun MainMenu.drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, part: Float) {
        // Every event shares the down time. Its position is the start plus the given fraction of
        // (dx, dy).
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        frames(1)
    }
    send(MotionEvent.ACTION_DOWN, 0f)
    // Ten moves at tenths of the distance, each followed by one frame. For example, dy 300 gives
    // steps of 30 px.
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, i / 10f)
    send(MotionEvent.ACTION_UP, 1f)
    // Forty frames, 640 ms of clock, let the release animations finish before the test reads the
    // list.
    frames(40)
}

/** The home screen from the app's start, on the market-data stand-in's quotes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class HomeScreenTest {
    private val server = MarketDataServer.start()
    private lateinit var activity: MainMenu
    private lateinit var list: RecyclerView

    @After
    fun stop() = server.stop()

    private fun start() {
        activity = AppDriver.launch(server)
        list = activity.findViewById(R.id.itemsrv)
        // start() returns only once the six default rows are shown.
        list.assertSymbols(*DEFAULT_ROWS)
    }

    /**
     * Position 0 is the header holding the sort, add and edit controls and the update time.
     */
    private fun header() = list.findViewHolderForAdapterPosition(0)!!.itemView

    private fun badges() = list.rows(1).map { it.text(R.id.percentextview) }

    @Test
    @Config(qualifiers = "large")
    fun theWatchListShowsEachSelectedSymbolWithItsQuote() {
        start()
        // The first two quote rows after the header.
        val (aapl, tsla) = list.rows(1)
        val texts = { row: View -> listOf(R.id.itemtextview, R.id.desctextview, R.id.currencytextview, R.id.pricetextview, R.id.percentextview).map { row.text(it) } }
        assertEquals(listOf("AAPL", "Apple Inc.", "USD", "192.00", "+2.40%"), texts(aapl))
        assertEquals(listOf("TSLA", "Tesla Inc.", "USD", "248.50", "-2.59%"), texts(tsla))
        assertEquals(R.drawable.round_upprice, shadowOf(aapl.findViewById<View>(R.id.layoutPercent).background).createdFromResId)
        assertEquals(R.drawable.round_downprice, shadowOf(tsla.findViewById<View>(R.id.layoutPercent).background).createdFromResId)
        // a large screen gets the tablet layout (its calculator keys are larger)
        assertEquals(28f, activity.findViewById<TextView>(R.id.symbolFunc7).textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
    }

    @Test
    fun pullingTheListDownFetchesTheQuotesAgain() {
        start()
        // Changed before the pull, so a list showing only MSFT and AAPL proves that a new fetch
        // ran.
        prefs.setSelectedBitShow("MSFT,AAPL")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.itemsswipetorefresh)
        val dp = activity.resources.displayMetrics.density
        // The layout calls its listener when its spinner's view animation ends, which only a real,
        // drawn view animation reports.
        ShadowView.setUseRealViewAnimations(true)
        try {
            // Drags at the horizontal centre from 100 dp down by 300 dp. The finally block
            // restores the global animation setting for later tests.
            activity.drag(refresh, refresh.width / 2f, 100 * dp, 0f, 300 * dp)
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
        list.assertSymbols("MSFT", "AAPL")
        // The spinner must also stop once the fetch is done.
        AppDriver.waitFor { true.takeIf { !refresh.isRefreshing } }
    }

    @Test
    fun whileShownTheQuotesAreFetchedEvery5sAndTheHeaderShowsTheirTime() {
        start()
        prefs.setSelectedBitShow("NVDA,AAPL")
        // The preference change alone does not change the list: after a short wait and an idle,
        // all six rows remain until the 5-second fetch.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, list.rows(1).size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        list.assertSymbols("NVDA", "AAPL")
        assertTrue(header().text(R.id.timetextview).matches(Regex("Sort by favorite: \\d\\d:\\d\\d")))
        // a new price of a shown symbol is shown by the next fetch
        server.row("AAPL").price = 200.0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // After the "NVDA,AAPL" selection, the second row is AAPL.
        assertShown("200.00") { list.rows(1).getOrNull(1)?.text(R.id.pricetextview) }
    }

    @Test
    fun leavingHomeWhileItsFetchIsOnTheWayKeepsTheAppRunning() {
        start()
        val add = header().findViewById<View>(R.id.buttonAdd)
        // Add tapped at the moment of the next 5-s fetch, whose answer comes with home gone
        Handler(Looper.getMainLooper()).postAtTime({ add.performClick() }, SystemClock.uptimeMillis() + 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        Thread.sleep(500)
        // The app counts as still running when the add screen gets a non-empty currency list.
        AppDriver.waitFor { (activity.currentScreen() as? AddItemsRVAFragment)?.currencies?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun tappingTheBadgeSwitchesAllRowsBetweenPercentAndAbsoluteChange() {
        server.row("NESN.SW").price = 99.50
        start()
        // Tapping one row's badge switches every row, not only the tapped one.
        list.rows(1)[0].findViewById<View>(R.id.percentextview).performClick()
        // the change against the close before: 192.00 - 187.50, 248.50 - 255.10, ...; all four
        // decimals right where the price has fewer (99.5 - 100.22)
        val absolute = listOf("+4.5000", "-6.6000", "+4.2000", "+0.7000", "-0.7200", "+2.6000")
        assertShown(absolute) { badges() }

        list.rows(1)[3].findViewById<View>(R.id.layoutPercent).performClick()
        // Tapping row 3's badge layout switches all rows back. The first two rows are enough to
        // check.
        assertShown(listOf("+2.40%", "-2.59%")) { badges().take(2) }
    }

    @Test
    fun tappingARowOpensThatSymbolsDetail() {
        start()
        list.rows(1)[1].findViewById<View>(R.id.rlSwipedItem).performClick()
        val detail = AppDriver.waitFor { activity.currentScreen() as? DetailCoinFragment }
        assertEquals("TSLA", detail.param1)
        assertEquals("TSLA", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun swipingARowRightToLeftRemovesThatSymbol() {
        start()
        val tsla = list.rows(1)[1]
        // through the list's ItemTouchHelper, as a finger does it
        activity.drag(list, list.width * 0.8f, tsla.top + tsla.height / 2f, -list.width * 0.7f, 0f)
        list.assertSymbols("AAPL", "FB", "ROG", "NESN", "ZURN")
        // The stored list keeps the ".SW" suffixes that the labels drop.
        assertEquals("AAPL,FB,ROG.SW,NESN.SW,ZURN.SW", prefs.selectedBitShow)
    }

    @Test
    fun editModeDragsARowToItsNewPlaceAndItsDeleteIconRemovesTheSymbol() {
        // XYZ has no quote, so it is selected but not shown
        AppSingletons.reset()
        // XYZ stays first in the stored list through every edit, although no row shows it.
        prefs.setSelectedBitShow("XYZ,AAPL,TSLA,FB,ROG.SW,NESN.SW,ZURN.SW")
        start()
        header().findViewById<View>(R.id.buttonEdit).performClick()
        // Edit mode is reached when all six rows show a delete icon.
        AppDriver.waitFor { list.rows(1).takeIf { rows -> rows.size == 6 && rows.all { it.findViewById<View>(R.id.imageViewDelete) != null } } }
        assertEquals("Done", header().text(R.id.buttonEdit))

        // AAPL's drag handle, drawn down past TSLA
        val aapl = list.rows(1)[0]
        val handle = aapl.findViewById<View>(R.id.imageViewEdit)
        // The handle and list positions in window coordinates. Their difference puts the touch at
        // the handle's centre in list coordinates.
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // Drawn down 1.4 row heights, far enough to pass TSLA's row.
        activity.drag(list, at[0] - origin[0] + handle.width / 2f, at[1] - origin[1] + handle.height / 2f, 0f, aapl.height * 1.4f)
        list.assertSymbols("TSLA", "AAPL", "FB", "ROG", "NESN", "ZURN")
        assertEquals("XYZ,TSLA,AAPL,FB,ROG.SW,NESN.SW,ZURN.SW", prefs.selectedBitShow)

        // After the move, row 2 is FB.
        list.rows(1)[2].findViewById<View>(R.id.imageViewDelete).performClick()
        list.assertSymbols("TSLA", "AAPL", "ROG", "NESN", "ZURN")
        assertEquals("XYZ,TSLA,AAPL,ROG.SW,NESN.SW,ZURN.SW", prefs.selectedBitShow)

        header().findViewById<View>(R.id.buttonEdit).performClick()
        // Leaving edit mode removes the delete icons from all five rows.
        AppDriver.waitFor { list.rows(1).takeIf { rows -> rows.size == 5 && rows.all { it.findViewById<View>(R.id.imageViewDelete) == null } } }
        assertEquals("Edit", header().text(R.id.buttonEdit))
        list.assertSymbols("TSLA", "AAPL", "ROG", "NESN", "ZURN")
    }

    @Test
    fun sortCyclesZaAzAndFavorAndTheOrderIsKept() {
        start()
        val orders = listOf(
            "Sort Z-A" to arrayOf("ZURN", "TSLA", "ROG", "NESN", "FB", "AAPL"),
            "Sort A-Z" to arrayOf("AAPL", "FB", "NESN", "ROG", "TSLA", "ZURN"),
            "Favor" to DEFAULT_ROWS)
        // Each tap on the sort control moves to the next order: Z-A, then A-Z, then back to Favor.
        for ((name, rows) in orders) {
            header().findViewById<View>(R.id.layoutSort).performClick()
            list.assertSymbols(*rows)
            assertEquals(name, header().text(R.id.sorttextview))
        }

        // One more tap selects Z-A again. A new launch must come back in Z-A, which shows that the
        // choice is stored.
        header().findViewById<View>(R.id.layoutSort).performClick()
        activity = AppDriver.launch(server)
        list = activity.findViewById(R.id.itemsrv)
        list.assertSymbols(*orders[0].second)
    }

    @Test
    fun searchingFromTheToolbarFiltersTheList() {
        start()
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        assertTrue(search.isVisible)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("sw", false)
        list.assertSymbols("ROG", "NESN", "ZURN")

        (search.actionView as SearchView).setQuery("", false)
        // An empty query restores all six rows in their default order.
        list.assertSymbols(*DEFAULT_ROWS)
    }
}
