/*
 * Inflates a layout with three buttons and hands each button's click to its own open helper. It
 * keeps no state, and the views are looked up by id only once the view exists.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.openBitcoinWebsite
import com.cydavo.bitcointicker.helper.openCurrencyConverter
import com.cydavo.bitcointicker.helper.openStockMargetPrices

/**
 * The maker's other apps, each opened in the store.
 */
class OtherProductFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_other_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireContext is read at click time, so it throws only if a tap comes after the
        // fragment is detached.
        view.findViewById<Button>(R.id.btnCurrencyConverter).setOnClickListener { openCurrencyConverter(requireContext()) }
        view.findViewById<Button>(R.id.btnStockMarketPrices).setOnClickListener { openStockMargetPrices(requireContext()) }
        view.findViewById<Button>(R.id.btnBitcoin).setOnClickListener { openBitcoinWebsite(requireContext()) }
    }
}
