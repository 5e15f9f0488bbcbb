/*
 * Reads the currency list from a JSON asset on first access and caches it in memory, with one
 * shared instance kept by SingletonHolder. allCurrencies triggers loadJsonData whenever the list
 * is empty. loadJsonData gets the raw text from loadJSON, which returns null on an IO error, and
 * turns each array element's id, displayName and resource into a Currency.
 */
package com.cydavo.bitcointicker.tools

import android.content.Context
import com.cydavo.bitcointicker.helper.SingletonHolder
import com.cydavo.bitcointicker.room.entries.Currency
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException

class CurrencyManager(val context: Context) {
    private val listCurrencies = ArrayList<Currency>()

    val allCurrencies: ArrayList<Currency>
        get() {
            // If the asset yields no items, every access tries the load again.
            if (listCurrencies.isEmpty()) {
                loadJsonData()
            }
            return listCurrencies
        }

    private fun loadJsonData() {
        try {
            // A null result leaves the list empty. A JSONException partway through keeps the
            // entries already added.
            val obj = JSONArray(loadJSON(context) ?: return)
            for (i in 0 until obj.length()) {
                val jo = obj.getJSONObject(i)

                val id = jo.getString("id")
                val displayName = jo.getString("displayName")
                val resource = jo.getString("resource")
                listCurrencies.add(Currency(id, displayName, resource))

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun loadJSON(context: Context): String? {
        try {
            val stream = context.assets.open(JSONFILE_NAME)
            // available() is taken as the file size, and the asset is read with a single read
            // call.
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            return String(buffer, StandardCharsets.UTF_8)
        } catch (eex: IOException) {
            eex.printStackTrace()
            return null
        }
    }

    companion object: SingletonHolder<CurrencyManager, Context>(::CurrencyManager)
}
/**
 * The asset name is given without an extension.
 */
const val JSONFILE_NAME = "currencies"
