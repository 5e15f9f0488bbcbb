/*
 * Runs the YahooFinance client against a local MarketDataServer that is shared by the whole class.
 * The tests check quotes, history, search and what happens when the service cannot be reached. The
 * history test changes the server's gapAt, and the outage test points BASE_URL_PROPERTY elsewhere;
 * each puts its change back in a finally block, so later tests still get the normal server.
 */
package com.jalvatix

import com.cydavo.bitcointicker.stub.MarketDataServer
import com.jalvatix.histquotes2.QueryInterval
import java.io.IOException
import java.math.BigDecimal
import java.util.Calendar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class YahooFinanceTest {

    companion object {
        private lateinit var server: MarketDataServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = MarketDataServer.start().useForApp()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun quotesCarryTheirFieldsAndPercentChangeAsAFraction() {
        // NO.SUCH is left out of the result rather than failing the call, so only AAPL comes back.
        val stocks = YahooFinance.get(arrayOf("AAPL", "NO.SUCH"))

        assertEquals(setOf("AAPL"), stocks.keys)
        val quote = stocks.getValue("AAPL").quote
        assertEquals(BigDecimal("192.0"), quote.price)
        // 192.00 against a previous close of 187.50 is +2.4%
        assertEquals(0.024, quote.percentChange.toDouble(), 1e-9)
        assertEquals(58400000L, quote.volume)
        assertEquals(2985000000000L, stocks.getValue("AAPL").stats.marketCap.toLong())
    }

    @Test
    fun historyKeepsToThePeriodAndDropsBarsWithMissingValues() {
        val to = Calendar.getInstance()
        val from = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }
        // Restored to -1 in the finally block even if the call throws, because the server is
        // shared with the other tests.
        server.gapAt = 3
        val history = try {
            YahooFinance.get("TSLA", from, to, QueryInterval.oneday).history
        } finally {
            server.gapAt = -1
        }

        val times = history.map { it.date.timeInMillis }
        assertTrue(times.all { it in from.timeInMillis..to.timeInMillis })
        // With n bars there are n - 1 steps. Sorted in descending order, the single two-day step
        // must come first and each remaining step must be one day.
        val day = 86400000L
        // daily spacing, with one two-day step where the bar with a null low was left out
        assertEquals(listOf(day * 2) + List(times.size - 2) { day }, times.zipWithNext { a, b -> b - a }.sortedDescending())
    }

    @Test
    fun searchFindsStocksByNameWithTheirQuotes() {
        val found = YahooFinance.fetchSearchDataBy("nestl")

        assertEquals(setOf("NESN.SW"), found.keys)
        assertEquals(BigDecimal("99.84"), found.getValue("NESN.SW").quote.price)
    }

    @Test
    fun anUnreachableServiceFailsTheQuoteAndEmptiesTheSearch() {
        // Starting and then stopping a server gives a base URL on which nothing listens any more,
        // so requests to it cannot connect.
        val down = MarketDataServer.start()
        val downUrl = down.baseUrl
        down.stop()
        System.setProperty(YahooFinance.BASE_URL_PROPERTY, downUrl)
        try {
            assertTrue(runCatching { YahooFinance.get(arrayOf("AAPL")) }.exceptionOrNull() is IOException)
            assertEquals(0, YahooFinance.fetchSearchDataBy("apple").size)
        } finally {
            server.useForApp()
        }
    }
}
