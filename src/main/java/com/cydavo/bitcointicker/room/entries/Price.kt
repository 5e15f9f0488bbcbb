/*
 * Room row for one market's ticker data, keyed by id. The numbers are kept as strings that default
 * to "0", and the flags default to false. The secondary constructor copies every field from
 * another Price under a new id.
 */
package com.cydavo.bitcointicker.room.entries

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "price")
class Price (@PrimaryKey @ColumnInfo(name = "id") val id:String) {
    var last = "0"
    var lowestAsk = "0"
    var highestBid = "0"
    var percentChange = "0"
    var baseVolume = "0"
    var quoteVolume = "0"
    var isFrozen = false
    var postOnly = false
    var high24hr = "0"
    var low24hr = "0"
    companion object{
        /**
         * Matches the column name Room derives from the last field.
         */
        val PRICE = "last"
    }

    /**
     * Copies all ten data fields, so the copy differs from the source only in its id.
     */
    constructor(id:String, price: Price) : this(id) {
        this@Price.last = price.last
        this@Price.lowestAsk = price.lowestAsk
        this@Price.highestBid = price.highestBid
        this@Price.percentChange = price.percentChange
        this@Price.baseVolume = price.baseVolume
        this@Price.quoteVolume = price.quoteVolume
        this@Price.isFrozen = price.isFrozen
        this@Price.postOnly = price.postOnly
        this@Price.high24hr = price.high24hr
        this@Price.low24hr = price.low24hr
    }

}
