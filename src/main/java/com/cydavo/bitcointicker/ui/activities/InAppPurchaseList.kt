/*
 * Lets the user buy the single full-access product named by BillingData.productId. onCreate wires
 * the button and creates a BillingProcessor with this activity as handler. Once billing
 * initializes, any owned product sets the paid flag in both BillingData and preferences, the price
 * is fetched asynchronously, and setBillingButtons redraws the buttons from the paid flag and
 * fullAccessPrice. A completed purchase takes the same flag-then-redraw path.
 */
package com.cydavo.bitcointicker.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ActivityInAppPurchaseListBinding
import com.cydavo.bitcointicker.helper.BillingData

class InAppPurchaseList : BaseActivity(), BillingProcessor.IBillingHandler {

    lateinit var binding: ActivityInAppPurchaseListBinding
    var bp: BillingProcessor? = null
    /**
     * Store price text for the product. It stays empty until onSkuDetailsResponse fills it, so
     * until then the buttons show the plain buy label.
     */
    var fullAccessPrice = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppPurchaseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.btnFullAccess.setOnClickListener {
            purchase(BillingData.productId)
        }

        startBilling()

    }

    private fun startBilling() {
        bp = BillingProcessor(this, BillingData.appLicense, this)
    }

    private fun purchase(id: String) {
        // Does nothing while bp is null; the result arrives later through onProductPurchased.
        bp?.purchase(this, id)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Both the platform home id and the app's own R.id.home close the screen and report
            // the item as handled.
            android.R.id.home, R.id.home -> {
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    /**
     * Both buttons are treated the same way, based on preferenceManager.isPaid. When unpaid with a
     * price of, say, "$1.99", a button reads as the buy string followed by " ($1.99)" and stays
     * enabled. When paid, it shows the bought string and is disabled.
     */
    private fun setBillingButtons() {
        if(!preferenceManager.isPaid) {
            if (fullAccessPrice.isNotEmpty()) {
                binding.btnFullAccess.text = getString(R.string.buy) + " (" + fullAccessPrice + ")"
            } else {
                binding.btnFullAccess.text = getString(R.string.buy)
            }
            binding.btnFullAccess.isEnabled = true
        } else{
            binding.btnFullAccess.text = getString(R.string.baught)
            binding.btnFullAccess.isEnabled = false
        }


        if (!preferenceManager.isPaid) {
            if (fullAccessPrice.isNotEmpty()) {
                binding.btnRemoveAdd.text = getString(R.string.buy) + " (" + fullAccessPrice + ")"
            } else {
                binding.btnRemoveAdd.text = getString(R.string.buy)
            }
            binding.btnRemoveAdd.isEnabled = true
        }else{
            binding.btnRemoveAdd.text = getString(R.string.baught)
            binding.btnRemoveAdd.isEnabled = false

        }
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {

        if (productId == BillingData.productId) {
            BillingData.isPaid = true
            preferenceManager.isPaid = true
        }
        setBillingButtons()
    }

    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }

    override fun onBillingInitialized() {
        // This only ever sets the flag to true; if the product is not owned, the current values
        // are left as they are.
        bp?.listOwnedProducts()?.forEach {
            if (it == BillingData.productId) {
                BillingData.isPaid = true
                preferenceManager.isPaid = true
            }
        }

        bp?.getPurchaseListingDetailsAsync(BillingData.productId, object :
            BillingProcessor.ISkuDetailsResponseListener {
            override fun onSkuDetailsResponse(products: MutableList<SkuDetails>?) {
                products?.forEach {
                    if (it.productId == BillingData.productId) {
                        // Redraws once per matching entry, from the response callback rather than
                        // from the initialization path.
                        fullAccessPrice = it.priceText
                        setBillingButtons()
                    }
                }

            }

            override fun onSkuDetailsError(error: String?) {
                // No price: the buttons keep their plain "Buy" and nothing is paid.
            }

        })
        // Runs right away with whatever price is known, normally none on first start, so the owned
        // state shows before the price request returns.
        setBillingButtons()
    }

    companion object {
        /**
         * Entry point; it needs no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InAppPurchaseList::class.java))
        }
    }
}
