package com.cydavo.bitcointicker.helper

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import java.math.BigDecimal

/* Extension forms; the plain forms of the same helpers are in Helpers.kt. */

val decimalSymbol: Char
    get() = Utils.decimalSymbol

fun EditText.txt(): String = text.toString()

/** The field's number, or 0 when it holds none yet ("", "-", "."). */
fun EditText.bigDecimal(): BigDecimal = Utils.parseNumber(txt()) ?: BigDecimal.ZERO

fun EditText.doubleDecimal(): Double = bigDecimal().toDouble()

/**
 * Groups the integer part of the field's number and puts the cursor at the end. Partial input
 * ("1.", "1.0", "-") is kept as typed; text that is no number is left alone.
 */
fun EditText.setFormate() {
    val raw = txt()
    val sign = if (raw.startsWith("-")) "-" else ""
    val body = raw.removePrefix("-").replace(Utils.groupSeparator.toString(), "")
    val point = body.indexOf(Utils.decimalSymbol)
    val integer = if (point >= 0) body.substring(0, point) else body
    if (integer.isEmpty() || !integer.all { it.isDigit() }) return
    val grouped = integer.reversed().chunked(3).joinToString(Utils.groupSeparator.toString()).reversed()
    val formatted = sign + grouped + if (point >= 0) body.substring(point) else ""
    if (formatted != raw) setText(formatted)
    setSelection(text.length)
}

/** "36.0" gives "36", "2.50" gives "2.5"; numbers without decimals stay as they are. */
fun String.removeTrailingZero(): String {
    val point = indexOfAny(charArrayOf('.', Utils.decimalSymbol))
    if (point < 0 || substring(point + 1).any { !it.isDigit() }) return this
    return trimEnd('0').trimEnd('.', Utils.decimalSymbol)
}

fun String.invalidInput(op: String): Boolean = invalidInput(this, op)

fun Context.showMessege(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
