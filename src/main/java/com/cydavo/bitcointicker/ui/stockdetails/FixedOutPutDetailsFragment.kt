/*
 * Picks one of two layouts from the details argument, binds it, and fills its fields each time the
 * fixed-calculation LiveData of the activity-scoped CalculationsViewModel emits. Fragments of the
 * same activity get the same view model, and so the same result. The host activity must implement
 * ActionListener for the buttons to act; listener is held only between onAttach and onDetach. Each
 * BigDecimal becomes text through one of three Utils-based formatters.
 */
package com.cydavo.bitcointicker.ui.stockdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentFixedOutPutBinding
import com.cydavo.bitcointicker.databinding.FragmentFixedOutPutDetailsBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.viewmodel.CalculationsViewModel
import java.math.BigDecimal

/**
 * A tab of the trade results: the main values (newInstance(false)) or all of them (the default).
 * It shows the activity's CalculationsViewModel result; its buttons go to the activity.
 */
class FixedOutPutDetailsFragment : Fragment() {

    /**
     * The host activity implements this, and onAttach picks it up by casting the context.
     */
    interface ActionListener {
        /** Writes the given view into a PDF and shares it. */
        fun generatePdf(view: View)
        fun removeRewardAds()
    }

    /**
     * Null while detached or when the host lacks ActionListener; the buttons then do nothing.
     */
    private var listener: ActionListener? = null

    /**
     * Missing arguments or a missing key read as true, so a fragment made without newInstance
     * shows all values.
     */
    private val details: Boolean
        get() = arguments?.getBoolean(ARG_DETAILS, true) ?: true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (details) R.layout.fragment_fixed_out_put_details else R.layout.fragment_fixed_out_put
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not to this fragment, so the result outlives this fragment's
        // view.
        val results = ViewModelProvider(requireActivity()).get(CalculationsViewModel::class.java).getFixedCalculations()
        if (details) {
            val binding = FragmentFixedOutPutDetailsBinding.bind(view)
            setButtons(binding.btnGenerate, binding.btnUnLock, binding.or, binding.vertical, binding.root)
            // viewLifecycleOwner stops the updates when the view is destroyed, so an old binding
            // is not written to.
            results.observe(viewLifecycleOwner) {
                binding.etQuantityToBuy.setText(quantity(it.quantityStock))
                binding.etStockBuyPrice.setText(price(it.stockBuyPrice))
                binding.etStockSellPrice.setText(price(it.stockSellPrice))
                binding.etStopLossPrice.setText(price(it.stockLossLimit))
                binding.etInvestedMoney.setText(money(it.investedCapital))
                binding.etInvestedBudget.setText(money(it.investedBudget))
                binding.etEffectiveProfit.setText(money(it.effectedProfit))
                binding.etPercentageIncrease.setText(Utils.displayStringForPercent(it.percentIncrease.toPlainString()))
                binding.etBuyingFee.setText(money(it.buyingFee))
                binding.etSellingFee.setText(money(it.sellingFee))
            }
        } else {
            val binding = FragmentFixedOutPutBinding.bind(view)
            setButtons(binding.btnGenerate, binding.btnUnLock, binding.or, binding.vertical, binding.root)
            results.observe(viewLifecycleOwner) {
                binding.etQuantityToBuy.setText(quantity(it.quantityStock))
                binding.etStockBuyPrice.setText(price(it.stockBuyPrice))
                binding.etStockSellPrice.setText(price(it.stockSellPrice))
                binding.etStopLossPrice.setText(price(it.stockLossLimit))
                binding.etInvestedMoney.setText(money(it.investedCapital))
            }
        }
    }

    /** PDF of [results]; Unlock buys the ad-free version and is hidden once it is bought. */
    private fun setButtons(generate: View, unlock: View, or: View, vertical: View, results: View) {
        // listener is read at click time, so a click while detached does nothing.
        generate.setOnClickListener { listener?.generatePdf(results) }
        unlock.setOnClickListener { listener?.removeRewardAds() }
        // Read once when the view is made; a purchase made later hides the buttons only once the
        // view is made again.
        if (PreferenceManager.getInstance(requireContext()).isPaid) {
            unlock.visibility = View.GONE
            or.visibility = View.GONE
            vertical.visibility = View.GONE
        }
    }

    private fun quantity(value: BigDecimal) = Utils.display2StringForPrice(value.toPlainString()).removeTrailingZero()

    private fun price(value: BigDecimal) = Utils.displayStringForPrice(value.toPlainString())

    /**
     * Uses the same formatter as quantity, but without removeTrailingZero.
     */
    private fun money(value: BigDecimal) = Utils.display2StringForPrice(value.toPlainString())

    companion object {
        private const val ARG_DETAILS = "details"

        @JvmStatic
        fun newInstance(details: Boolean) = FixedOutPutDetailsFragment().apply {
            // Arguments are kept when the fragment is recreated, which a constructor parameter
            // would not be.
            arguments = Bundle().apply { putBoolean(ARG_DETAILS, details) }
        }
    }
}
