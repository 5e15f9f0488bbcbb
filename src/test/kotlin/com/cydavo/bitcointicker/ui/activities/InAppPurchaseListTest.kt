/*
 * Tests InAppPurchaseList with its BillingProcessor replaced by anonymous subclasses that record
 * or fail calls. start() resets AppSingletons, builds the activity through setup and idles the
 * main looper so posted startup work runs first. unpaid() holds only when both BillingData.isPaid
 * and the activity's preference flag are false. Each test checks that the activity keeps running
 * and stays unpaid.
 */
package com.cydavo.bitcointicker.ui.activities

import android.app.Activity
import android.os.Looper
import android.widget.Button
import com.anjlab.android.iab.v3.BillingProcessor
import com.cydavo.bitcointicker.AppSingletons
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.BillingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The purchase screen; billing cannot connect here, so the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class InAppPurchaseListTest {

    private fun start(): InAppPurchaseList {
        // Reset before building the activity, so singleton state from earlier tests in the same
        // JVM does not carry over.
        AppSingletons.reset()
        val activity = Robolectric.buildActivity(InAppPurchaseList::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun InAppPurchaseList.unpaid() = !BillingData.isPaid && !preferenceManager.isPaid

    @Test
    fun theBuyButtonStartsThePurchaseAndTheAppStaysUnpaid() {
        val activity = start()
        val asked = ArrayList<String>()
        // The subclass records each requested product id and then calls the real purchase, which
        // cannot complete in this environment.
        activity.bp = object : BillingProcessor(activity, BillingData.appLicense, activity) {
            override fun purchase(activity: Activity?, productId: String?): Boolean {
                asked += productId!!
                return super.purchase(activity, productId)
            }
        }

        activity.findViewById<Button>(R.id.btnFullAccess).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one purchase request, for BillingData.productId, must come from one tap.
        assertEquals(listOf(BillingData.productId), asked)
        assertTrue(activity.unpaid())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBillingErrorOrAMissingPriceLeavesItRunningWithPlainBuyButtons() {
        val activity = start()
        activity.bp = object : BillingProcessor(activity, BillingData.appLicense, activity) {
            // No owned products, and every price lookup fails: the buttons must fall back to the
            // plain "buy" label and stay enabled.
            override fun listOwnedProducts(): List<String> = emptyList()
            override fun getPurchaseListingDetailsAsync(productId: String?, listener: ISkuDetailsResponseListener?) {
                listener?.onSkuDetailsError("no details")
            }
        }

        // Called directly, in this order: first the error, then the initialization that queries
        // products and prices through the stubbed bp.
        activity.onBillingError(3, null)
        activity.onBillingInitialized()

        assertFalse(activity.isFinishing)
        assertTrue(activity.unpaid())
        for (id in listOf(R.id.btnFullAccess, R.id.btnRemoveAdd)) {
            val button = activity.findViewById<Button>(id)
            assertEquals(activity.getString(R.string.buy), button.text.toString())
            assertTrue(button.isEnabled)
        }
    }
}
