/*
 * Types pairs of numbers into the sentence-style percentage screen, opened for a quoted symbol. It
 * checks that each sentence's answer appears, formatted, only once both numbers are in. Each row
 * gives the first field and its number, the second field and its number, and the answer view with
 * its expected text. Each typeEach call launches its own activity against the test's stub server,
 * which is stopped after each test.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.view.View
import android.widget.EditText
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.shown
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.text
import com.cydavo.bitcointicker.ui.fragments.CalcScreens.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextualPercentageFragmentTest {
    private val server = MarketDataServer.start()

    /**
     * One sentence: the field typed first and its text, then the second field and its text, and
     * the answer view with the text it must show.
     */
    private data class Row(val first: Int, val x: String, val second: Int, val y: String, val answer: Int, val expected: String)

    @After
    fun stop() = server.stop()

    /** Types each row's two numbers on the textual percentage screen and checks its answer. */
    private fun typeEach(rows: List<Row>) {
        val activity = CalcScreens.launch(server)
        activity.openTextualPercentageFragment("AAPL", CalcScreens.aapl(activity))
        val screen = activity.shown()
        for ((first, x, second, y, answer, expected) in rows) {
            // Appends one character at a time after focusing, so every intermediate text is set in
            // turn, such as 0 and 0. on the way to 0.5.
            fun type(field: Int, number: String) = (screen.view(field) as EditText).run {
                requestFocus()
                number.forEach { append(it.toString()) }
            }
            type(first, x)
            // With only the first number typed, the answer stays hidden.
            assertEquals(View.GONE, screen.view(answer).visibility)
            type(second, y)
            assertEquals(View.VISIBLE, screen.view(answer).visibility)
            assertEquals(expected, screen.text(answer))
        }
    }

    @Test
    fun eachSentenceShowsItsAnswerOnceBothNumbersAreTyped() {
        // first field, its number, second field, its number, answer; in rows 4 to 6 the second
        // number divides, and typing "0.5" passes a zero on the way
        typeEach(listOf(
            Row(R.id.cal1Percent, "10", R.id.cal1BaseValue, "250", R.id.cal1Amount, "10% of 250 is 25"),
            Row(R.id.cal2BaseValue, "250", R.id.cal2Percent, "10", R.id.cal2ValueIncrease, "250 increased by 10% is 275"),
            Row(R.id.cal3BaseValue, "250", R.id.cal3Percent, "10", R.id.cal3ValueDecrease, "250 decreased by 10% is 225"),
            Row(R.id.cal4ValueIncrease, "1", R.id.cal4BaseValue, "0.5", R.id.cal4Percent, "From 0.5 to 1 is an increase of 100%"),
            Row(R.id.cal5Amount, "1", R.id.cal5BaseValue, "0.5", R.id.cal5Percent, "1 is 200% of 0.5"),
            Row(R.id.cal6Amount, "1", R.id.cal6Percent, "0.5", R.id.cal6BaseValue, "1 is 0.5% of 200")
        ))
    }

    @Test
    fun theDividingSentencesAreRightToTheDigitsShown() {
        // The expected answers are (9 − 6) / 6 = 50%, then 1 / 3 shown to four decimals as
        // 33.3333%, then 18 / 4.5% = 400. Each result is checked against the digits shown.
        typeEach(listOf(
            Row(R.id.cal4BaseValue, "6", R.id.cal4ValueIncrease, "9", R.id.cal4Percent, "From 6 to 9 is an increase of 50%"),
            Row(R.id.cal5Amount, "1", R.id.cal5BaseValue, "3", R.id.cal5Percent, "1 is 33.3333% of 3"),
            Row(R.id.cal6Amount, "18", R.id.cal6Percent, "4.5", R.id.cal6BaseValue, "18 is 4.5% of 400")
        ))
    }
}
