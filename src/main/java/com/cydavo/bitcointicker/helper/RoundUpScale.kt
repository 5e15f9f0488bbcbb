package com.cydavo.bitcointicker.helper

object RoundUpScale {
    /** Decimals kept by percentage ratios, so that ratio x 100 keeps two decimals. */
    const val PERCENTAGE_SCALE = 4
}
