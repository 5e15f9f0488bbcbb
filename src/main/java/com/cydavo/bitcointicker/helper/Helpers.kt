package com.cydavo.bitcointicker.helper

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.cydavo.bitcointicker.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/* Plain-function forms; the extension forms of the same helpers are in Extensions.kt. */

fun txt(editText: EditText): String = editText.txt()

fun bigDecimal(editText: EditText): BigDecimal = editText.bigDecimal()

fun removeTrailingZero(value: String): String = value.removeTrailingZero()

fun getDecimalSymbol(): Char = Utils.decimalSymbol

private const val OPERATORS = "x*/+-%"

/**
 * True when [key] must not be appended to the expression [current]: a second decimal symbol in
 * one number, an operator right after a decimal symbol, or an operator other than '-' at the start.
 */
fun invalidInput(current: String, key: CharSequence): Boolean {
    val symbol = key.toString()
    val isPoint = symbol == Utils.decimalSymbol.toString() || symbol == "."
    if (isPoint) {
        val number = current.substring(current.indexOfLast { OPERATORS.contains(it) } + 1)
        return number.contains(Utils.decimalSymbol) || number.contains('.')
    }
    if (symbol.length == 1 && OPERATORS.contains(symbol)) {
        if (current.isEmpty()) return symbol != "-"
        val last = current.last()
        return last == Utils.decimalSymbol || last == '.'
    }
    return false
}

fun showMessege(context: Context, msg: String) = context.showMessege(msg)

fun Context.showProgressDialog(msg: String): Dialog = ProgressDialog(this).apply {
    setMessage(msg)
    setCancelable(false)
    show()
}

/** Label of the key that divides by 100. */
fun get10_2(): CharSequence = HtmlCompat.fromHtml("/10<sup>2</sup>", HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Label of the key that divides by 1000. */
fun get10_3(): CharSequence = HtmlCompat.fromHtml("/10<sup>3</sup>", HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The view drawn on white, or null when it has no size yet. */
fun getBitmapFromView(view: View): Bitmap? {
    if (view.width <= 0 || view.height <= 0) return null
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    view.draw(canvas)
    return bitmap
}

/** A file name without extension, unique to the second. */
fun generatePdfFileName(context: Context): String =
    context.getString(R.string.app_name).replace(" ", "_") + "_" +
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

/** Offers the file through the system share sheet. */
fun shareFile(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
}

fun isInterNetConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return manager?.activeNetworkInfo?.isConnected == true
}

/** Shows the terms until the user accepts them once; declining closes the app. */
fun acceptTerms(activity: Activity) {
    val preferenceManager = PreferenceManager.getInstance(activity)
    if (preferenceManager.isTermsAccepted) return
    AlertDialog.Builder(activity)
        .setTitle(R.string.terms_title)
        .setMessage(R.string.terms_message)
        .setCancelable(false)
        .setPositiveButton(R.string.accept) { _, _ -> preferenceManager.isTermsAccepted = true }
        .setNegativeButton(R.string.decline) { _, _ -> activity.finish() }
        .show()
}

fun isGooglePlayServicesAvailable(activity: Activity): Boolean =
    GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS

private fun openAddress(context: Context, address: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
    } catch (e: ActivityNotFoundException) {
        context.showMessege(address)
    }
}

fun openCurrencyConverter(context: Context) = openAddress(context, context.getString(R.string.url_currency_converter))

fun openStockMargetPrices(context: Context) = openAddress(context, context.getString(R.string.url_stock_market_prices))

fun openBitcoinWebsite(context: Context) = openAddress(context, context.getString(R.string.url_bitcoin))

fun openWebsite(context: Context) = openAddress(context, context.getString(R.string.url_website))

/** The app's page in the store. */
fun rateApp(context: Context) = openAddress(context, context.getString(R.string.url_store_app) + context.packageName)
