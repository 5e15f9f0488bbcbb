/*
 * Shows the result of one trade calculation. start passes a TradeData as a serializable extra, and
 * onCreate reads it back and has CalculationsViewModel run either the fixed-fee or the percentage
 * calculation. onCreate then builds a two-tab pager of FixedOutPutDetailsFragment pages, loads a
 * banner ad and creates a BillingProcessor. The fragments call back through ActionListener, either
 * to render a view into a shared PDF or to start the full-access purchase; the purchase result
 * only updates the stored paid flag.
 */
package com.cydavo.bitcointicker.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.android.gms.ads.AdRequest
import com.hendrix.pdfmyxml.PdfDocument
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ActivityOutputBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.generatePdfFileName
import com.cydavo.bitcointicker.helper.getBitmapFromView
import com.cydavo.bitcointicker.helper.shareFile
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.ui.adapter.FragmentPagerAdapter
import com.cydavo.bitcointicker.ui.stockdetails.FixedOutPutDetailsFragment
import com.cydavo.bitcointicker.viewmodel.CalculationsViewModel
import java.io.File

class OutputActivity : BaseActivity(),
    FixedOutPutDetailsFragment.ActionListener, BillingProcessor.IBillingHandler {


    var pagerAdapter: FragmentPagerAdapter? = null
    var viewModel: CalculationsViewModel? = null
    lateinit var binding: ActivityOutputBinding
    var tradeData: TradeData? = null
    var bp: BillingProcessor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra yields null; in that case no calculation is started, but the pager is
        // still built.
        tradeData = intent.getSerializableExtra(TRADE_DATA) as TradeData?
        viewModel = ViewModelProvider(this).get(CalculationsViewModel::class.java)
        tradeData?.let {
            // fixedFee selects the calculation: true runs startFixedCalculation and false runs
            // startPercentCalculation.
            if (it.fixedFee) {
                viewModel?.startFixedCalculation(it)
            } else {
                viewModel?.startPercentCalculation(it)
            }
        }
        
        binding.home.setOnClickListener {
            finish()
        }
        setUpViewPager()
        setupWithAdmob()
        setupBilling()
    }

    private fun setupWithAdmob() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // This method does not consult the paid flag, so the banner is requested and shown each
        // time the screen is created.
        binding.adView.visibility = View.VISIBLE
    }

    fun setUpViewPager() {
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // The two pages are separate instances of the same fragment: the first is created through
        // newInstance(false), the second with its no-argument constructor.
        val resultFragment = FixedOutPutDetailsFragment.newInstance(false)
        pagerAdapter?.addFragment(resultFragment, getString(R.string.output))
        pagerAdapter?.addFragment(FixedOutPutDetailsFragment(), getString(R.string.output_details))
        binding.viewPager.adapter = pagerAdapter
        // A limit of 2 covers both pages, so both stay loaded while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabs.setupWithViewPager(binding.viewPager)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;

    }

    /**
     * Called by a fragment with the view to export. The view is captured as a bitmap, rendered at
     * its current width and height, and saved under the app's external files directory with a
     * generated name. The file is shared when the library reports completion.
     */
    override fun generatePdf(view : View) {
        val screenShotOfScrollView = getBitmapFromView(view)
        // Without a bitmap there is nothing to place on the page, so the user gets a message and
        // no document is started.
        if (screenShotOfScrollView == null) {
            showMessege(this, "Unable to generate pdf file")
            return
        }
        val pdfDocument = PdfDocument(this)

        pdfDocument.addPage(screenShotOfScrollView)
        pdfDocument.setRenderWidth(view.width)
        pdfDocument.setRenderHeight(view.height)
        pdfDocument.setOrientation(PdfDocument.A4_MODE.PORTRAIT)
        pdfDocument.setProgressTitle(R.string.gen_please_wait)
        pdfDocument.setProgressMessage(R.string.gen_pdf_file)
        pdfDocument.setSaveDirectory(this.getExternalFilesDir(null))
        pdfDocument.setFileName(generatePdfFileName(this))
        pdfDocument.setInflateOnMainThread(false)
        pdfDocument.setListener(object : PdfDocument.Callback {
            override fun onComplete(file: File?) {
                // A null file is ignored silently; only onError shows a message.
                file?.let { shareFile(this@OutputActivity, it) }
            }

            override fun onError(e: java.lang.Exception?) {
                showMessege(this@OutputActivity, "Unable to generate pdf file")
            }
        })
        pdfDocument.createPdf(this)
    }

    private fun setupBilling() {
        bp = BillingProcessor(this, BillingData.appLicense, this)
    }

    /**
     * Starts the purchase of the full-access product; the outcome is delivered to
     * onProductPurchased.
     */
    override fun removeRewardAds() {
        bp?.purchase(this, BillingData.productId)
    }



    /**
     * Only records the paid state; nothing on this screen is redrawn.
     */
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {

        if (productId == BillingData.productId) {
            BillingData.isPaid = true
            preferenceManager.isPaid = true

        }
    }



    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }

    override fun onBillingInitialized() {
        // Restores the paid flag from purchases the billing library already knows about; the flag
        // is never cleared here.
        bp?.listOwnedProducts()?.forEach {
            if (it == BillingData.productId) {
                BillingData.isPaid = true
                preferenceManager.isPaid = true
            }
        }

    }

    companion object {
        const val TRADE_DATA = "TRADE_DATA"
        fun start(context: Context, tradeData: TradeData) {

            context.startActivity(
                Intent(context, OutputActivity::class.java).putExtra(
                    TRADE_DATA,
                    tradeData
                )
            )
        }

    }
}
