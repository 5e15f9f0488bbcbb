/*
 * Drives CalculationsViewModel through its fixed-fee and percent-fee calculations under
 * Robolectric and checks the FixedCalculation it publishes. Each test starts one calculation and
 * then reads the published value back as plain strings, so the same amount at a different scale,
 * such as 9.60 and 9.6, compares equal.
 */
package com.cydavo.bitcointicker.viewmodel

import com.cydavo.bitcointicker.models.FixedCalculation
import com.cydavo.bitcointicker.models.TradeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CalculationsViewModelTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets a fresh view
     * model and no earlier calculation carries over.
     */
    private val viewModel = CalculationsViewModel(RuntimeEnvironment.getApplication())

    /** quantity, buy, sell, stop-loss price, capital, budget, profit, % increase, fees, sale */
    private fun result(): List<String> = viewModel.getFixedCalculations().value!!.run {
        // The !! fails the test outright if no calculation has been published.
        listOf(quantityStock, stockBuyPrice, stockSellPrice, stockLossLimit, investedCapital, investedBudget,
            effectedProfit, percentIncrease, buyingFee, sellingFee, investedSellCapital)
    }.map { it.stripTrailingZeros().toPlainString() }

    /**
     * Every trade buys at 10 and aims for a profit of 100 with a stop loss of 50. Only the budget
     * and the fees vary, and fixed chooses the fixed-fee mode over the percent mode.
     */
    private fun trade(budget: String, fee: String = "0", buyFee: String = "0", sellFee: String = "0", fixed: Boolean) =
        TradeData(BigDecimal(budget), BigDecimal("10"), BigDecimal("100"), BigDecimal(fee), BigDecimal(buyFee),
            BigDecimal(sellFee), stopLoss = BigDecimal("50"), fixedFee = fixed)

    @Test
    fun fixedFeesComeOffTheBudgetAndOnTopOfTheSale() {
        viewModel.startFixedCalculation(trade("1000", buyFee = "5", sellFee = "5", fixed = true))
        // 99 shares for 990 + 5; selling at 11.12 (1100/99 rounded up) clears 100 after 5;
        // at 9.60 (950/99 rounded up) the loss is at most 50.
        assertEquals(listOf("99", "10", "11.12", "9.6", "990", "995", "100.88", "11.2", "5", "5", "1100.88"), result())
    }

    @Test
    fun aPercentFeeIsChargedOnTheValueBoughtAndTheValueSold() {
        viewModel.startPercentCalculation(trade("1000", fee = "1", fixed = false))
        // 99 shares (1000 / 10.10); 1% of 990 bought; (999.90 + 100) / (99 * 0.99) = 11.2223 -> 11.23
        assertEquals(listOf("99", "10", "11.23", "9.7", "990", "999.9", "100.7523", "12.3", "9.9", "11.1177", "1111.77"),
            result())
    }

    @Test
    fun aBudgetBelowOneShareAndItsFeeBuysNothing() {
        // A budget of 14 covers one share at 10 but not that share plus its 5 fee (15). So every
        // figure is zero except the buy price.
        viewModel.startFixedCalculation(trade("14", buyFee = "5", sellFee = "5", fixed = true))
        val zero = BigDecimal.ZERO
        assertEquals(FixedCalculation(zero, BigDecimal("10"), zero, zero, zero, zero, zero, zero, zero, zero, zero),
            viewModel.getFixedCalculations().value)
    }
}
