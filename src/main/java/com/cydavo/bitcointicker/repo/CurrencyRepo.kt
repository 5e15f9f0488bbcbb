/*
 * Fetches ticker prices from a remote API into a Room table and exposes request state and stored
 * rows through LiveData. updatePricesData uses progressUpdate to keep a second request from
 * starting while one is running, then enqueues a Retrofit call whose callback parses a JSON object
 * keyed by pair and inserts one Price per entry on a background coroutine. Callers observe the
 * returned responseUpdate for the outcome and getAllPrices for the stored rows. Both state
 * LiveData are set with .value, so updatePricesData and the callbacks must run on the main thread.
 */
package com.cydavo.bitcointicker.repo

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.LongSerializationPolicy
import com.google.gson.reflect.TypeToken
import com.cydavo.bitcointicker.api.ApiClient
import com.cydavo.bitcointicker.api.ApiInterface
import com.cydavo.bitcointicker.helper.SingletonHolder
import com.cydavo.bitcointicker.helper.isInterNetConnected
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.room.database.MyDb
import com.cydavo.bitcointicker.room.entries.Price
import com.cydavo.bitcointicker.tools.CurrencyManager

import java.lang.reflect.Type
import java.math.BigDecimal

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CurrencyRepo private constructor(val context: Context) : CoroutineScope {

    /**
     * Instances come only through this companion, which hands the private constructor to
     * SingletonHolder.
     */
    companion object : SingletonHolder<CurrencyRepo,Context> (::CurrencyRepo)

    /**
     * Coroutines launched from this repo run on Dispatchers.Default, so the Room inserts stay off
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    val progressUpdate = MutableLiveData<Boolean>(false)
    private var responseUpdate: MutableLiveData<ResponseCode> =
        MutableLiveData<ResponseCode>(ResponseCode._IDLE)
    val localCurrencyManager = CurrencyManager.getInstance(context)

    val apiInterface = ApiClient.client?.create(ApiInterface::class.java)

    val gsonBuilder = GsonBuilder()

    /**
     * The !! throws at construction if MyDb.getInstance returns null.
     */
    private val priceDao = MyDb.getInstance(context.applicationContext)!!.priceDao()


    init
    {
        // Doubles are written through BigDecimal so they are not emitted in scientific notation
        gsonBuilder.registerTypeAdapter(object : TypeToken<Double>() {

        }.type, object : JsonSerializer<Double> {
            // For example, 1.0E-5 becomes BigDecimal 0.000010 and is written as 0.000010.
            override fun serialize(src: Double, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                return JsonPrimitive(BigDecimal.valueOf(src))
            }
        })

        // Longs are written as JSON strings.
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
    }


    val gson: Gson = gsonBuilder.create()

    fun updatePricesData(): MutableLiveData<ResponseCode> {

        // If a request is already running, nothing is sent and the current LiveData is returned
        // unchanged.
        if (progressUpdate.value != true) {
            if (isInterNetConnected(context)) {
                progressUpdate.value = true
                // Resetting to _IDLE lets observers tell the coming result apart from the previous
                // one.
                responseUpdate.value = ResponseCode._IDLE
                apiInterface?.getCurrenciesUpdate()?.enqueue(pricesUpdateResponse)
            } else {
                responseUpdate.value = ResponseCode._NO_INTERNET_ACCESS
            }
        }
        return responseUpdate
    }


    val allCurrencies : MutableLiveData<List<String>> = MutableLiveData()

    fun getAllCurrenciesAsync(): MutableLiveData<List<String>>{
        if(allCurrencies.value.isNullOrEmpty())
        {
            launch {


            }
        }

        return allCurrencies
    }




    val pricesUpdateResponse: Callback<JsonElement> = object : Callback<JsonElement> {
        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
            // Every failure is reported as _NO_INTERNET_ACCESS, and clearing progress allows the
            // next update to run.
            progressUpdate.value = false
            responseUpdate.value = ResponseCode._NO_INTERNET_ACCESS
        }

        override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement?>) {
            launch {
                val responseData : JsonObject? = response.body()?.asJsonObject
                // One row per pair; the copy constructor takes the fields the ticker sent.
                responseData?.entrySet()?.forEach { (pair, fields) ->
                    priceDao.insert(Price(pair, gson.fromJson(fields, Price::class.java)))
                }
            }
            // These run without waiting for the launched inserts, so _DATA_UPDATED can arrive
            // before all rows are stored.
            progressUpdate.value = false
            responseUpdate.value = ResponseCode._DATA_UPDATED
        }
    }

    fun getAllPrices(): LiveData<List<Price>>
    {
        // Returns the DAO's LiveData directly, so callers read the table and not the API response.
        return priceDao.getAllPrices()
    }

}
