package com.cydavo.bitcointicker.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cydavo.bitcointicker.helper.SingletonHolder
import com.cydavo.bitcointicker.models.FixedCalculation
import com.cydavo.bitcointicker.models.TradeData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The trade calculator's math. Budget, wanted profit, stop loss and fixed fees are amounts of
 * money; the percentage fee is in percent of each trade's value. Whole shares are bought; the sell
 * price is rounded up (to the buy price's decimals, at least 2) so that the effective profit
 * reaches the wanted profit; the stop-loss price is where selling loses the stop-loss amount, fees
 * included.
 */
class CalculationsRepo private constructor(context: Context) {

    companion object : SingletonHolder<CalculationsRepo, Context>(::CalculationsRepo)

    val fixedCalculation = MutableLiveData<FixedCalculation>()

    /** Fixed fees: feeValueBuy on buying, feeValueSell on selling. */
    fun startFixedCalculation(tradeData: TradeData) {
        fixedCalculation.value = calculate(tradeData, tradeData.feeValueBuy, tradeData.feeValueSell, BigDecimal.ZERO)
    }

    /** A fee of feePercentage percent on the value bought and on the value sold. */
    fun startPercentCalculation(tradeData: TradeData) {
        fixedCalculation.value =
            calculate(tradeData, BigDecimal.ZERO, BigDecimal.ZERO, tradeData.feePercentage.movePointLeft(2))
    }

    private fun calculate(tradeData: TradeData, buyFee: BigDecimal, sellFee: BigDecimal, feeRate: BigDecimal): FixedCalculation {
        val price = tradeData.stockBuyPrice
        val zero = BigDecimal.ZERO
        val keptOnSale = BigDecimal.ONE.subtract(feeRate)
        // shares the budget pays for, with the buying fee
        val quantity = if (price.signum() > 0)
            tradeData.budgetToInvest.subtract(buyFee).divide(price.multiply(BigDecimal.ONE.add(feeRate)), 0, RoundingMode.DOWN)
        else zero
        if (quantity.signum() <= 0 || keptOnSale.signum() <= 0) {
            return FixedCalculation(zero, price, zero, zero, zero, zero, zero, zero, zero, zero, zero)
        }
        val priceScale = maxOf(2, price.scale())
        val investedCapital = quantity.multiply(price)
        val buyingFee = buyFee.add(investedCapital.multiply(feeRate))
        val investedBudget = investedCapital.add(buyingFee)
        // the sale must pay back the budget, the profit and the selling fee
        val sellPrice = investedBudget.add(tradeData.wantedProfit).add(sellFee)
            .divide(quantity.multiply(keptOnSale), priceScale, RoundingMode.UP)
        val investedSellCapital = quantity.multiply(sellPrice)
        val sellingFee = sellFee.add(investedSellCapital.multiply(feeRate))
        val effectedProfit = investedSellCapital.subtract(sellingFee).subtract(investedBudget)
        val percentIncrease = sellPrice.subtract(price).multiply(BigDecimal(100)).divide(price, 2, RoundingMode.HALF_UP)
        val stockLossLimit = investedBudget.subtract(tradeData.stopLoss).add(sellFee)
            .divide(quantity.multiply(keptOnSale), priceScale, RoundingMode.UP).max(zero)
        return FixedCalculation(
            quantityStock = quantity,
            stockBuyPrice = price,
            stockSellPrice = sellPrice,
            stockLossLimit = stockLossLimit,
            investedCapital = investedCapital,
            investedBudget = investedBudget,
            effectedProfit = effectedProfit,
            percentIncrease = percentIncrease,
            buyingFee = buyingFee,
            sellingFee = sellingFee,
            investedSellCapital = investedSellCapital
        )
    }
}
