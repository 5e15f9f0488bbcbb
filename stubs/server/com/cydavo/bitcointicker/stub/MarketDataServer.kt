// Stand-in for the market-data services the app calls (the finance quote/chart/search endpoints
// read by com.jalvatix.YahooFinance, and the ticker read through ApiClient), used by tests and the
// start command only.
package com.cydavo.bitcointicker.stub

import com.cydavo.bitcointicker.api.ApiClient
import com.google.gson.GsonBuilder
import com.jalvatix.YahooFinance
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sin

/**
 * An HTTP server on 127.0.0.1 (free port) answering from [DATA_FILE]:
 * `GET /v7/finance/quote?symbols=A,B`, `GET /v8/finance/chart/{symbol}?period1=&period2=&interval=`,
 * `GET /v1/finance/search?q=` and `GET /public?command=returnTicker`.
 */
class MarketDataServer private constructor(private val rows: Map<String, Row>) {

    /** A symbol's quote; its price moves when a test sets it, as the market's does. */
    class Row(val symbol: String, val name: String, val currency: String, @Volatile var price: Double,
              val previousClose: Double, val bid: Double?, val ask: Double?, val dayHigh: Double?,
              val dayLow: Double?, val volume: Long?, val marketCap: Long?, val firstTradingDay: Long)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** History bars are a smooth function of time that equals the price at this instant. */
    private val anchor = System.currentTimeMillis() / 1000

