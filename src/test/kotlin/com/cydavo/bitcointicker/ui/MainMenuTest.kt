package com.cydavo.bitcointicker.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val server = MarketDataServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun startsOnHomeWithTheQuotesInTheList() {
        val activity = AppDriver.launch(server)
        assertTrue(activity.currentScreen() is MainFragment)
        assertEquals(activity.getString(R.string.home_stock), activity.findViewById<TextView>(R.id.tvTitle).text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        val symbols = (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemtextview).text.toString() }
        assertEquals(listOf("AAPL", "TSLA", "FB", "ROG", "NESN", "ZURN"), symbols)
        assertEquals("192.00", list.getChildAt(1).findViewById<TextView>(R.id.pricetextview).text.toString())
    }
}
