/*
 * Models a trip as a named, currency-tagged, mutable list of TripDate entries.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable
import java.util.ArrayList

data class Trip(
    val id: String,
    var name: String,
    var currency: CurrencyItem,
    var tripDate: ArrayList<TripDate>
) : Serializable
