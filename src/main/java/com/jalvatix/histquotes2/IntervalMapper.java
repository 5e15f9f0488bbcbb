/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jalvatix.histquotes2;

public class IntervalMapper {
	
}
