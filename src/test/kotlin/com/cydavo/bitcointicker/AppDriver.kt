package com.cydavo.bitcointicker

import android.os.Looper
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.SingletonHolder
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.MainMenu
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app the way a user does, on the market-data stand-in, for the screen tests. */
object AppDriver {

    /**
     * Clears the app's singletons, points the app at [server], marks the terms as accepted (unless
     * [termsAccepted] is false) and launches MainMenu.
     */
    fun launch(server: MarketDataServer, termsAccepted: Boolean = true, vararg holders: SingletonHolder<*, *>): MainMenu {
        AppSingletons.reset(*holders)
        server.useForApp()
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).isTermsAccepted = termsAccepted
        return Robolectric.buildActivity(MainMenu::class.java).setup().get()
    }

    /** Runs the main looper until [check] gives a value (background fetches post their results). */
    fun <T> waitFor(timeoutMs: Long = 10000, check: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The screen shown in the nav host. */
    fun MainMenu.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
}
