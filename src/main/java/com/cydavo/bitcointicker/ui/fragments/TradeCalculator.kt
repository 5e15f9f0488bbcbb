/*
 * Collects trade inputs, checks that the required ones are non-zero, and opens OutputActivity with
 * them as a TradeData. For users who have not paid, results are shown only after a rewarded ad is
 * dismissed with its reward earned. Setup runs in order: onViewCreated binds the views, reads the
 * arguments, loads the banner, wires the bottom bar and fee switch, and starts loading an ad. A
 * successful ad load enables the calculate button. Tapping it validates the input and then either
 * shows the ad or, for paid users, shows the results at once. Navigation and ad removal go to the
 * host activity through the MainMenu and RemoveRewardAdsListener references set in onAttach.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentTradeCalculatorBinding
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import com.cydavo.bitcointicker.ui.activities.OutputActivity
import java.math.BigDecimal

/**
 * ARG_PARAM1 holds the symbol string, and ARG_PARAM2 holds a serialized CurrencyItem.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TradeCalculator : BaseFragment() {

    var currencyItem: CurrencyItem?=null
    /**
     * binding and binder are two separate binding objects over the same view, both created in
     * onViewCreated. Reading either before that throws, because they are lateinit.
     */
    lateinit var binding: FragmentTradeCalculatorBinding
    lateinit var binder: FragmentTradeCalculatorBinding

    /**
     * Written by startCalculations before validation, and read later by displayResults, which may
     * run from the ad callback.
     */
    var tradeData:TradeData?=null
    var delegate: MainMenu?=null
    var listener:RemoveRewardAdsListener?=null
    /**
     * Null until a load succeeds and after a load fails; each successful load replaces it.
     */
    var rewardedAd:    RewardedAd?=null

    /**
     * Set only by the earned-reward callback, and cleared when the ad is dismissed.
     */
    var rewarded = false

    val selected= arrayListOf<Int>()
    /**
     * After the ad closes, the next ad starts loading. Results open only if the reward was earned,
     * so closing the ad early shows nothing and tradeData stays for the next attempt.
     */
    val rewardCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            prepareRewardAd()
            if (rewarded){
                rewarded=false
                displayResults()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trade_calculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder= FragmentTradeCalculatorBinding.bind(view)

        binding= FragmentTradeCalculatorBinding.bind(view)
        // currencyItem must be read before setClickBottombar, which decides the bottom bar's setup
        // from it.
        currencyItem = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem
        loadBanner()
        setClickBottombar()
        handelFeeType()
        // For unpaid users, only onAdLoaded enables the calculate button in this file; for paid
        // users, onResume does.
        if (!preferenceManager.isPaid())prepareRewardAd()
        binder.btnUnLock.setOnClickListener { listener?.removeRewardAds() }
        binder.btnCalculate.setOnClickListener {     startCalculations() }
    }
    /**
     * The paid state is checked on every resume, so a purchase made while the screen was hidden
     * takes effect on return.
     */
    override fun onResume() {
        super.onResume()
        if (preferenceManager.isPaid()){
            // hide rewarded views
            binder.btnUnLock.isEnabled=false
            binder.btnUnLock.visibility=View.GONE
            binder.or.visibility=View.GONE
            binder.vertical.visibility=View.GONE

            binder.btnCalculate.text=getString(R.string.calculate)
            binder.btnCalculate.isEnabled=true
        }
    }
    /**
     * fixedFee is the negation of the switch state. handelFeeType shows the percentage field when
     * the switch is checked, so checked means a percentage fee and unchecked means fixed buy and
     * sell fees.
     */
    private fun startCalculations() {
       val budgetToInvest=binder.etInvestBudget.bigDecimal()
        val stockBuyPrice=binder.etStockBuyPrice.bigDecimal()
        val wantedProfit=binder.etWantedProfit.bigDecimal()
        val feePercentage=binder.etFeePercentage.bigDecimal()
        val feeValueBuy=binder.etFeeValueBuy.bigDecimal()
        val feeValueSell=binder.etFeeValueSell.bigDecimal()
        val stopLoss=binder.etStopLoss.bigDecimal()
        val fixedFee=binder.switchPercentageFee.isChecked
        tradeData=TradeData(
            budgetToInvest=budgetToInvest,
            stockBuyPrice=stockBuyPrice,
            wantedProfit=wantedProfit,
            feePercentage=feePercentage,
            feeValueBuy=feeValueBuy,
            feeValueSell=feeValueSell,
            stopLoss=stopLoss,
            fixedFee=!fixedFee
            )
        // A value equal to zero counts as missing. compareTo ignores scale, so 0.00 also fails.
        // Every check runs before returning, so all failing fields show their error at once. In
        // percentage mode only feePercentage is required; in fixed mode both buy and sell fees
        // are.
        var hasError=false

        if (tradeData!!.budgetToInvest.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etInvestBudget.setError("*Required")}
        if (tradeData!!.stockBuyPrice.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etStockBuyPrice.setError("*Required")}
        if (tradeData!!.wantedProfit.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etWantedProfit.setError("*Required")}
        if (!tradeData!!.fixedFee&&tradeData!!.feePercentage.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etFeePercentage.setError("*Required")}
        if (tradeData!!.fixedFee&&tradeData!!.feeValueBuy.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etFeeValueBuy.setError("*Required")}
        if (tradeData!!.fixedFee&&tradeData!!.feeValueSell.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etFeeValueSell.setError("*Required")}
        if (tradeData!!.stopLoss.compareTo(BigDecimal(0.0))==0){hasError=true;binder.etStopLoss.setError("*Required")}

    if (hasError){
        context?.run {
            showMessege(
                this,
                getString(R.string.fix_errors)
            )
        }
      return
    }
        // Results for unpaid users come later through rewardCallback. If no ad has loaded,
        // rewardedAd is null, the safe call skips it, and nothing more happens.
        if (!preferenceManager.isPaid()){
          showRewardAd()
            return
        }
      displayResults()
    }


    private fun loadBanner() {
        val adRequest = AdRequest.Builder()
            .build()


        binding.adView.loadAd(adRequest)

    }

    /**
     * With no CurrencyItem and a symbol that is null or "USD=X", the bar is hidden, the buy price
     * is prefilled with 12.00, and no navigation buttons are wired. Otherwise the buy price is
     * prefilled from currencyItem.last when present.
     */
    private fun setClickBottombar() {
        val symbol= arguments?.get(ARG_PARAM1) as? String
        if (currencyItem==null&&(symbol==null||symbol=="USD=X")){
            view!!.findViewById<View>(R.id.llCalculator).visibility=View.GONE
            binder.etStockBuyPrice.setText("12.00")
            return
        }

        if (currencyItem?.last != null) {
            currencyItem!!.last
            binder.etStockBuyPrice.setText( currencyItem!!.last)
        }
        view!!.findViewById<ImageButton>(R.id.btn_back_state)?.setOnClickListener {
            delegate?.popBackDetailCoin()
        }
        view!!.findViewById<ImageButton>(R.id.btn_chart)?.setOnClickListener {
            activity?.run {
                startActivity(Intent(this, FullScreenChart::class.java).apply {
                    putExtra(ARG_PARAM1, symbol)
                    putExtra("currencyItem", currencyItem)
                })
            }
        }

        view!!.findViewById<ImageButton>(R.id.btn_convert)?.setOnClickListener { delegate?.openConvertFragment(symbol,currencyItem) }
        view!!.findViewById<ImageButton>(R.id.btn_percentage)?.setOnClickListener {   delegate?.openPercentageFragment(symbol,currencyItem) }

        view!!.findViewById<ImageButton>(R.id.btn_calculator)?.setOnClickListener {   delegate?.openCalculatorFragment(symbol,currencyItem) }
        // btn_trade has an empty handler on this screen.
        view!!.findViewById<ImageButton>(R.id.btn_trade)?.setOnClickListener {   }
        view!!.findViewById<ImageButton>(R.id.btn_convert_calculator)?.setOnClickListener {   delegate?.openTextualPercentageFragment(symbol,currencyItem) }

    }
    /**
     * Visibility changes only when the switch changes, so the first state comes from the layout.
     * Checked shows the percentage field and hides both fixed fee fields, and unchecked does the
     * reverse.
     */
    private fun handelFeeType(){
       binder.switchPercentageFee.setOnCheckedChangeListener{
              _, isChecked->
           if (isChecked){
               binder.etFeePercentage.visibility=View.VISIBLE
               binder.tvFeeValuePrecentage.visibility=View.VISIBLE
               binder.etFeeValueBuy.visibility=View.GONE
               binder.tvFeeValueBuy.visibility=View.GONE
               binder.etFeeValueSell.visibility=View.GONE
               binder.tvFeeValueSell.visibility=View.GONE
           }else{
               binder.etFeePercentage.visibility=View.GONE
               binder.tvFeeValuePrecentage.visibility=View.GONE
               binder.etFeeValueBuy.visibility=View.VISIBLE
               binder.tvFeeValueBuy.visibility=View.VISIBLE
               binder.etFeeValueSell.visibility=View.VISIBLE
               binder.tvFeeValueSell.visibility=View.VISIBLE
           }
        }
    }
    /**
     * Loads asynchronously with the ad unit from R.string.rewarded_ad_id. It runs once at setup
     * and again after each dismissal, so a fresh ad is ready for the next calculation.
     */
    fun prepareRewardAd() {
        RewardedAd.load(requireContext(),getString(R.string.rewarded_ad_id),
            AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    rewardedAd=null
                }

                // The shared rewardCallback is attached to each new ad so that dismissal always
                // leads back to the result check.
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    binder.btnCalculate.isEnabled=true
                    this@TradeCalculator.rewardedAd=rewardedAd
                    rewardedAd.setFullScreenContentCallback(rewardCallback)
                }
            })
    }
    /**
     * Only marks the reward; displayResults is called from the dismissal callback, not here.
     */
    private fun showRewardAd() {
        rewardedAd?.show(
            requireActivity(),
            object : OnUserEarnedRewardListener {
                override fun onUserEarnedReward(rewardItem: RewardItem) {
                 rewarded=true
                }

            }
        )
    }
    /**
     * Does nothing when the fragment has no context or no inputs have been collected yet.
     */
    fun displayResults(){
        context?.run {

            tradeData?.let { OutputActivity.start(this, it) }
        }

    }

    /**
     * The host must implement MainMenu, or the cast throws. RemoveRewardAdsListener is optional:
     * when it is missing, listener is null and the unlock button does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = context as MainMenu
        listener=context as? RemoveRewardAdsListener
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
        listener=activity as? RemoveRewardAdsListener
    }
    /**
     * The keyboard is hidden with etFeePercentage as the anchor view, and both host references are
     * dropped.
     */
    override fun onDetach() {
        super.onDetach()
        context?.run {
            Utils.hideKeyboard(binding.etFeePercentage,this)
        }
        delegate = null
        listener = null
    }
    override fun onPause() {
        super.onPause()
        context?.run {
            Utils.hideKeyboard(binding.etFeePercentage,this)
        }

    }
    /**
     * Implemented by the host to handle a tap on the unlock button.
     */
    interface RemoveRewardAdsListener{
        fun removeRewardAds()
    }
    /**
     * Stores the symbol string and a CurrencyItem, which may be null, under the argument keys read
     * in onViewCreated and setClickBottombar.
     */
    companion object {
        /**
         * Creates a [TradeCalculator] with the given arguments.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: CurrencyItem?) =
            TradeCalculator().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putSerializable(ARG_PARAM2, param2)
                }
            }
    }
}
