/*
 * Groups a mutable list of TripCost entries under one date string, with its own currency and
 * tripId.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable
import java.util.ArrayList

data class TripDate(
    val id: String,
    var tripId: String,
    var date: String,
    var currency: CurrencyItem,
    var tripCost: ArrayList<TripCost>
) : Serializable
