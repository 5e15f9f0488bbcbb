/*
 * Formats chart axis values as percent change from initialValue: (value - initialValue) * 100 /
 * initialValue. For example, 110 against 100 gives 10.0, which Utils then formats.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.cydavo.bitcointicker.helper.Utils

class YPercentValueFormatter(private var initialValue: Float) :
    IAxisValueFormatter {

    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String {
      return  Utils.displayStringForPercent((((value-initialValue)*100).div(initialValue)).toString())
    }

}
