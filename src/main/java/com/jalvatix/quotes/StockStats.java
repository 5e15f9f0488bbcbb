/*
 * Wraps a single market capitalisation value, which may be null.
 */
package com.jalvatix.quotes;

import java.math.BigDecimal;

public class StockStats {
	
	private final BigDecimal marketCap;
	
	public StockStats(BigDecimal marketCap) {
		this.marketCap = marketCap;
	}
	
	public BigDecimal getMarketCap() {
		return this.marketCap;
	}
}
