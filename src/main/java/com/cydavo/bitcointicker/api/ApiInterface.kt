package com.cydavo.bitcointicker.api

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET

interface ApiInterface {

    /**
     * A JSON object keyed by pair ("USDT_AAPL"), each with last, lowestAsk, highestBid,
     * percentChange, baseVolume, quoteVolume, isFrozen, high24hr and low24hr as strings.
     */
    @GET("public?command=returnTicker")
    fun getCurrenciesUpdate(): Call<JsonElement>
}
