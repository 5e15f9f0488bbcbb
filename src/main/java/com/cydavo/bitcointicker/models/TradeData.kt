/*
 * Carries one trade's inputs as a Serializable value object, so it can be passed through Java
 * serialization.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only the buy and sell fee values are mutable; every default is zero except fixedFee, which is
 * true.
 */
data class TradeData(
    val budgetToInvest: BigDecimal,
    val stockBuyPrice: BigDecimal,
    val wantedProfit: BigDecimal,
    val feePercentage: BigDecimal = 0.toBigDecimal(),
    var feeValueBuy: BigDecimal = 0.toBigDecimal(),
    var feeValueSell: BigDecimal = 0.toBigDecimal(),
    val stopLoss: BigDecimal = 0.toBigDecimal(),
    val fixedFee: Boolean = true
) : Serializable
