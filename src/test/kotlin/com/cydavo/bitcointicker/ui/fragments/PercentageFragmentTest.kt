/*
 * Drives the percentage calculator screen with key presses and checks that any two entered fields
 * fill in the rest: base, percent, amount, increased value and decreased value. Each test reaches
 * the screen from the drawer or with a quoted symbol, whose price fills the base field. The stub
 * market server started for each test is stopped after it. Values are compared as shown strings,
 * with grouping marks and two decimals on derived fields, or as parsed numbers when only the
 * arithmetic matters.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.fromDrawer
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.keys
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.shown
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.text
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PercentageFragmentTest {
    private val server = MarketDataServer.start()
    private val activity = CalcScreens.launch(server)
    private val fields = listOf(R.id.etBaseValue, R.id.etPercent, R.id.etAmount, R.id.etValueIncreased, R.id.etValueDecrease)

    @After
    fun stop() = server.stop()

    /** Base, percent, amount, increased and decreased value as shown. */
    private fun Fragment.values() = fields.map { text(it) }

    /** The same as numbers, to compare what the two ways of formatting show. */
    private fun Fragment.numbers() = fields.map { Utils.parseNumber(text(it))!!.toDouble() }

    /**
     * Focuses the field first so the following key presses go to it.
     */
    private fun Fragment.enter(field: Int, labels: String) {
        view(field).requestFocus()
        keys(labels)
    }

    @Test
    fun twoFieldsGiveTheOthersAndTheSignClearBackAndResetKeysWork() {
        val screen = activity.fromDrawer(R.id.nav_percentage)
        // one field alone is formatted too
        screen.enter(R.id.etBaseValue, "2000")
        assertEquals("2'000", screen.text(R.id.etBaseValue))
        screen.keys("A")
        screen.enter(R.id.etBaseValue, "200")
        screen.enter(R.id.etPercent, "25")
        // With base 200 and 25 percent, the amount is 200 × 0.25 = 50, the increased value 250 and
        // the decreased value 150. Typed fields keep their own text, while derived ones get two
        // decimals.
        assertEquals(listOf("200", "25", "50.00", "250.00", "150.00"), screen.values())

        // The sign key flips the percent, so the amount becomes -50 and the increased and
        // decreased values trade places. The negative label switches to its decreased-value text.
        screen.keys("±")
        assertEquals(listOf("200", "-25", "-50.00", "150.00", "250.00"), screen.values())
        assertEquals(activity.getString(R.string.label_value_decreased), screen.text(R.id.tvNegativeLabel))
        // Deleting the last character turns -25 into -2, which gives an amount of -4.00 and values
        // of 196.00 and 204.00.
        screen.keys("<")
        assertEquals(listOf("200", "-2", "-4.00", "196.00", "204.00"), screen.values())
        // Clearing sets the focused percent to 0, which leaves both derived values equal to the
        // base.
        screen.keys("C")
        assertEquals(listOf("200", "0", "0.00", "200.00", "200.00"), screen.values())

        // The reset key sets every field, typed or derived, to a plain 0.
        screen.keys("A")
        assertEquals(listOf("0", "0", "0", "0", "0"), screen.values())
        // after the reset the next two fields entered are the pair
        screen.enter(R.id.etAmount, "5")
        screen.enter(R.id.etBaseValue, "50")
        // An amount of 5 on a base of 50 gives 10.00 percent, an increased value of 55.00 and a
        // decreased value of 45.00.
        assertEquals(listOf("50", "10.00", "5", "55.00", "45.00"), screen.values())
    }

    @Test
    fun eachPairOfFieldsTheSolverHandlesGivesTheOthers() {
        val screen = activity.fromDrawer(R.id.nav_percentage)
        val typed = mapOf(R.id.etBaseValue to "200", R.id.etPercent to "25", R.id.etAmount to "50", R.id.etValueIncreased to "250")
        val pairs = listOf(
            R.id.etBaseValue to R.id.etPercent, R.id.etBaseValue to R.id.etAmount, R.id.etPercent to R.id.etAmount,
            R.id.etBaseValue to R.id.etValueIncreased, R.id.etPercent to R.id.etValueIncreased,
            R.id.etAmount to R.id.etValueIncreased
        )
        // Each pass resets first, so only the two fields of the pair are typed. Every pair must
        // lead to the same five numbers, and the assertion message names the failing pair. The
        // decreased value is never typed, only checked.
        for ((first, second) in pairs) {
            screen.keys("A")
            screen.enter(first, typed.getValue(first))
            screen.enter(second, typed.getValue(second))
            assertEquals("$first, $second", listOf(200.0, 25.0, 50.0, 250.0, 150.0), screen.numbers())
        }
    }

    @Test
    fun withASymbolTheBaseIsItsPriceAndStaysInThePair() {
        val item = CalcScreens.aapl(activity)
        activity.openPercentageFragment("AAPL", item)
        val screen = activity.shown()
        // The symbol's price fills the base field, which is disabled so it cannot be typed over.
        assertFalse(screen.view(R.id.etBaseValue).isEnabled)
        screen.enter(R.id.etPercent, "10")
        // Ten percent of the 192.00 price gives an amount of 19.20, an increased value of 211.20
        // and a decreased value of 172.80.
        assertEquals(listOf("192.00", "10", "19.20", "211.20", "172.80"), screen.values())
        // a second field entered replaces the percent, not the base
        screen.enter(R.id.etAmount, "C±48")
        // An amount of -48 against a base of 192 gives -25.00 percent, so the increased value is
        // 144.00 and the decreased value 240.00. The llCalculator view stays visible.
        assertEquals(listOf("192.00", "-25.00", "-48", "144.00", "240.00"), screen.values())
        assertEquals(View.VISIBLE, screen.view(R.id.llCalculator).visibility)
    }
}
