package com.cydavo.bitcointicker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.currencyc.app.base.BaseFragment
import com.cydavo.bitcointicker.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TextualPercentageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_textual_percentage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
