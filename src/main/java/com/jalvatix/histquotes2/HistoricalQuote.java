/*
 * Holds one time bar of a symbol: its time, its open, high, low and close prices and its volume.
 * The constructor sets each field once, and the getters only read them.
 */
package com.jalvatix.histquotes2;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * One bar of a price history. Every field is set: bars with a missing value are not made.
 */
public class HistoricalQuote {
	
	private final String symbol;
	/**
	 * The Calendar is stored and returned as passed, so changing it through getDate changes this
	 * bar.
	 */
	private final Calendar date;
	private final BigDecimal open;
	private final BigDecimal high;
	private final BigDecimal low;
	private final BigDecimal close;
	private final Long volume;
	
	public HistoricalQuote(String symbol, Calendar date, BigDecimal open, BigDecimal high, BigDecimal low,
			BigDecimal close, Long volume) {
		this.symbol = symbol;
		this.date = date;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
	}
	
	public String getSymbol() {
		return this.symbol;
	}
	
	public Calendar getDate() {
		return this.date;
	}
	
	public BigDecimal getOpen() {
		return this.open;
	}
	
	public BigDecimal getHigh() {
		return this.high;
	}
	
	public BigDecimal getLow() {
		return this.low;
	}
	
	public BigDecimal getClose() {
		return this.close;
	}
	
	public Long getVolume() {
		return this.volume;
	}
}
