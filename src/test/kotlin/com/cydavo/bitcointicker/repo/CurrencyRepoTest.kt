package com.cydavo.bitcointicker.repo

import android.os.Looper
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.room.database.MyDb
import com.cydavo.bitcointicker.stub.MarketDataServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrencyRepoTest {

    /** Runs the main looper (where the callbacks land) until the check passes. */
    private fun <T> waitFor(check: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    // ApiClient reads the server address once per process, so both cases share one server.
    @Test
    fun anUpdateStoresTheTickerPricesAndAStoppedServerReportsNoInternet() {
        val server = MarketDataServer.start().useForApp()
        val app = RuntimeEnvironment.getApplication()
        val repo = CurrencyRepo.getInstance(app)
        val db = MyDb.getInstance(app)!!.openHelper.readableDatabase

        val response = repo.updatePricesData()
        val row = waitFor {
            db.query("SELECT last, percentChange FROM price WHERE id = 'USDT_AAPL'").use { c ->
                if (c.moveToFirst()) c.getString(0) + " " + c.getString(1) else null
            }
        }
        assertEquals("192.0 0.024", row)
        assertEquals(ResponseCode._DATA_UPDATED, response.value)

        server.stop()
        repo.updatePricesData()
        waitFor { response.value.takeIf { it == ResponseCode._NO_INTERNET_ACCESS } }
    }
}
