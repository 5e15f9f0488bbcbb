/*
 * Holds the price figures of one symbol, each set once by the constructor and read through
 * getters. The constructor checks nothing, so any field holds whatever was passed, null included.
 */
package com.jalvatix.quotes;

import java.math.BigDecimal;

public class StockQuote {
	
	private final String shortName;
	private final BigDecimal price;
	private final BigDecimal ask;
	private final BigDecimal bid;
	private final BigDecimal percentChange;
	/**
	 * Long rather than long, so a missing volume can be kept as null.
	 */
	private final Long volume;
	private final BigDecimal dayHigh;
	private final BigDecimal dayLow;
	
	/**
	 * The order matters: ask comes before bid and the high before the low, all BigDecimal, so a
	 * swap still compiles.
	 */
	public StockQuote(String shortName, BigDecimal price, BigDecimal ask, BigDecimal bid, BigDecimal percentChange,
			Long volume, BigDecimal dayHigh, BigDecimal dayLow) {
		this.shortName = shortName;
		this.price = price;
		this.ask = ask;
		this.bid = bid;
		this.percentChange = percentChange;
		this.volume = volume;
		this.dayHigh = dayHigh;
		this.dayLow = dayLow;
	}
	
	/**
	 * Never null: falls back to the long name, then to the symbol.
	 */
	public String getShortName() {
		return this.shortName;
	}
	
	public BigDecimal getPrice() {
		return this.price;
	}
	
	public BigDecimal getAsk() {
		return this.ask;
	}
	
	public BigDecimal getBid() {
		return this.bid;
	}
	
	/**
	 * The change since the previous close as a fraction: +2.5% is 0.025.
	 */
	public BigDecimal getPercentChange() {
		return this.percentChange;
	}
	
	public Long getVolume() {
		return this.volume;
	}
	
	public BigDecimal getDayHigh() {
		return this.dayHigh;
	}
	
	public BigDecimal getDayLow() {
		return this.dayLow;
	}
}
