package com.cydavo.bitcointicker.ui.fragments

/**
 * Private to this file. Bundle keys written and read must match exactly.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
