package com.jalvatix;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvatix.histquotes2.HistoricalQuote;
import com.jalvatix.histquotes2.QueryInterval;
import com.jalvatix.quotes.StockQuote;
import com.jalvatix.quotes.StockStats;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking calls to the finance service: run them off the main thread.
 */
public class YahooFinance {
	
	/**
	 * System property with the service's base address, without a trailing slash. Read on every
	 * request.
	 */
	public static final String BASE_URL_PROPERTY = "jalvatix.baseUrl";
	public static final String DEFAULT_BASE_URL = "https://query1.finance.yahoo.com";
	
	private static final int TIMEOUT_MS = 15000;
	
	/**
	 * Quotes of the given symbols, keyed by upper-case symbol in the service's order. Unknown
	 * symbols are absent; blank ones are skipped.
	 *
	 * @throws IOException when the service cannot be reached or answers with an error
	 */
	public static Map<String, Stock> get(String[] symbols) throws IOException {
		StringBuilder list = new StringBuilder();
		for (String symbol : symbols) {
			if (symbol != null && !symbol.trim().isEmpty()) {
				if (list.length() > 0) {
					list.append(',');
				}
				list.append(encode(symbol.trim()));
			}
		}
		Map<String, Stock> stocks = new LinkedHashMap<>();
		if (list.length() == 0) {
			return stocks;
		}
		JsonObject response = request("/v7/finance/quote?symbols=" + list);
		for (JsonElement result : response.getAsJsonObject("quoteResponse").getAsJsonArray("result")) {
			Stock stock = parseStock(result.getAsJsonObject());
			stocks.put(stock.getSymbol().toUpperCase(), stock);
		}
		return stocks;
	}
	
	/**
	 * The symbol's quote with its history from..to, one bar per interval. Null when the symbol
	 * is null or unknown.
	 *
	 * @throws IOException when the service cannot be reached or answers with an error
	 */
	public static Stock get(String symbol, Calendar from, Calendar to, QueryInterval interval) throws IOException {
		if (symbol == null) {
			return null;
		}
		Stock stock = get(new String[] { symbol }).get(symbol.trim().toUpperCase());
		if (stock != null) {
			stock.setHistory(history(stock.getSymbol(), from, to, interval));
		}
		return stock;
	}
	
	/**
	 * Stocks whose symbol or name matches the query, with their quotes. Empty, never null, when
	 * nothing matches or the request fails.
	 */
	public static Map<String, Stock> fetchSearchDataBy(String query) {
		try {
			List<String> symbols = new ArrayList<>();
			for (JsonElement found : request("/v1/finance/search?q=" + encode(query)).getAsJsonArray("quotes")) {
				JsonElement symbol = value(found.getAsJsonObject().get("symbol"));
				if (symbol != null) {
					symbols.add(symbol.getAsString());
				}
			}
			return get(symbols.toArray(new String[0]));
		} catch (IOException | RuntimeException e) {
			return new LinkedHashMap<>();
		}
	}
	
	/**
	 * Bars with any missing value (the service sends null for gaps) are dropped.
	 */
	private static List<HistoricalQuote> history(String symbol, Calendar from, Calendar to, QueryInterval interval)
			throws IOException {
		JsonObject result = request("/v8/finance/chart/" + encode(symbol) + "?period1=" + from.getTimeInMillis() / 1000
				+ "&period2=" + to.getTimeInMillis() / 1000 + "&interval=" + interval.getTag())
				.getAsJsonObject("chart").getAsJsonArray("result").get(0).getAsJsonObject();
		List<HistoricalQuote> history = new ArrayList<>();
		JsonArray timestamps = result.getAsJsonArray("timestamp");
		if (timestamps == null) {
			// no bars in the period
			return history;
		}
		JsonObject bars = result.getAsJsonObject("indicators").getAsJsonArray("quote").get(0).getAsJsonObject();
		for (int i = 0; i < timestamps.size(); i++) {
			JsonElement open = at(bars, "open", i);
			JsonElement high = at(bars, "high", i);
			JsonElement low = at(bars, "low", i);
			JsonElement close = at(bars, "close", i);
			JsonElement volume = at(bars, "volume", i);
			if (open != null && high != null && low != null && close != null && volume != null) {
				Calendar date = Calendar.getInstance();
				date.setTimeInMillis(timestamps.get(i).getAsLong() * 1000);
				history.add(new HistoricalQuote(symbol, date, open.getAsBigDecimal(), high.getAsBigDecimal(),
						low.getAsBigDecimal(), close.getAsBigDecimal(), volume.getAsLong()));
			}
		}
		return history;
	}
	
	private static Stock parseStock(JsonObject json) {
		String symbol = json.get("symbol").getAsString();
		String shortName = string(json, "shortName");
		String longName = string(json, "longName");
		String name = longName != null ? longName : shortName;
		BigDecimal percent = decimal(json, "regularMarketChangePercent");
		JsonElement volume = value(json.get("regularMarketVolume"));
		StockQuote quote = new StockQuote(shortName != null ? shortName : name != null ? name : symbol,
				decimal(json, "regularMarketPrice"), decimal(json, "ask"), decimal(json, "bid"),
				// the service sends percent: 2.5 means +2.5%, kept here as 0.025
				percent == null ? null : percent.movePointLeft(2),
				volume == null ? null : volume.getAsLong(),
				decimal(json, "regularMarketDayHigh"), decimal(json, "regularMarketDayLow"));
		return new Stock(symbol, name, string(json, "currency"), quote, new StockStats(decimal(json, "marketCap")));
	}
	
	private static JsonObject request(String pathAndQuery) throws IOException {
		URL url = new URL(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + pathAndQuery);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(reader).getAsJsonObject();
			}
		} finally {
			connection.disconnect();
		}
	}
	
	private static String encode(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8");
	}
	
	/**
	 * Null for a missing value and for JSON null.
	 */
	private static JsonElement value(JsonElement element) {
		return element == null || element.isJsonNull() ? null : element;
	}
	
	private static JsonElement at(JsonObject bars, String name, int i) {
		JsonArray values = bars.getAsJsonArray(name);
		return values == null || i >= values.size() ? null : value(values.get(i));
	}
	
	private static String string(JsonObject json, String name) {
		JsonElement value = value(json.get(name));
		return value == null ? null : value.getAsString();
	}
	
	private static BigDecimal decimal(JsonObject json, String name) {
		JsonElement value = value(json.get(name));
		return value == null ? null : value.getAsBigDecimal();
	}
}
