package com.cydavo.bitcointicker.models

import android.content.Context
import com.cydavo.bitcointicker.R

/**
 * A world currency: ISO code, display name and symbol in the default locale, and a flag drawable
 * (one placeholder for all).
 */
data class Currency(
    val code: String,
    val name: String,
    val symbol: String,
    val flagId: Int) {

    companion object {
        /**
         * The currencies the JDK knows, sorted by code; only the given codes unless that is null.
         */
        @Suppress("UNUSED_PARAMETER")
        fun listAll(context: Context?, codes: Collection<String>?): List<Currency> =
            java.util.Currency.getAvailableCurrencies()
                .filter { codes == null || it.currencyCode in codes }
                .sortedBy { it.currencyCode }
                .map { Currency(it.currencyCode, it.displayName, it.symbol, R.drawable.flag_placeholder) }
    }
}
