package com.cydavo.bitcointicker.ui.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.repo.CalculationsRepo
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.MainMenu
import org.robolectric.Shadows.shadowOf

/** Starts the app for the calculator screens' tests and works their views as a user does. */
object CalcScreens {
    /** The keypads' keys by label; 'C' clear, '<' back, '±' sign, 'A' reset (AC). */
    private val keys = mapOf(
        '0' to R.id.tv0, '1' to R.id.tv1, '2' to R.id.tv2, '3' to R.id.tv3, '4' to R.id.tv4,
        '5' to R.id.tv5, '6' to R.id.tv6, '7' to R.id.tv7, '8' to R.id.tv8, '9' to R.id.tv9,
        '.' to R.id.tvDot, '+' to R.id.tvPlus, '-' to R.id.tvMinus, 'x' to R.id.tvMultiply,
        '/' to R.id.tvDevide, '%' to R.id.tvPercentage, '=' to R.id.tvEqual, 'C' to R.id.tvClear,
        '<' to R.id.tvBack, '±' to R.id.tvPlusMinus, 'A' to R.id.tvBin
    )

    fun launch(server: MarketDataServer): MainMenu = AppDriver.launch(server, true, CalculationsRepo)

    /** The AAPL quote from the home list, as the symbol screens hand it on. */
    fun aapl(activity: MainMenu): CurrencyItem {
        val home = activity.currentScreen() as MainFragment
        return AppDriver.waitFor { home.currencies?.get("AAPL") }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks a drawer item; returns the screen shown then. */
    fun MainMenu.fromDrawer(item: Int): Fragment {
        binding.navView.menu.performIdentifierAction(item, 0)
        return shown()
    }

    fun MainMenu.shown(): Fragment {
        idle()
        return currentScreen()!!
    }

    fun Fragment.view(id: Int): View = requireView().findViewById(id)

    fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()

    fun Fragment.tap(id: Int) {
        view(id).performClick()
        idle()
    }

    /** Taps the keypad keys labelled by [labels]. */
    fun Fragment.keys(labels: String) = labels.forEach { tap(keys.getValue(it)) }
}
