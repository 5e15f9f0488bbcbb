/*
 * Mutable ticker record for one currency, with market figures kept as strings; Serializable, so an
 * instance can pass through Java serialization.
 */
package com.cydavo.bitcointicker.models

import java.io.Serializable

data class CurrencyItem(
    var id:Long,
    var last:String,
    var lowestAsk:String,
    var highestBid:String,
    var percentChange:String,
    var baseVolume:String,
    var quoteVolume:String,
    var isFrozen:String,
    var high24hr:String,
    var low24hr:String,
    var currencyId:String,
    var currency:String,
    var currencySymbols:String,
    var flag:Int,
    var currencyDesc:String): Serializable
