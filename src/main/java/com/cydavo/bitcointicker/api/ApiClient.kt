package com.cydavo.bitcointicker.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * System property with the ticker service's base address, ending in "/".
     */
    const val BASE_URL_PROPERTY = "bitcointicker.tickerBaseUrl"
    const val DEFAULT_BASE_URL = "https://poloniex.com/"

    /**
     * A client for the base address set now; the repository that uses it keeps one for the process.
     */
    val client: Retrofit?
        get() = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks set LiveData values, so they must run on the main thread.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
}
