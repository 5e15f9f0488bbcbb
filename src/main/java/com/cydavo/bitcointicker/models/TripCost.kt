/*
 * Describes one priced cost item, carrying tripId and tripDateId strings alongside its own
 * currency and time.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable
import java.math.BigDecimal

data class TripCost(
    val id: String,
    var tripId: String,
    var tripDateId: String,
    var name: String,
    var currency: CurrencyItem,
    var time: String,
    var price: BigDecimal,
    var image: Int
) : Serializable
