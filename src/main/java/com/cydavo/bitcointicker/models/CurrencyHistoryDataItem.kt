/*
 * Holds one price-history record for a currency: open, close, high, low, volumes, weighted average
 * and identifying text fields.
 */
package com.cydavo.bitcointicker.models

/**
 * All properties are mutable vars, so the generated equals and hashCode change if a field is
 * reassigned.
 */
data class CurrencyHistoryDataItem(
    var date: Int,
    var high: Double,
    var low: Double,
    var welcomeOpen: Double,
    var open: Double,
    var close: Double,
    var volume: Double,
    var quoteVolume: Double,
    var weightedAverage: Double,
    var currencyId: String,
    var currencySymbols: String,
    var currencyDesc: String

)
