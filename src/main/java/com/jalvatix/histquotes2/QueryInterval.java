/*
 * Enumerates query intervals, each holding a fixed short tag that getTag returns.
 */
package com.jalvatix.histquotes2;

public enum QueryInterval {
	
	// minutes x/m
	// hours x/h
	oneminute("1m"),
	twominutes("2m"),
	fiveminutes("5m"),
	fifteenminutes("15m"),
	thirtyminutes("30m"),
	sixtyminutes("60m"),
	ninetyminutes("90m"),
	onehour("1h"),
	oneday("1d"),
	fivedays("5d"),
	/**
	 * Months take the suffix mo so 1mo stays distinct from the one-minute tag 1m.
	 */
	onemonths("1mo"),
	threemonths("3mo"),
	sixmonths("6mo"),
	oneyear("1y"),
	twoyears("2y"),
	fiveyears("5y"),
	tenyears("10y"),
	ytd("ytd"),
	max("max");
	
	private final String tag;
	
	private QueryInterval(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return this.tag;
	}
}
