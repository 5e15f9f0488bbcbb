/*
 * Extends BaseRepository for CurrencyItem, reached through one lazily created shared instance, and
 * adds private helpers that produce random prices, random colour channels and a nudged colour
 * triple. The price and colour generators both draw from the inclusive-range random helper and
 * then scale the integer down to a float. enhanceColorIntensity works only on the channels its
 * caller passes in.
 */
package com.cydavo.bitcointicker.repositories

import com.cydavo.bitcointicker.models.CurrencyItem
import java.util.Random

class ItemRVARepository  : BaseRepository<CurrencyItem>() {
    companion object {
        private var instance: ItemRVARepository? = null

        fun getInstance(): ItemRVARepository {
            // The object is built on the first call, and every later call returns that same
            // object.
            if (instance == null)
                instance = ItemRVARepository()
            return instance as ItemRVARepository
        }
    }

    // Raises the strictly largest channel by 0.1, otherwise lowers the strictly smallest one
    private fun enhanceColorIntensity(red: Float, green: Float, blue: Float): Triple<Float, Float, Float> {
        var r = red
        var g = green
        var b = blue

        when {
            (r > g && r > b) -> {
                r += 0.1f
            }
            (g > r && g > b) -> {
                g += 0.1f
            }
            (b > r && b > g) -> {
                b += 0.1f
            }
            // These lowering branches run only when no channel is strictly largest. For example,
            // r=0.5, g=0.5, b=0.3 lowers b to 0.2, and three equal channels come back unchanged.
            r < g && r < b -> {
                r -= 0.1f
            }
            g < r && g < b -> {
                g -= 0.1f
            }
            b < r && b < g -> {
                b -= 0.1f
            }
        }

        return Triple(r, g, b)
    }

    private fun generateIceCreamPrice(): Float {
        // 80..500 divided by 100 gives prices from 0.80 to 5.00 in steps of 0.01.
        return (random(80..500)).div(100f)
    }

    private fun generateIceCreamBasicColor(): Float {
        // 80..210 divided by 255 keeps each channel between about 0.31 and 0.82.
        return (random(80..210)).div(255f)
    }

    // Random integer within the range, both bounds included
    private fun random(range: ClosedRange<Int>): Int {
        // For 80..210, nextInt(131) yields 0..130, and adding 80 gives 80..210 inclusive.
        return Random().nextInt((range.endInclusive + 1) - range.start) + range.start
    }
}
