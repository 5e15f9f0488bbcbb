/*
 * Copies an edited trip name into the trip list stored by PreferenceManager on each change. It
 * loads the list through the adapter's context and renames each entry equal to the watched trip,
 * along with the trip itself. It saves the list only when such an entry exists.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.models.Trip

class TripNameWatcher(
    private val adapter: TripAdapter,
    private val trip: Trip
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        try {
            val list = adapter.context?.let {
                PreferenceManager.getInstance(it).tripShow
            }
            if (list.isNullOrEmpty().not()) {
                // Unlike the other watchers here, the write back happens only when the watched
                // trip is found in the stored list.
                if (list!!.contains(trip)) {
                    list.forEach {
                        if (it == trip) {
                            trip.name = s.toString()
                            it.name = s.toString()
                        }
                    }
                    adapter.context?.let { PreferenceManager.getInstance(it).tripShow = list }
                }
            }
        } catch (ignore: Exception) {

        }
    }
}
