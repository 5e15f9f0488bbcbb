/*
 * Copies an edited trip date's text into the trip list stored by PreferenceManager on each change.
 * It loads the list through the adapter's context. In every trip whose date list contains an entry
 * equal to the watched date, it sets the text on that entry and on the watched date. It then saves
 * the list back.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.TripDate

class TripDateWatcher(
    private val adapter: TripAdapter,
    private val date: TripDate
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Failures anywhere in the load, update or save are caught and dropped.
        try {
            val list = adapter.context?.let {
                PreferenceManager.getInstance(it).tripShow
            }
            if (list.isNullOrEmpty().not()) {
                list?.forEach {
                    // A trip stored without a date list is passed over.
                    if (it.tripDate?.contains(date) == true) {
                        it.tripDate?.forEach { tripDate ->
                            if (tripDate == date) {
                                // Both objects are updated so the date the adapter holds matches
                                // the saved one.
                                date.date = s.toString()
                                tripDate.date = s.toString()
                            }
                        }
                    }
                }
                // The save runs once per edit whenever the list was non-empty, even if no trip
                // held the date.
                adapter.context?.let { PreferenceManager.getInstance(it).tripShow = list }
            }
        } catch (ignore: Exception) {

        }
    }
}
