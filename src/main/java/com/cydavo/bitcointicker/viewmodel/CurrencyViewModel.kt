/*
 * Gives the UI currency data from the CurrencyRepo returned by getInstance. Every method hands its
 * call straight to the repo and returns LiveData to observe, not a finished value.
 */
package com.cydavo.bitcointicker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydavo.bitcointicker.models.ResponseCode
import com.cydavo.bitcointicker.repo.CurrencyRepo
import com.cydavo.bitcointicker.room.entries.Price

class CurrencyViewModel(context: Application) : AndroidViewModel(context) {

    val currencyRepo : CurrencyRepo = CurrencyRepo.getInstance(context)

    fun getAllCurrencies() : MutableLiveData<List<String>> = currencyRepo.getAllCurrenciesAsync()

    fun updatePricesData() : MutableLiveData<ResponseCode> = currencyRepo.updatePricesData()

    /**
     * Prices arrive as Room Price entries and are exposed as read-only LiveData.
     */
    fun getAllPrices(): LiveData<List<Price>> = currencyRepo.getAllPrices()

}
