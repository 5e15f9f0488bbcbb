/*
 * Holds a response with an integer code, a message and rows of untyped values.
 */
package com.cydavo.bitcointicker.models

data class CurrencyHistoryDataItem2(
    var code: Int,
    var message: String,
    var data: List<List<Any>>
)
