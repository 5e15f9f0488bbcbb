/*
 * Drives MainMenu, the app's main activity, against a market-data server that each test instance
 * starts and that is stopped after each test. The helpers read the toolbar title, pick drawer
 * items by id and then advance the main looper by a second, and take the next activity Intent
 * recorded by Robolectric while asserting that it is a VIEW intent. The tests cover the home list,
 * the terms dialog, drawer navigation and links, sharing, the disclaimer and other-products
 * screens, and how a billing error and the home and back actions change the menus.
 */
package com.cydavo.bitcointicker.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.AppDriver
import com.cydavo.bitcointicker.AppDriver.currentScreen
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.stub.MarketDataServer
import com.cydavo.bitcointicker.ui.fragments.CalculatorFragment
import com.cydavo.bitcointicker.ui.fragments.ConvertFragment
import com.cydavo.bitcointicker.ui.fragments.DisclaimerFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.OtherProductFragment
import com.cydavo.bitcointicker.ui.fragments.ShareFragment
import com.cydavo.bitcointicker.ui.fragments.TradeCalculator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * Started in the initializer; JUnit makes a new instance for each test method, so each test
     * has its own server, stopped in stop().
     */
    private val server = MarketDataServer.start()

    @After
    fun stop() = server.stop()

    private fun MainMenu.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    private fun MainMenu.pick(itemId: Int) {
        // performIdentifierAction runs the item's selection handling as a tap would; idleFor then
        // moves the paused looper's clock on by a second, so delayed posts also run.
        binding.navView.menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Returns null if no activity was started; nextStartedActivity removes the intent it returns,
     * so successive calls see successive launches.
     */
    private fun MainMenu.openedAddress(): String? = shadowOf(this).nextStartedActivity?.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.dataString
    }

    @Test
    fun startsOnHomeWithTheQuotesInTheList() {
        val activity = AppDriver.launch(server)
        assertTrue(activity.currentScreen() is MainFragment)
        assertEquals(activity.getString(R.string.home_stock), activity.title())

        val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
        AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 1 } }
        // Starts at child 1 to skip the header row at position 0, which holds the Add button; only
        // laid-out children are read, so all six rows must fit on the screen.
        val symbols = (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemtextview).text.toString() }
        assertEquals(listOf("AAPL", "TSLA", "FB", "ROG", "NESN", "ZURN"), symbols)
        // Child 1 is AAPL, whose price is expected with two decimals.
        assertEquals("192.00", list.getChildAt(1).findViewById<TextView>(R.id.pricetextview).text.toString())
    }

    @Test
    fun theTermsShowUntilAcceptedAndDecliningCloses() {
        val first = AppDriver.launch(server, termsAccepted = false)
        // Launched with terms not accepted, so the latest dialog must be the showing terms dialog.
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(terms.isShowing)
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { true }
        assertTrue(PreferenceManager.getInstance(first).isTermsAccepted)

        // After acceptance a new MainMenu shows no new dialog, so the latest dialog is still the
        // accepted terms dialog.
        Robolectric.buildActivity(MainMenu::class.java).setup()
        assertEquals(terms, ShadowDialog.getLatestDialog())

        // Declining this time, with the negative button, must finish the activity.
        val second = AppDriver.launch(server, termsAccepted = false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppDriver.waitFor { true }
        assertTrue(second.isFinishing)
    }

    @Test
    fun theDrawerOpensAndItsItemsShowTheirScreensWithTitles() {
        val activity = AppDriver.launch(server)
        activity.binding.appbar.drawerMenu.performClick()
        // The drawer slides on animation frames, which come with drawing: let its slide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // computeScroll steps the drawer's settling scroll by hand, since no frames are drawn
        // here; without it, isDrawerVisible would read a stale position.
        activity.binding.drawerLayout.computeScroll()
        assertTrue(activity.binding.drawerLayout.isDrawerVisible(GravityCompat.START))
        val menu = activity.binding.navView.menu
        // The stock-market-prices and settings items must be hidden in the drawer menu.
        assertFalse(menu.findItem(R.id.nav_stock_market_prices).isVisible)
        assertFalse(menu.findItem(R.id.nav_settings).isVisible)

        val screens = listOf(
            Triple(R.id.nav_convert, ConvertFragment::class.java, R.string.convert_calculator),
            Triple(R.id.nav_calculator, CalculatorFragment::class.java, R.string.calculator),
            Triple(R.id.nav_trade_calculator, TradeCalculator::class.java, R.string.trade_calculator),
            Triple(R.id.nav_disclaimer, DisclaimerFragment::class.java, R.string.disclaimer),
            Triple(R.id.nav_other_product, OtherProductFragment::class.java, R.string.other_product),
            Triple(R.id.nav_home, MainFragment::class.java, R.string.home_stock))
        // Each pick must show the matching fragment class and title; the list ends on home, and
        // the drawer must then be closed.
        for ((item, screen, title) in screens) {
            activity.pick(item)
            assertEquals(screen, activity.currentScreen()!!.javaClass)
            assertEquals(activity.getString(title), activity.title())
        }
        activity.binding.drawerLayout.computeScroll()
        assertFalse(activity.binding.drawerLayout.isDrawerVisible(GravityCompat.START))
    }

    @Test
    fun theDrawerLinksOpenTheStoreAndTheWebsite() {
        val activity = AppDriver.launch(server)
        val links = mapOf(
            R.id.nav_currency_converter to activity.getString(R.string.url_currency_converter),
            R.id.nav_bit_coin to activity.getString(R.string.url_bitcoin),
            R.id.nav_website to activity.getString(R.string.url_website),
            R.id.nav_rate to activity.getString(R.string.url_store_app) + activity.packageName)
        for ((item, address) in links) {
            activity.pick(item)
            assertEquals(address, activity.openedAddress())
        }
    }

    @Test
    fun shareSendsTheStoreLinkThroughTheShareSheet() {
        val activity = AppDriver.launch(server)
        activity.pick(R.id.nav_share)
        // The share screen is a DialogFragment added to the nav host's child fragment manager, so
        // it is taken as the last child fragment.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last() as DialogFragment
        assertTrue(dialog is ShareFragment)
        assertEquals(activity.getString(R.string.share), activity.title())

        dialog.requireDialog().findViewById<Button>(R.id.btnShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the ending of the shared text is checked: the store's details link for this
        // package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))
    }

    @Test
    fun theDisclaimerShowsTheVersionAndOtherProductsOpenTheirPages() {
        val activity = AppDriver.launch(server)
        activity.pick(R.id.nav_disclaimer)
        val disclaimer = activity.currentScreen()!!.requireView()
        assertEquals("Version 1.0", disclaimer.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        disclaimer.findViewById<View>(R.id.tvTermsOfUse).performClick()
        assertEquals(activity.getString(R.string.url_terms_of_use), activity.openedAddress())
        disclaimer.findViewById<View>(R.id.tvEmail).performClick()
        // The email link is read directly rather than through openedAddress, so its action is not
        // checked against ACTION_VIEW.
        assertEquals("mailto:" + activity.getString(R.string.email), shadowOf(activity).nextStartedActivity.dataString)

        activity.pick(R.id.nav_other_product)
        activity.currentScreen()!!.requireView().findViewById<View>(R.id.btnStockMarketPrices).performClick()
        assertEquals(activity.getString(R.string.url_stock_market_prices), activity.openedAddress())
    }

    @Test
    fun aBillingErrorLeavesTheAppUnpaidAndSearchComesBackWithHome() {
        val activity = AppDriver.launch(server)
        // Reports billing error code 3 with no throwable; after the purchase item is picked, both
        // paid flags must stay false and the purchase item must stay visible.
        activity.onBillingError(3, null)
        activity.pick(R.id.nav_in_app_purchase)
        assertFalse(PreferenceManager.getInstance(activity).isPaid)
        assertFalse(BillingData.isPaid())
        assertTrue(activity.binding.navView.menu.findItem(R.id.nav_in_app_purchase).isVisible)

        val menu = activity.binding.appbar.toolbar.menu
        activity.pick(R.id.nav_calculator)
        assertFalse(menu.findItem(R.id.search).isVisible)
        // The toolbar's home item must bring back MainFragment, with search visible again.
        shadowOf(activity).clickMenuItem(R.id.home)
        AppDriver.waitFor { true }
        assertTrue(activity.currentScreen() is MainFragment)
        assertTrue(menu.findItem(R.id.search).isVisible)

        // Back from the calculator passes the detail screen, which has no symbol and goes home.
        activity.pick(R.id.nav_calculator)
        activity.onBackPressed()
        // Waits until the screen is a MainFragment with a created view, since back first passes
        // through the detail screen.
        AppDriver.waitFor { (activity.currentScreen() as? MainFragment)?.view }
        assertTrue(menu.findItem(R.id.search).isVisible)
        assertFalse(menu.findItem(R.id.home).isVisible)
    }
}
