/*
 * Tests the trip costs screen at a fixed phone-sized configuration. It covers totals per trip and
 * date, currency conversion of stored costs, adding trips, the rewarded-ad path into edit mode,
 * inline edits, delete icons with confirmation, dragging a cost to another date and swiping one
 * away. Each test launches the app against the stub server, stores a fixture of two trips in the
 * preferences and opens the screen with USD and EUR to choose from. Saving actions often reopen
 * the screen, so state is read back from the stored trips and the rows now shown, not from a kept
 * fragment. Gestures are MotionEvents dispatched to the RecyclerView, with the main looper
 * advanced one frame after each.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.MainMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration

/** The trip costs screen, opened as the home screen's keypad opens it: with the fetched currency list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class TripCostsFragmentTest {
    private val server = MarketDataServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Builds a currency quote whose last price serves as the conversion rate in the currency test.
     * Apart from that, only the id, code and flag are set.
     */
    private fun currency(id: String, code: String, last: String) =
        CurrencyItem(-1, last, "", "", "", "", "", "", "", "", id, code, "", R.drawable.flag_placeholder, code)

    private val usd = currency("USD=X", "USD", "1")
    private val eur = currency("EUR=X", "EUR", "0.8")

    /**
     * Every cost starts in USD under trip t1.
     */
    private fun cost(id: String, date: String, name: String, time: String, price: String) =
        TripCost(id, "t1", date, name, usd, time, BigDecimal(price), 0)

    /**
     * Zurich holds two dates with costs of 35.50 and 1200, 1235.50 in all. Paris has no dates, so
     * it totals 0.00.
     */
    private val trips = arrayListOf(
        Trip("t1", "Zurich", usd, arrayListOf(
            TripDate("d1", "t1", "01 Jan.2024", usd, arrayListOf(cost("c1", "d1", "Taxi", "10:00", "10.00"), cost("c2", "d1", "Lunch", "12:30", "25.50"))),
            TripDate("d2", "t1", "02 Jan.2024", usd, arrayListOf(cost("c3", "d2", "Hotel", "20:00", "1200"))))),
        Trip("t2", "Paris", usd, arrayListOf()))

    private lateinit var activity: MainMenu

    private fun prefs() = PreferenceManager.getInstance(activity)

    /**
     * Throws if nothing is stored; every test stores the fixture through open() first.
     */
    private fun stored() = prefs().tripShow!!

    /** Launches the app, stores the trips and opens the screen as MainFragment does. */
    private fun open(editType: Boolean = false): TripCostsFragment {
        // The trips are stored before the screen opens so that it shows them. Tests that use
        // delete icons and drag handles pass editType as true.
        activity = AppDriver.launch(server)
        prefs().tripShow = trips
        activity.openTripCost(usd, editType, false, -1, arrayListOf(usd, eur))
        return screen()
    }

    /** The trip screen shown once the looper is idle (adds, deletes and drops reopen it). */
    private fun screen(): TripCostsFragment = AppDriver.waitFor { activity.currentScreen() as? TripCostsFragment }

    private fun list() = activity.findViewById<RecyclerView>(R.id.itemsrv)

    private fun row(text: String): View {
        val list = list()
        // Finds the first laid-out row whose visible trip, date or cost name equals the text.
        // Hidden views are skipped, and first throws if no row matches.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            listOf(R.id.trispNametextview, R.id.dateCosttextview, R.id.nameCosttextview)
                .any { id -> row.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString() == text }
        }
    }

    /** Each row's shown texts, joined. */
    private fun rows(): List<String> {
        val list = list()
        val ids = listOf(R.id.trispNametextview, R.id.totalPriceTripTextview, R.id.currencyTripTextview,
            R.id.dateCosttextview, R.id.totalPriceDateTextview, R.id.currencyDateTextview,
            R.id.nameCosttextview, R.id.timeCosttextview, R.id.priceCostTextview, R.id.currencyCostTextview)
        // Hidden views are left out, so each row yields only the fields of its kind, such as a
        // trip's name, total and currency.
        return (0 until list.childCount).map { i ->
            ids.mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.takeIf { v -> v.isShown }?.text?.toString() }.joinToString(" ")
        }
    }

    /**
     * Advances the main looper by one 16 ms frame so that callbacks posted by a gesture or a save
     * can run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun touch(action: Int, x: Float, y: Float, down: Long) {
        // Every event of one gesture shares its down time, while the event time is now.
        // Coordinates are relative to the list.
        list().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        settle()
    }

    private fun centre(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val listAt = IntArray(2).also { list().getLocationInWindow(it) }
        // Subtracts the list's window position so the centre is in the list's own coordinates,
        // which are what its dispatchTouchEvent receives.
        return Pair(at[0] - listAt[0] + view.width / 2f, at[1] - listAt[1] + view.height / 2f)
    }

    private fun edit(field: TextView, text: String) {
        // Focus comes first, as when a user taps a field before typing into it.
        field.requestFocus()
        field.text = text
    }

    @Test
    fun listsEachTripWithItsDatesAndCostsTotalledInTheSelectedCurrency() {
        open()
        // Totals group thousands with an apostrophe and show two decimals. 10.00 + 25.50 = 35.50
        // on the first day, and adding 1'200.00 gives the trip's 1'235.50.
        assertEquals(listOf(
            "Zurich 1'235.50 USD",
            "01 Jan.2024 35.50 USD", "Taxi 10:00 10.00 USD", "Lunch 12:30 25.50 USD",
            "02 Jan.2024 1'200.00 USD", "Hotel 20:00 1'200.00 USD",
            "Paris 0.00 USD"), rows())
    }

    @Test
    fun choosingACurrencyConvertsEveryStoredCostAndIsKept() {
        // Spinner position 1 is EUR, the second currency passed to openTripCost.
        open().view!!.findViewById<Spinner>(R.id.spnrCrypto).setSelection(1)
        settle()

        // 0.8 EUR to the dollar
        assertEquals(listOf("8", "20.4", "960"), stored()[0].tripDate.flatMap { d -> d.tripCost.map { it.price.stripTrailingZeros().toPlainString() } })
        // Each cost's currency is replaced as well, and the choice is kept in the preferences by
        // its id.
        assertTrue(stored()[0].tripDate.all { d -> d.tripCost.all { it.currency == eur } })
        assertEquals("EUR=X", prefs().selectedCurrencyTripCost)
        // The trip total converts the same way: 1235.50 × 0.8 = 988.40.
        assertEquals("Zurich 988.40 EUR", rows()[0])

        // opened again, the screen keeps the currency and the converted prices
        activity.openTripCost(usd, false, false, -1, arrayListOf(usd, eur))
        settle()
        // The screen is reopened with USD as its first argument, yet the stored selection is still
        // what shows.
        assertEquals(1, screen().view!!.findViewById<Spinner>(R.id.spnrCrypto).selectedItemPosition)
        assertEquals("Zurich 988.40 EUR", rows()[0])
    }

    @Test
    fun addPutsANumberedNewTripOnTop() {
        val first = open()
        // Adding saves the list and reopens the screen, so the second click goes to the fragment
        // that screen() returns.
        first.view!!.findViewById<Button>(R.id.buttonAdd).performClick()
        // the screen is opened again on the saved list
        val second = screen()
        assertNotSame(first, second)
        second.view!!.findViewById<Button>(R.id.buttonAdd).performClick()
        screen()

        // Each new trip is numbered one higher and put first, so the newer one leads.
        assertEquals(listOf("New Trip 2", "New Trip 1", "Zurich", "Paris"), stored().map { it.name })
        assertEquals("New Trip 2 0.00 USD", rows()[0])
    }

    @Test
    fun editGoesThroughTheRewardedAdForUnpaidUsers() {
        val button = open().view!!.findViewById<Button>(R.id.buttonEdit)
        assertTrue(button.isEnabled)

        button.performClick()
        // the ad rewarded and dismissed: edit mode on, the next ad is loading
        assertEquals("Done", button.text.toString())
        // The button stays disabled until the next ad has loaded, one frame later here, and the
        // trips then show delete icons.
        assertFalse(button.isEnabled)
        settle()
        assertTrue(button.isEnabled)
        assertTrue(row("Zurich").findViewById<View>(R.id.imageViewTripDelete).isShown)
    }

    @Test
    fun inlineEditsOfNamesDatesTimesAndPricesAreKept() {
        open(editType = true)
        edit(row("Zurich").findViewById(R.id.trispNametextview), "Zurich 2024")
        edit(row("01 Jan.2024").findViewById(R.id.dateCosttextview), "03 Jan.2024")
        val taxi = row("Taxi")
        edit(taxi.findViewById(R.id.nameCosttextview), "Cab")
        edit(taxi.findViewById(R.id.timeCosttextview), "09:45")
        // 12.345 is stored as 12.35: two places, with the half rounded up.
        edit(taxi.findViewById(R.id.priceCostTextview), "12.345")

        // Edits reach the stored trips without any save button being pressed.
        val trip = stored()[0]
        assertEquals("Zurich 2024", trip.name)
        assertEquals("03 Jan.2024", trip.tripDate[0].date)
        trip.tripDate[0].tripCost[0].run { assertEquals(listOf("Cab", "09:45", "12.35"), listOf(name, time, price.toPlainString())) }
    }

    @Test
    fun deleteIconsRemoveACostADateWithItsCostsAndATripOnceConfirmed() {
        open(editType = true)
        // A cost is deleted at once and the screen reopens, which is why screen() runs before the
        // stored list is read.
        row("Taxi").findViewById<ImageView>(R.id.imageViewCostDelete).performClick()
        screen()
        assertEquals(listOf("Lunch"), stored()[0].tripDate[0].tripCost.map { it.name })

        // Deleting a date removes its Hotel cost with it.
        row("02 Jan.2024").findViewById<ImageView>(R.id.imageViewDateDelete).performClick()
        screen()
        assertEquals(listOf("01 Jan.2024"), stored()[0].tripDate.map { it.date })

        // A trip deletion asks first, and the negative button keeps both trips.
        row("Paris").findViewById<ImageView>(R.id.imageViewTripDelete).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(2, stored().size)
        row("Paris").findViewById<ImageView>(R.id.imageViewTripDelete).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen()
        assertEquals(listOf("Zurich"), stored().map { it.name })
        // Only Lunch remains, so the trip, the date and the cost all show 25.50.
        assertEquals(listOf("Zurich 25.50 USD", "01 Jan.2024 25.50 USD", "Lunch 12:30 25.50 USD"), rows())
    }

    @Test
    fun aCostDraggedByItsHandleOntoAnotherDateGoesFirstInThatDate() {
        open(editType = true)
        val taxi = row("Taxi")
        // The holder's adapter position follows the dragged row as it moves.
        val holder = list().getChildViewHolder(taxi)
        val (x, y) = centre(taxi.findViewById(R.id.imageViewCostEdit))
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        // small laid-out steps down to the second date's row, away from the list's edges (its
        // auto-scroll there never settles under Robolectric's frame clock)
        var dy = 0f
        // Rows start as Zurich 0, 01 Jan 1, Taxi 2, Lunch 3 and 02 Jan 4. Taxi at position 4 means
        // it has passed Lunch and the second date's row. The 400 px cap ends the loop if that
        // never happens.
        while (holder.bindingAdapterPosition < 4 && dy < 400f) {
            dy += 4f
            touch(MotionEvent.ACTION_MOVE, x, y + dy, down)
        }
        touch(MotionEvent.ACTION_UP, x, y + dy, down)
        // A second of looper time lets the drop finish and the move be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(listOf("Lunch"), listOf("Taxi", "Hotel")), stored()[0].tripDate.map { d -> d.tripCost.map { it.name } })
        // The moved cost now refers to its new date, d2.
        assertEquals("d2", stored()[0].tripDate[1].tripCost[0].tripDateId)
        // The second date totals 10.00 + 1200.00 = 1210.00 and the first 25.50, while the trip
        // total stays the same.
        assertEquals(listOf("Zurich 1'235.50 USD", "01 Jan.2024 25.50 USD", "Lunch 12:30 25.50 USD",
            "02 Jan.2024 1'210.00 USD", "Taxi 10:00 10.00 USD", "Hotel 20:00 1'200.00 USD"), rows().take(6))
    }

    @Test
    fun swipingARowLeftRemovesIt() {
        open()
        val taxi = row("Taxi")
        val y = centre(taxi).second
        val width = list().width.toFloat()
        val down = SystemClock.uptimeMillis()
        // Starts at 90% of the width and moves left in 20 px steps until past 10%, a swipe across
        // most of the row.
        touch(MotionEvent.ACTION_DOWN, width * 0.9f, y, down)
        var x = width * 0.9f
        while (x > width * 0.1f) {
            x -= 20f
            touch(MotionEvent.ACTION_MOVE, x, y, down)
        }
        touch(MotionEvent.ACTION_UP, x, y, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen()

        assertEquals(listOf("Lunch"), stored()[0].tripDate[0].tripCost.map { it.name })
        // Taxi's 10.00 is gone from the trip total: 1235.50 − 10 = 1225.50.
        assertEquals("Zurich 1'225.50 USD", rows()[0])
    }
}
