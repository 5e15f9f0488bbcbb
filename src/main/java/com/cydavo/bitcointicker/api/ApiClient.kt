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
     * Built on first use, so the base address is read then and kept for the process.
     */
    val client: Retrofit? by lazy {
        val mainThread = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks set LiveData values, so they must run on the main thread.
            .callbackExecutor { mainThread.post(it) }
            .build()
    }
}
