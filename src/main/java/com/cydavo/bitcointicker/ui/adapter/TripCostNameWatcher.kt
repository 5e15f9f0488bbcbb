/*
 * Copies a trip cost's edited name into the trip list stored by PreferenceManager each time the
 * field changes. It loads that list through the adapter's context and walks every trip's dates.
 * Where a date's cost list holds an entry equal to the watched cost, it sets the new name on both
 * that entry and the watched cost. It then saves the whole list back.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.TripCost

class TripCostNameWatcher(
    private val adapter: TripAdapter,
    private val cost: TripCost
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Any exception while loading, updating or saving is caught and dropped, so the field
        // keeps the typed text even if the stored list does not.
        try {
            val list = adapter.context?.let {
                PreferenceManager.getInstance(it).tripShow
            }
            // A missing context, a null list or an empty list leads to no write at all.
            if (list.isNullOrEmpty().not()) {
                list?.forEach {
                    if (it.tripDate?.isNotEmpty() == true) {
                        it.tripDate?.forEach { tripDate ->
                            if (tripDate.tripCost?.isNotEmpty() == true &&
                                tripDate.tripCost.contains(cost)
                            ) {
                                tripDate.tripCost?.forEach { tripCost ->
                                    if (tripCost == cost) {
                                        cost.name = s.toString()
                                        tripCost.name = s.toString()
                                    }
                                }
                            }
                        }
                    }
                }
                // The save runs once per edit whenever the list was non-empty, even if no stored
                // cost matched.
                adapter.context?.let { PreferenceManager.getInstance(it).tripShow = list }
            }
        } catch (ignore: Exception) {

        }
    }
}
