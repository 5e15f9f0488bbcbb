/*
 * Checks the three chart axis formatters directly, outside any activity. DateTimeValueFormatter
 * turns seconds after a start time into a label whose pattern depends on the range mode.
 * YPercentValueFormatter labels a value as a signed percent change from a base value.
 * YValueFormatter divides a value by a scale factor. The default locale and time zone are pinned
 * to US and UTC before each test and restored afterwards, so the labels do not depend on the
 * machine.
 */
package com.cydavo.bitcointicker.ui.fragments

import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class ChartAxisFormattersTest {

    /**
     * Captured at construction, before fixLocale runs, so restoreLocale can put back the JVM-wide
     * defaults that other tests see.
     */
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()

    @Before
    fun fixLocale() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
    }

    @Test
    fun dateLabelsAreSecondsAfterTheStartInTheRangesUnit() {
        // 2024-03-05 14:30:00 UTC
        val start = 1709649000
        val label = { mode: Int, value: Float -> DateTimeValueFormatter(start, mode).getFormattedValue(0, value, null) }

        assertEquals("14:30", label(0, 0f))
        // rounded to the second: 59.6 s later is 14:31
        assertEquals("14:31", label(0, 59.6f))
        // Modes 1 and 2 both give day:month labels. 86400 s after the start is the next day.
        assertEquals(listOf("05:Mar", "06:Mar"), listOf(label(1, 0f), label(2, 86400f)))
        assertEquals(listOf("Mar", "Apr", "Mar"), listOf(label(3, 0f), label(4, 31 * 86400f), label(7, 0f)))
        // 366 days after 5 March 2024 falls in March 2025, so the mode-6 label moves to the next
        // year.
        assertEquals(listOf("2024", "2025"), listOf(label(5, 0f), label(6, 366 * 86400f)))
    }

    @Test
    fun percentLabelsAreTheChangeFromTheFirstValue() {
        val formatter = YPercentValueFormatter(200f)

        // 210 against the base 200 is +10 / 200 = +5.00%. The sign is always shown and there are
        // two decimals, so an equal value gives "+0.00%".
        assertEquals("+5.00%", formatter.getFormattedValue(0, 210f, null))
        assertEquals("-5.00%", formatter.getFormattedValue(1, 190f, null))
        assertEquals("+0.00%", formatter.getFormattedValue(2, 200f, null))
    }

    @Test
    fun priceLabelsUndoTheScalingOfSmallPrices() {
        // 123 divided by the factor 1000000 gives 0.000123. With the factor 1, 192.5 is shown with
        // two decimals.
        assertEquals("0.000123", YValueFormatter(1000000).getFormattedValue(0, 123f, null))
        assertEquals("192.50", YValueFormatter(1).getFormattedValue(0, 192.5f, null))
    }
}
