/*
 * Pages through eight chart fragments for one currency, each built with its page position as its
 * index.
 */
package com.cydavo.bitcointicker.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cydavo.bitcointicker.ui.fragments.ChartFragment

class ChartPagerAdapter(fragmentManager: FragmentManager, private val currency: String) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return ChartFragment.newInstance(currency, position)
    }

    override fun getCount(): Int {
        // Fixed, so getItem receives positions 0 to 7.
        return 8
    }
}
