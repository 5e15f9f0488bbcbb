/*
 * Immutable BigDecimal amounts for one trade calculation; data-class equality uses
 * BigDecimal.equals, so 1.0 and 1.00 make instances unequal.
 */
package com.cydavo.bitcointicker.models

import java.math.BigDecimal

data class FixedCalculation(
    val quantityStock:BigDecimal,
    val stockBuyPrice:BigDecimal,
    val stockSellPrice:BigDecimal,
    val stockLossLimit:BigDecimal,
    val investedCapital:BigDecimal,
    val investedBudget:BigDecimal,
    val effectedProfit:BigDecimal,
    val percentIncrease:BigDecimal,
    val buyingFee:BigDecimal,
    val sellingFee:BigDecimal,
    val investedSellCapital:BigDecimal) {

}
