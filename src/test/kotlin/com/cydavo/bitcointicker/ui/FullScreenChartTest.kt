/*
 * Tests the full-screen chart activity against a local HTTP server that answers the Yahoo Finance
 * quote and chart paths. Before each test the server binds a free loopback port and its address is
 * set in the YahooFinance base-URL system property; after each test both are undone. Quote
 * requests get a fixed one-symbol reply. Chart requests are recorded and answered with hourly bars
 * built from closes. The tests page through the activity's ViewPager, wait for each
 * ChartFragment's chart to receive data, and check the requested ranges, the line colour and the
 * axis formatting.
 */
package com.cydavo.bitcointicker.ui

import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.ui.fragments.ChartFragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.jalvatix.YahooFinance
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenChartTest {

    /** Closes served per symbol, one bar an hour; the chart requests are recorded as "period1 interval". */
    private val closes = mapOf("UP" to listOf(10.0, 12.0, 11.0, 13.0), "DOWN" to listOf(13.0, 12.0, 14.0, 10.0),
        "FLAT" to listOf(5.0, 4.0, 5.0), "TINY" to listOf(0.000123, 0.000130, 0.000125),
        "HIGH" to listOf(612000.0, 605000.0, 618000.0))
    /**
     * Synchronized because the server handler adds from the HttpServer's threads while the test
     * reads on its own thread; it is compared as a set, so a page asked twice adds nothing new.
     */
    private val chartRequests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the base URL is set.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val path = exchange.requestURI.path
            val body = if (path.startsWith("/v7/finance/quote")) {
                """{"quoteResponse":{"result":[{"symbol":"${query["symbols"]}","shortName":"Test"}]}}"""
            } else {
                chartRequests.add("${query["period1"]} ${query["interval"]}")
                // The symbol is the last path segment, so only the five symbols in closes can be
                // charted; getValue throws for any other symbol.
                val c = closes.getValue(path.substringAfterLast("/"))
                // Bars start at 1700000000 seconds and step 3600, so three closes give
                // [1700000000, 1700003600, 1700007200]; List.toString prints that bracketed form,
                // which the JSON body embeds directly.
                val times = c.indices.map { 1700000000 + it * 3600 }
                """{"chart":{"result":[{"timestamp":$times,"indicators":{"quote":[{"open":$c,"high":$c,"low":$c,"close":$c,"volume":${c.map { 1 }}}]}}]}}"""
            }
            val bytes = body.toByteArray()
            // The declared length is the byte count of the encoded body, which is why the body is
            // converted to bytes first.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Points YahooFinance at this server through the property named by BASE_URL_PROPERTY,
        // using the port the system chose.
        System.setProperty(YahooFinance.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Cleared so that the property set by this test does not reach other tests in the same
        // JVM.
        System.clearProperty(YahooFinance.BASE_URL_PROPERTY)
    }

    /**
     * setup() takes the activity through create, start and resume; the symbol goes in the "param1"
     * extra.
     */
    private fun open(symbol: String) = Robolectric.buildActivity(FullScreenChart::class.java,
        Intent(RuntimeEnvironment.getApplication(), FullScreenChart::class.java).putExtra("param1", symbol)).setup().get()

    /** Idles the main looper until the worker threads' results have been posted and [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The loop has a 10-second deadline. Each pass sleeps so the server and worker threads can
        // progress, then runs what they posted to the main looper; the assertion fails if done
        // still does not hold.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun chartOfPage(activity: FullScreenChart, page: Int): LineChart {
        // Setting the page and then idling lets the ViewPager create that page's fragment, which
        // is then found by its "param2" argument matching the page index.
        activity.binding.viewPager.currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>()
            .first { it.arguments?.getInt("param2") == page }
        waitFor { fragment.binding.chart1.data != null }
        return fragment.binding.chart1
    }

    /**
     * Applies change to now, moves to local midnight of that day and returns epoch seconds as
     * text, the form the server records for period1.
     */
    private fun midnight(change: Calendar.() -> Unit): String = Calendar.getInstance().apply {
        change()
        set(Calendar.HOUR_OF_DAY, 0)
        clear(Calendar.MINUTE)
        clear(Calendar.SECOND)
        clear(Calendar.MILLISECOND)
    }.timeInMillis.div(1000).toString()

    @Test
    fun eachPageAsksItsPeriodAndInterval() {
        val activity = open("UP")
        val labels = (0..7).map { page ->
            chartOfPage(activity, page)
            activity.supportFragmentManager.fragments.filterIsInstance<ChartFragment>()
                .first { it.arguments?.getInt("param2") == page }.binding.timetextview.text.toString()
        }

        assertEquals(listOf("1 day", "5 days", "1 month", "6 months", "1 year", "5 years", "All", "YTD"), labels)
        // One expected pair per page; for example, "5 days" asks from midnight five days back at
        // 30m, "All" from a hundred years back at 1mo, and "YTD" from January 1 at 1d.
        assertEquals(setOf(
            midnight {} + " 5m",
            midnight { add(Calendar.DAY_OF_YEAR, -5) } + " 30m",
            midnight { add(Calendar.MONTH, -1) } + " 1h",
            midnight { add(Calendar.MONTH, -6) } + " 1d",
            midnight { add(Calendar.YEAR, -1) } + " 1d",
            midnight { add(Calendar.YEAR, -5) } + " 1mo",
            midnight { add(Calendar.YEAR, -100) } + " 1mo",
            midnight { set(Calendar.DAY_OF_YEAR, 1) } + " 1d"), chartRequests.toSet())
    }

    @Test
    fun lineIsGreenUnlessTheLastCloseIsBelowTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Each symbol gets a fresh activity; the colour is read from page 0's first dataset.
        val colour = { symbol: String -> (chartOfPage(open(symbol), 0).data.getDataSetByIndex(0) as LineDataSet).color }

        // UP ends above its start (13 > 10) and FLAT ends level with it (5 = 5), so both are
        // green; DOWN ends below its start (10 < 13), so it is red.
        assertEquals(ContextCompat.getColor(app, R.color.green), colour("UP"))
        assertEquals(ContextCompat.getColor(app, R.color.green), colour("FLAT"))
        assertEquals(ContextCompat.getColor(app, R.color.red), colour("DOWN"))
    }

    @Test
    fun axesAreLabelledByTheFormattersInPriceUnitsTimeAndChange() {
        val chart = chartOfPage(open("TINY"), 0)
        val left = chart.axisLeft
        val right = chart.axisRight

        // closes below 0.01 are plotted times 10^6 (the decimals of the lowest price shown)
        assertEquals(listOf(123f, 130f, 125f), chart.data.getDataSetByIndex(0).values.map { it.y })
        // The left formatter undoes the scaling, so the axis minimum of 123 reads "0.000123" and
        // the maximum of 130 reads "0.00013".
        assertEquals("0.000123", left.valueFormatter.getFormattedValue(0, left.axisMinimum, left))
        assertEquals("0.00013", left.valueFormatter.getFormattedValue(1, left.axisMaximum, left))
        // The right axis shows change against the first close: 130 / 123 − 1 = 0.0569, so it reads
        // "+5.69%".
        assertEquals("+5.69%", right.valueFormatter.getFormattedValue(1, right.axisMaximum, right))
        // x is seconds since the first bar: the bars are an hour apart
        assertEquals(listOf(0f, 3600f, 7200f), chart.data.getDataSetByIndex(0).values.map { it.x })
        // Formatted in the JVM's default time zone, as the formatter is expected to do, so the
        // label matches wherever the test runs.
        val hourLabel = java.text.SimpleDateFormat("HH:mm").format(java.util.Date((1700000000L + 3600) * 1000))
        assertEquals(hourLabel, chart.xAxis.valueFormatter.getFormattedValue(1, 3600f, chart.xAxis))
        // the price axis starts at the lowest close, above 100000 too
        assertEquals(605000f, chartOfPage(open("HIGH"), 0).axisLeft.axisMinimum)
    }
}
