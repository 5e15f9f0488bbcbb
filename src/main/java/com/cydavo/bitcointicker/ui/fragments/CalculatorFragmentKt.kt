package com.cydavo.bitcointicker.ui.fragments

/**
 * These match the literal keys CalculatorFragment uses, and are private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
