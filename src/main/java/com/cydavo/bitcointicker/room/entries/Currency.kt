/*
 * A currency with id, display name and resource; specialId turns BTC into USDT_BTC.
 */
package com.cydavo.bitcointicker.room.entries

class Currency(var id: String, var displayName: String, var resource: String) {

    val specialId: String
        get() = "USDT_$id"

    override fun toString(): String {
        return displayName
    }

}
