package com.cydavo.bitcointicker.ui.fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Axis values are second offsets from startTime. The mode chooses how coarse the label is.
 */
class DateTimeValueFormatter() : IAxisValueFormatter {
    private var startTime = 0
    private var mode = 0

    constructor(startTime: Int, mode: Int) : this(){
        this.startTime = startTime;
        this.mode = mode;
    }

    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String {
        val roundedValue = Math.round(value)
        // The offset is rounded to whole seconds, then converted to milliseconds. For example,
        // startTime 1000 and value 59.6 give 1060 s, which is Date(1060000).
        val currentTime = Date(1000 * (startTime + roundedValue).toLong())
        // A new formatter is built on each call, using the default locale and time zone.
        // Mode 0 shows hour:minute, 1 and 2 show day:month, 3, 4 and 7 show the month, and any
        // other mode shows the year.
        return when (mode) {
            0 -> SimpleDateFormat("HH:mm")
            1,2 -> SimpleDateFormat("dd:MMM")
            3,4 -> SimpleDateFormat("MMM")
            7 -> SimpleDateFormat("MMM")
            else -> SimpleDateFormat("yyyy")
        }.format(currentTime)

    }

}
