package com.cydavo.bitcointicker.ui.fragments

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.cydavo.bitcointicker.helper.Utils

/**
 * Labels the left axis in price units: ChartFragment plots prices below 0.01 multiplied by
 * multipl, so the value is divided by it again.
 */
class YValueFormatter(private var multipl: Int) : IAxisValueFormatter {

    override fun getFormattedValue(index: Int, value: Float, axis: AxisBase?): String {
        return Utils.displayStringForPrice(value.toBigDecimal().divide(multipl.toBigDecimal()).toString())
    }

}
