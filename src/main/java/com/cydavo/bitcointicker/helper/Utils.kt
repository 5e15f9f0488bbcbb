package com.cydavo.bitcointicker.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.UUID

/**
 * Number formatting and small view helpers. Display strings group the integer part with
 * [groupSeparator] and use the locale's [decimalSymbol].
 */
object Utils {

    val decimalSymbol: Char
        get() = DecimalFormatSymbols.getInstance().decimalSeparator

    /** The calculators strip this character before evaluating, so it must not be ',' or '.'. */
    const val groupSeparator: Char = '\''

    fun hideKeyboard(view: View, context: Context?) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Parses a plain or display number ("1'234.5", "1,234.5", "-0.5"); null when it is none. */
    fun parseNumber(value: String?): BigDecimal? {
        var text = value?.trim()?.replace(groupSeparator.toString(), "") ?: return null
        text = if (decimalSymbol == '.') text.replace(",", "") else text.replace(decimalSymbol, '.')
        return try {
            BigDecimal(text)
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun format(value: BigDecimal, minDecimals: Int, maxDecimals: Int): String {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = groupSeparator
        val format = DecimalFormat("#,##0", symbols)
        format.minimumFractionDigits = minDecimals
        format.maximumFractionDigits = maxDecimals
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }

    /** A price with up to 8 decimals (at least 2); text that is no number comes back as it is. */
    fun displayStringForPrice(price: String?): String =
        parseNumber(price)?.let { format(it, 2, 8) } ?: (price ?: "")

    /** A price with 2 decimals. */
    fun display2StringForPrice(price: String?): String =
        parseNumber(price)?.let { format(it, 2, 2) } ?: (price ?: "")

    /** A price with all its decimals (at least 2). */
    fun displayFullStringForPrice(price: String?): String =
        parseNumber(price)?.let { format(it, 2, maxOf(2, it.scale())) } ?: (price ?: "")

    /** A change in percent units, signed, with 2 decimals and a % sign: "1.234" gives "+1.23%". */
    fun displayStringForPercent(value: String): String =
        parseNumber(value)?.let { signed(it, format(it.abs(), 2, 2)) + "%" } ?: ""

    /** A signed value with [count] decimals. */
    fun displayStringForCountDecimal(value: String?, count: Int): String =
        parseNumber(value)?.let { signed(it, format(it.abs(), count, count)) } ?: ""

    private fun signed(value: BigDecimal, text: String): String =
        if (value.signum() < 0) "-$text" else "+$text"

    /** A symbol key as shown: "USDT_BTC" gives "BTC", "EUR=X" gives "EUR"; other text as it is. */
    fun displayStringForDescription(strValue: String?): String =
        (strValue ?: "").removePrefix("USDT_").removeSuffix("=X")

    fun convertToBigDecimal(value: String): BigDecimal = parseNumber(value) ?: BigDecimal.ZERO

    /** The number rounded to 2 decimals, "0" for text that is no number. */
    fun roundToTwoSn(value: String): String =
        parseNumber(value)?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: "0"

    fun creatRandomId(): String = UUID.randomUUID().toString()

    fun isAlphabet(c: Char): Boolean = c.isLetter()

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
