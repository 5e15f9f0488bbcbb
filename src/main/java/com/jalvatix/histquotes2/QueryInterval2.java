/*
 * Enumerates a second interval set whose tags join an upper-case unit and count, like MINUTE_5,
 * returned by getTag.
 */
package com.jalvatix.histquotes2;

public enum QueryInterval2 {
	oneminute("MINUTE_1"),
	fiveminutes("MINUTE_5"),
	tenminutes("MINUTE_10"),
	fifteenminutes("MINUTE_15"),
	thirtyminutes("MINUTE_30"),
	
	onehour("HOUR_1"),
	twohour("HOUR_2"),
	fourhour("HOUR_4"),
	sixhour("HOUR_6"),
	twelvehour("HOUR_12"),
	
	oneday("DAY_1"),
	threeday("DAY_3"),
	
	oneweek("WEEK_1"),
	
	onemonths("MONTH_1"),
	
	/**
	 * ytd and max keep QueryInterval's lowercase tags.
	 */
	ytd("ytd"),
	max("max");
	
	private final String tag;
	
	private QueryInterval2(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return this.tag;
	}
}
