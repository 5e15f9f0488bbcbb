package com.jalvatix;

import com.jalvatix.histquotes2.HistoricalQuote;
import com.jalvatix.quotes.StockQuote;
import com.jalvatix.quotes.StockStats;

import java.util.Collections;
import java.util.List;

public class Stock {
	
	private final String symbol;
	private final String name;
	private final String currency;
	private final StockQuote quote;
	private final StockStats stats;
	
	/**
	 * Empty unless the Stock came from a history request.
	 */
	private List<HistoricalQuote> history = Collections.emptyList();
	
	public Stock(String symbol, String name, String currency, StockQuote quote, StockStats stats) {
		this.symbol = symbol;
		this.name = name;
		this.currency = currency;
		this.quote = quote;
		this.stats = stats;
	}
	
	public String getSymbol() {
		return this.symbol;
	}
	
	/**
	 * The long name, or the short one when the service sends no long name.
	 */
	public String getName() {
		return this.name;
	}
	
	public String getCurrency() {
		return this.currency;
	}
	
	public StockQuote getQuote() {
		return this.quote;
	}
	
	public StockStats getStats() {
		return this.stats;
	}
	
	public List<HistoricalQuote> getHistory() {
		return this.history;
	}
	
	public void setHistory(List<HistoricalQuote> history) {
		this.history = history;
	}
}
