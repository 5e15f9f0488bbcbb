package com.cydavo.bitcointicker.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentConvertBinding
import com.cydavo.bitcointicker.ui.adapter.CustomDropDownAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The converter's layouts and spinner rows; the screen itself is tested through the app. */
@RunWith(RobolectricTestRunner::class)
class ConvertScreenPartsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun phoneAndTabletLayoutsBindAndOpenOnTheKeypad() {
        // ConvertFragment binds either layout with FragmentConvertBinding
        for (layout in listOf(R.layout.fragment_convert, R.layout.fragment_convert_tablet)) {
            val binding = FragmentConvertBinding.bind(LayoutInflater.from(context).inflate(layout, null))
            assertTrue(binding.chipCalculator.isChecked)
            assertEquals(View.VISIBLE, binding.viewCalculator.visibility)
            assertEquals(View.GONE, binding.viewStats.visibility)
        }
    }

    @Test
    fun spinnerRowsShowTheSymbolWithoutPairPrefixOrSwissSuffix() {
        val adapter = CustomDropDownAdapter(context, listOf("USDT_AAPL", "ROG.SW"))
        val rows = (0 until adapter.count).map {
            adapter.getView(it, null, FrameLayout(context)).findViewById<TextView>(R.id.text).text.toString()
        }
        assertEquals(listOf("AAPL", "ROG"), rows)
    }
}
