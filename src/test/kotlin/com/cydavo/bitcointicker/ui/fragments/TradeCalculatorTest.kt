/*
 * Exercises the trade calculator screen: required-field checks, switching between fixed and
 * percentage fees, and how a calculation reaches the results screen. Unpaid users go through a
 * rewarded ad, while paid users get results at once. Inputs are set directly on the EditTexts
 * before calculate is tapped, and the result is read back as the TradeData serialized into the
 * intent that starts OutputActivity. One test builds OutputActivity from that trade to check both
 * result tabs, and another taps unlock to check that a failed billing connection leaves the user
 * unpaid.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.activities.OutputActivity
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.fromDrawer
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.shown
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.tap
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.text
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TradeCalculatorTest {
    private val server = MarketDataServer.start()
    private val activity = CalcScreens.launch(server)

    @After
    fun stop() = server.stop()

    /**
     * Sets the text directly rather than typing it, so only the final value of each field matters.
     */
    private fun TradeCalculator.fill(vararg values: Pair<Int, String>) =
        values.forEach { (field, value) -> (view(field) as EditText).setText(value) }

    /**
     * Takes the next started activity from the shadow, fails unless it is OutputActivity, and
     * returns the trade it carries under TRADE_DATA.
     */
    private fun startedTrade(): TradeData {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OutputActivity::class.java.name, started.component!!.className)
        return started.getSerializableExtra(OutputActivity.TRADE_DATA) as TradeData
    }

    @Test
    fun theBuyPriceComesFromTheSymbolAndEmptyRequiredFieldsAreMarked() {
        val item = CalcScreens.aapl(activity)
        activity.openTradeFragment("AAPL", item)
        val screen = activity.shown() as TradeCalculator
        // Opened for a symbol, the buy price starts as the quote's last value.
        assertEquals(item.last, screen.text(R.id.etStockBuyPrice))

        screen.fill(R.id.etStockBuyPrice to "")
        screen.tap(R.id.btnCalculate)
        // Every shown required field gets the same error text, while the hidden percentage fee
        // stays unmarked (null). A toast asks for fixes and no activity is started.
        val marked = listOf(R.id.etInvestBudget, R.id.etStockBuyPrice, R.id.etWantedProfit, R.id.etFeeValueBuy,
            R.id.etFeeValueSell, R.id.etStopLoss, R.id.etFeePercentage).map { (screen.view(it) as EditText).error?.toString() }
        assertEquals(listOf("*Required", "*Required", "*Required", "*Required", "*Required", "*Required", null), marked)
        assertEquals(activity.getString(R.string.fix_errors), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // a fee as a percentage replaces the two fixed fees
        screen.tap(R.id.switchPercentageFee)
        // Turning the switch on shows the percentage field and hides both fixed fee fields.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.etFeePercentage, R.id.etFeeValueBuy, R.id.etFeeValueSell).map { screen.view(it).visibility })
        // With the switch on, the percentage field is the one that must be filled.
        screen.tap(R.id.btnCalculate)
        assertEquals("*Required", (screen.view(R.id.etFeePercentage) as EditText).error?.toString())
    }

    @Test
    fun anUnpaidUserWatchesTheRewardedAdThenGetsTheResults() {
        val screen = activity.fromDrawer(R.id.nav_trade_calculator) as TradeCalculator
        // Without payment the button label mentions the ad, and the buy price shows 12.00 before
        // any symbol is chosen.
        assertEquals(activity.getString(R.string.calculate_with_ad), screen.text(R.id.btnCalculate))
        assertEquals("12.00", screen.text(R.id.etStockBuyPrice))
        // Kept so that the check below can show a new ad object has replaced it after the reward.
        val ad = screen.rewardedAd!!
        screen.fill(R.id.etInvestBudget to "1000", R.id.etStockBuyPrice to "10", R.id.etWantedProfit to "100",
            R.id.etFeeValueBuy to "5", R.id.etFeeValueSell to "5", R.id.etStopLoss to "50")
        screen.tap(R.id.btnCalculate)

        // The expected trade holds the typed values with fixedFee set, and zero in the one amount
        // position that was not typed.
        assertEquals(TradeData(BigDecimal("1000"), BigDecimal("10"), BigDecimal("100"), BigDecimal.ZERO,
            BigDecimal("5"), BigDecimal("5"), BigDecimal("50"), fixedFee = true), startedTrade())
        // the ad shown was dismissed and the next one loaded
        assertNotSame(ad, screen.rewardedAd)
    }

    @Test
    fun aPaidUserGetsTheResultsAtOnce() {
        PreferenceManager.getInstance(activity).setPaid(true)
        val screen = activity.fromDrawer(R.id.nav_trade_calculator) as TradeCalculator
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.btnUnLock, R.id.or).map { screen.view(it).visibility })
        assertEquals(activity.getString(R.string.calculate), screen.text(R.id.btnCalculate))
        // Clearing the ad shows that a paid calculation goes ahead without one.
        screen.rewardedAd = null
        screen.tap(R.id.switchPercentageFee)
        screen.fill(R.id.etInvestBudget to "1000", R.id.etStockBuyPrice to "10", R.id.etWantedProfit to "100",
            R.id.etFeePercentage to "1", R.id.etStopLoss to "50")
        screen.tap(R.id.btnCalculate)

        // the results screen shows the trade in its two tabs
        val intent = Intent(activity, OutputActivity::class.java).putExtra(OutputActivity.TRADE_DATA, startedTrade())
        val results = Robolectric.buildActivity(OutputActivity::class.java, intent).setup().get()
        CalcScreens.idle()
        // Reads the texts of the given view ids from one pager page.
        fun texts(page: Int, vararg ids: Int) =
            results.pagerAdapter!!.getItem(page).requireView().let { page -> ids.map { page.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf("Output", "Output details"),
            (0 until results.binding.tabs.tabCount).map { results.binding.tabs.getTabAt(it)!!.text.toString() })
        // The expected numbers agree with one another. 99 shares at 10.00 cost 990.00, and a 1%
        // fee of 9.90 makes 999.90, within the 1000 budget; 100 shares with their fee would cost
        // 1010. Selling 99 at 11.23 yields 1111.77, and subtracting the 11.12 fee and the 999.90
        // outlay leaves 100.75.
        assertEquals(listOf("99", "10.00", "11.23", "9.70", "990.00"),
            texts(0, R.id.etQuantityToBuy, R.id.etStockBuyPrice, R.id.etStockSellPrice, R.id.etStopLossPrice, R.id.etInvestedMoney))
        assertEquals(listOf("999.90", "100.75", "+12.30%", "9.90", "11.12"),
            texts(1, R.id.etInvestedBudget, R.id.etEffectiveProfit, R.id.etPercentageIncrease, R.id.etBuyingFee, R.id.etSellingFee))
    }

    @Test
    fun unlockStartsThePurchaseWhichStaysUnpaid() {
        val screen = activity.fromDrawer(R.id.nav_trade_calculator)
        // Clears earlier logs so that only messages from the billing attempt are searched.
        ShadowLog.clear()
        screen.tap(R.id.btnUnLock)
        // the billing service cannot be reached here: its error reaches MainMenu.onBillingError
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // A minute of looper time lets delayed main-thread work run before the log is read. The
        // activity must then stay open, both paid flags stay false, and unlock remains visible.
        assertTrue(ShadowLog.getLogsForTag("PaymentActivity").any { it.msg.startsWith("Billing error") })
        assertFalse(activity.isFinishing)
        assertFalse(PreferenceManager.getInstance(activity).isPaid() || BillingData.isPaid)
        assertEquals(View.VISIBLE, screen.view(R.id.btnUnLock).visibility)
    }
}
