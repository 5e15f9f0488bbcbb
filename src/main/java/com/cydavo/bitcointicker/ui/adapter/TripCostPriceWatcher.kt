/*
 * Copies a trip cost's edited price into the trip list stored by PreferenceManager on each change.
 * It loads the list through the adapter's context and walks every trip's dates to their cost
 * lists. For each entry equal to the watched cost, it strips commas from the text, converts it
 * with Utils.convertToBigDecimal and sets the result on both that entry and the watched cost. It
 * then saves the list back.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.TripCost

class TripCostPriceWatcher(
    private val adapter: TripAdapter,
    private val cost: TripCost
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Exceptions from loading, converting or saving are swallowed, so a failed edit leaves the
        // stored price unchanged without any signal.
        try {
            val list = adapter.context?.let {
                PreferenceManager.getInstance(it).tripShow
            }
            if (list.isNullOrEmpty().not()) {
                list?.forEach {
                    if (it.tripDate?.isNotEmpty() == true) {
                        it.tripDate?.forEach { tripDate ->
                            if (tripDate.tripCost?.isNotEmpty() == true &&
                                tripDate.tripCost.contains(cost)
                            ) {
                                tripDate.tripCost?.forEach { tripCost ->
                                    if (tripCost == cost) {
                                        var price: String = s.toString()
                                        // Commas are removed before conversion, so "1,250.5"
                                        // becomes "1250.5".
                                        if (price.contains(",")) {
                                            price = price.replace(",", "")
                                        }
                                        // Setting the price on both objects keeps the cost the
                                        // adapter holds in step with the saved entry.
                                        cost.price = Utils.convertToBigDecimal(price)
                                        tripCost.price = Utils.convertToBigDecimal(price)
                                    }
                                }
                            }
                        }
                    }
                }
                // The full list is written back once per edit when it was non-empty, whether or
                // not any cost matched.
                adapter.context?.let { PreferenceManager.getInstance(it).tripShow = list }
            }
        } catch (ignore: Exception) {

        }
    }
}