    /** No trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Index of the chart bar served with a null low, as the real service sends for gaps; -1 for none. */
    @Volatile var gapAt = -1

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } catch (e: Exception) {
                send(exchange, 500, mapOf("error" to e.toString()))
            }
        }
    }

    fun stop() = server.stop(0)

    fun row(symbol: String): Row = rows.getValue(symbol)

    /**
     * Points the app at this server: YahooFinance reads its property on every request, ApiClient
     * when the currency repository builds its client.
     */
    fun useForApp(): MarketDataServer {
        System.setProperty(YahooFinance.BASE_URL_PROPERTY, baseUrl)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "$baseUrl/")
        return this
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        when {
            path == "/v7/finance/quote" -> {
                val asked = query["symbols"].orEmpty().split(",").map { it.trim().uppercase() }
                val found = asked.distinct().mapNotNull { rows[it] }.map(::quote)
                send(exchange, 200, mapOf("quoteResponse" to mapOf("result" to found, "error" to null)))
            }
            path.startsWith("/v8/finance/chart/") -> chart(exchange, path.removePrefix("/v8/finance/chart/"), query)
            path == "/v1/finance/search" -> {
                val q = query["q"].orEmpty().trim().lowercase()
                val found = if (q.isEmpty()) emptyList() else rows.values
                    .filter { q in it.symbol.lowercase() || q in it.name.lowercase() }.take(10)
                    .map { mapOf("symbol" to it.symbol, "shortname" to it.name, "longname" to it.name) }
                send(exchange, 200, mapOf("count" to found.size, "quotes" to found))
            }
            path == "/public" && query["command"] == "returnTicker" ->
                send(exchange, 200, rows.values.filter { !it.symbol.endsWith("=X") }.associate { "USDT_${it.symbol}" to ticker(it) })
            else -> send(exchange, 404, mapOf("error" to "no such endpoint: $path"))
        }
    }

    private fun change(row: Row) = (row.price - row.previousClose) / row.previousClose

    private fun quote(row: Row) = mapOf(
        "symbol" to row.symbol, "shortName" to row.name, "longName" to row.name, "currency" to row.currency,
        "regularMarketPrice" to row.price, "regularMarketPreviousClose" to row.previousClose,
        "regularMarketChangePercent" to change(row) * 100, "bid" to row.bid, "ask" to row.ask,
        "regularMarketDayHigh" to row.dayHigh, "regularMarketDayLow" to row.dayLow,
        "regularMarketVolume" to row.volume, "marketCap" to row.marketCap)

    /** Ticker fields are strings; percentChange is a fraction; baseVolume holds the market cap, as the app shows it. */
    private fun ticker(row: Row) = mapOf(
        "last" to "${row.price}", "lowestAsk" to "${row.ask ?: row.price}", "highestBid" to "${row.bid ?: row.price}",
        "percentChange" to "${change(row)}", "baseVolume" to "${row.marketCap ?: 0}", "quoteVolume" to "${row.volume ?: 0}",
        "isFrozen" to "0", "postOnly" to "0", "high24hr" to "${row.dayHigh ?: row.price}", "low24hr" to "${row.dayLow ?: row.price}")

    private fun chart(exchange: HttpExchange, symbol: String, query: Map<String, String>) {
        val row = rows[symbol.uppercase()]
            ?: return send(exchange, 404, mapOf("chart" to mapOf("result" to null, "error" to mapOf("code" to "Not Found"))))
        val step = STEPS[query["interval"]]
        val period1 = query["period1"]?.toLongOrNull()
        val period2 = query["period2"]?.toLongOrNull()
        if (step == null || period1 == null || period2 == null) {
            return send(exchange, 422, mapOf("chart" to mapOf("result" to null, "error" to mapOf("code" to "Unprocessable Entity"))))
        }
        // bars on multiples of the step, from period1 (not before the first trading day) to
        // period2, at most MAX_BARS of the latest
        val first = maxOf(period1, row.firstTradingDay, period2 - MAX_BARS * step).let { (it + step - 1).floorDiv(step) * step }
        val times = (first..period2 step step).toList()
        val closes = times.map { level(row, it) }
        val opens = times.map { level(row, it - step) }
        val volume = (row.volume ?: 0) * step / DAY
        val bars = mapOf(
            "open" to opens.map(::round),
            "close" to closes.map(::round),
            "high" to times.indices.map { round(max(opens[it], closes[it]) * 1.002) },
            "low" to times.indices.map { if (it == gapAt) null else round(min(opens[it], closes[it]) * 0.998) },
            "volume" to times.map { volume * (4 + it / step % 3) / 5 })
        val result = mapOf(
            "meta" to mapOf("symbol" to row.symbol, "currency" to row.currency, "dataGranularity" to query["interval"]),
            "timestamp" to times.ifEmpty { null },
            "indicators" to mapOf("quote" to listOf(bars)))
        send(exchange, 200, mapOf("chart" to mapOf("result" to listOf(result), "error" to null)))
    }

    private fun level(row: Row, time: Long): Double {
        val x = (time - anchor).toDouble()
        return row.price * (1 + 0.03 * sin(x / (5 * DAY)) + 0.08 * sin(x / (90 * DAY)))
    }

    private fun round(value: Double) = (value * 10000).roundToLong() / 10000.0

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Relative to the project directory (surefire's basedir). */
        const val DATA_FILE = "stubs/server/market-data.csv"
        private const val DAY = 86400L
        private const val MAX_BARS = 5000L
        /** Seconds per bar for the interval tags of com.jalvatix.histquotes2.QueryInterval. */
        private val STEPS = mapOf("1m" to 60L, "2m" to 120L, "5m" to 300L, "15m" to 900L, "30m" to 1800L,
            "60m" to 3600L, "90m" to 5400L, "1h" to 3600L, "1d" to DAY, "5d" to 5 * DAY, "1wk" to 7 * DAY,
            "1mo" to 30 * DAY, "3mo" to 91 * DAY)

        @JvmStatic
        fun start(): MarketDataServer = MarketDataServer(load()).also { it.server.start() }

        private fun load(): Map<String, Row> {
            val lines = File(System.getProperty("basedir", "."), DATA_FILE).readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }.drop(1)
            return lines.map { it.split(",") }.associate { f ->
                f[0] to Row(f[0], f[1], f[2], f[3].toDouble(), f[4].toDouble(), f[5].toDoubleOrNull(),
                    f[6].toDoubleOrNull(), f[7].toDoubleOrNull(), f[8].toDoubleOrNull(), f[9].toLongOrNull(),
                    f[10].toLongOrNull(), LocalDate.parse(f[11]).toEpochDay() * DAY)
            }
        }
    }
}
