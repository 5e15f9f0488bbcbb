/*
 * Lets the UI start fixed or percent calculations on TradeData by passing each call to the
 * CalculationsRepo from getInstance, then watch fixed results through LiveData that the repo owns.
 */
package com.cydavo.bitcointicker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cydavo.bitcointicker.models.FixedCalculation
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.repo.CalculationsRepo

class CalculationsViewModel(context: Application) : AndroidViewModel(context) {

    val repo : CalculationsRepo = CalculationsRepo.getInstance(context)

    fun startFixedCalculation(tradeData: TradeData) {
        repo.startFixedCalculation(tradeData)
    }

    fun startPercentCalculation(tradeData: TradeData) {
        repo.startPercentCalculation(tradeData)
    }

    /**
     * Only fixed results can be observed here, because this class has no getter for percent
     * results.
     */
    fun getFixedCalculations() : MutableLiveData<FixedCalculation> = repo.fixedCalculation

}
