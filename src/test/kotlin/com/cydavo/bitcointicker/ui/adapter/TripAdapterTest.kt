package com.cydavo.bitcointicker.ui.adapter

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.Trip
import com.cydavo.bitcointicker.models.TripCost
import com.cydavo.bitcointicker.models.TripDate
import com.cydavo.bitcointicker.ui.DragDropSwipeRecyclerViewWrapContent
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The trips list's rules: totals per date and trip, and what a delete takes out of the stored trips. */
@RunWith(RobolectricTestRunner::class)
class TripAdapterTest {

    private fun currency(id: String, code: String, last: String) =
        CurrencyItem(0, last, "", "", "", "", "", "", "", "", id, code, "", R.drawable.orange, "")

    private val usd = currency("USD=X", "USD", "1")
    private val eur = currency("EUR=X", "EUR", "0.9")
    private val taxi = TripCost("c1", "t1", "d1", "Taxi", eur, "10:00", BigDecimal("10.00"), 0)
    private val lunch = TripCost("c2", "t1", "d1", "Lunch", eur, "12:30", BigDecimal("25.50"), 0)
    private val hotel = TripCost("c3", "t1", "d2", "Hotel", eur, "20:00", BigDecimal("1200"), 0)
    private val day1 = TripDate("d1", "t1", "01 Jan.2024", eur, arrayListOf(taxi, lunch))
    private val day2 = TripDate("d2", "t1", "02 Jan.2024", eur, arrayListOf(hotel))
    private val zurich = Trip("t1", "Zurich", usd, arrayListOf(day1, day2))
    private val paris = Trip("t2", "Paris", usd, arrayListOf())

    private lateinit var activity: AppCompatActivity
    private lateinit var list: DragDropSwipeRecyclerView
    private val reloads = ArrayList<Int>()
    private lateinit var adapter: TripAdapter

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PreferenceManager.getInstance(activity).tripShow = arrayListOf(zurich, paris)
        list = DragDropSwipeRecyclerView(activity)
        list.layoutManager = DragDropSwipeRecyclerViewWrapContent(activity)
        adapter = TripAdapter(list, false, eur, ArrayList(), activity, object : TripAdapter.ItemClickListener {
            override fun onItemClick(view: View, key: Any) {}
            override fun reloadDragDropView(itemPosition: Int) {
                reloads.add(itemPosition)
            }
        })
        adapter.creatTripsShow()
    }

    private fun stored() = PreferenceManager.getInstance(activity).tripShow!!

    private fun row(position: Int): View {
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun tripAndDateRowsShowTheirCostsTotalledInTheSelectedCurrency() {
        assertEquals(listOf<Any>(zurich, day1, taxi, lunch, day2, hotel, paris), adapter.listDrag)

        val trip = row(0)
        assertEquals("1'235.50", text(trip, R.id.totalPriceTripTextview))
        assertEquals("EUR", text(trip, R.id.currencyTripTextview))
        assertEquals("35.50", text(row(1), R.id.totalPriceDateTextview))
        assertEquals("1'200.00", text(row(4), R.id.totalPriceDateTextview))
        assertEquals("0.00", text(row(6), R.id.totalPriceTripTextview))
        assertEquals("25.50", text(row(3), R.id.priceCostTextview))
    }

    @Test
    fun deletingADateTakesItsCostsWithIt() {
        adapter.removeItemSelect(day1)

        assertEquals(arrayListOf(day2), stored()[0].tripDate)
        assertEquals(listOf<Any>(zurich, day2, hotel, paris), adapter.listDrag)
        assertEquals(listOf(0), reloads)
    }

    @Test
    fun aTripIsDeletedOnlyOnceConfirmed() {
        adapter.removeItemSelect(zurich)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, stored().size)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(paris), stored())
        assertEquals(listOf<Any>(paris), adapter.listDrag)
    }
}
