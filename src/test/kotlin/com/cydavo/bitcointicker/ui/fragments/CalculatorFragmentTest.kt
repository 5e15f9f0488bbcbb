/*
 * Drives the calculator screen under Robolectric against a MarketDataServer that each test
 * instance starts for itself, opening the screen from the navigation drawer and typing key strings
 * through the CalcScreens helpers. The first tests read etCurrency and the latest toast to check
 * how the keypad edits and evaluates an expression. The last test walks the bottom bar between the
 * four calculator screens. It checks that each screen, the full-screen chart intent and the
 * convert screen all receive the same symbol under "param1" and the same item under "param2". The
 * server is stopped after each test.
 */
package com.cydavo.bitcointicker.ui.fragments

import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.fromDrawer
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.keys
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.shown
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.tap
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalculatorFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test method gets its own server and
     * activity, and stop() shuts the server down afterwards.
     */
    private val server = MarketDataServer.start()
    /**
     * Declared after server because the launch needs the started server, and field initializers
     * run in declaration order.
     */
    private val activity = CalcScreens.launch(server)

    @After
    fun stop() = server.stop()

    private fun calculator() = activity.fromDrawer(R.id.nav_calculator) as CalculatorFragment

    @Test
    fun theKeypadBuildsAnExpressionThatEqualEvaluates() {
        val screen = calculator()
        // Judging by the assertion, '<' removes the last character: "12x3+45" becomes "12x3+4".
        screen.keys("12x3+45<")
        assertEquals("12x3+4", screen.text(R.id.etCurrency))
        screen.keys("=")
        // 12 x 3 = 36, plus 4 gives 40. The result replaces the expression in the same field.
        assertEquals("40", screen.text(R.id.etCurrency))
        screen.keys("C")
        assertEquals("", screen.text(R.id.etCurrency))
    }

    @Test
    fun anInvalidExpressionShowsItsMessageAndKeepsTheText() {
        val screen = calculator()
        screen.keys("5/0=")
        // A division by zero is reported through a toast, and the expression stays in the field so
        // it can be edited instead of retyped.
        assertEquals("Invalid Expression", ShadowToast.getTextOfLatestToast())
        assertEquals("5/0", screen.text(R.id.etCurrency))
    }

    @Test
    fun expressionRules() {
        val screen = calculator()
        // a second operator in a row is refused; '=' drops a trailing one
        screen.keys("8/2x-3+")
        // Traced: the '-' right after 'x' is dropped, leaving "8/2x3+". Then '=' drops the
        // trailing '+' and computes 8 / 2 = 4, and 4 x 3 = 12.
        assertEquals("8/2x3+", screen.text(R.id.etCurrency))
        screen.keys("=")
        assertEquals("12", screen.text(R.id.etCurrency))
        // a second decimal symbol in one number, and an operator right after one, are refused
        screen.keys("C1.5.x2.+5")
        // Traced: after "1.5" the second '.' is refused, and after "2." the '+' is refused, so
        // "1.5x2.5" remains and its product 3.75 follows.
        assertEquals("1.5x2.5", screen.text(R.id.etCurrency))
        screen.keys("=")
        assertEquals("3.75", screen.text(R.id.etCurrency))
        // results are grouped, and a grouped result is calculated on
        screen.keys("C1000x1000=")
        assertEquals("1'000'000", screen.text(R.id.etCurrency))
        // Typing continues on the grouped text "1'000'000", so the apostrophes must be read as
        // grouping for the sum 1'000'001 to come out.
        screen.keys("+1=")
        assertEquals("1'000'001", screen.text(R.id.etCurrency))
    }

    @Test
    fun eachScreensBottomBarOpensTheOthersWithTheSymbol() {
        // This is the item every screen and the chart intent must pass on unchanged. It is
        // compared by equality.
        val item = CalcScreens.aapl(activity)
        fun assertOpenedWithTheSymbol(type: Class<*>) {
            val shown = activity.shown()
            assertTrue("$shown", type.isInstance(shown))
            assertEquals("AAPL", shown.requireArguments().getString("param1"))
            assertEquals(item, shown.requireArguments().getSerializable("param2"))
        }
        val screens = mapOf(
            R.id.btn_calculator to CalculatorFragment::class.java, R.id.btn_percentage to PercentageFragment::class.java,
            R.id.btn_convert_calculator to TextualPercentageFragment::class.java, R.id.btn_trade to TradeCalculator::class.java
        )
        // every way from one of the four screens to another, once each
        val route = listOf(R.id.btn_percentage, R.id.btn_calculator, R.id.btn_convert_calculator, R.id.btn_calculator,
            R.id.btn_trade, R.id.btn_percentage, R.id.btn_convert_calculator, R.id.btn_percentage, R.id.btn_trade,
            R.id.btn_convert_calculator, R.id.btn_trade, R.id.btn_calculator)
        // The walk starts on the calculator, so the route's first hop goes from the calculator to
        // the percentage screen.
        activity.openCalculatorFragment("AAPL", item)
        for (button in route) {
            val screen = activity.shown()
            // Before each hop, the current screen's chart button must start FullScreenChart with
            // the symbol under "param1" and the item under "currencyItem".
            screen.tap(R.id.btn_chart)
            val chart = shadowOf(activity).nextStartedActivity
            assertEquals(FullScreenChart::class.java.name, chart.component!!.className)
            assertEquals("AAPL", chart.getStringExtra("param1"))
            assertEquals(item, chart.getSerializableExtra("currencyItem"))
            screen.tap(button)
            assertOpenedWithTheSymbol(screens.getValue(button))
        }
        // Each of MainMenu's four openers is then checked once more with the convert button, which
        // must hand on the symbol and the item like the other buttons.
        for (open in listOf(MainMenu::openCalculatorFragment, MainMenu::openPercentageFragment,
                MainMenu::openTextualPercentageFragment, MainMenu::openTradeFragment)) {
            open(activity, "AAPL", item)
            activity.shown().tap(R.id.btn_convert)
            assertOpenedWithTheSymbol(ConvertFragment::class.java)
        }
    }
}
