/*
 * Shows a checklist of currencies, prices each row against USD or against one selected currency,
 * and saves the ticked set as a comma-separated preference string. The constructor map is copied
 * into two sorted maps: currenciesSearch is the pool a search filters, and currenciesShow holds
 * the rows, indexed by sorted key order. Callers set strTextSearch and call fillSearchViewListView
 * to narrow the rows, or call fillSelectedListView to reload both maps from currencies and pick
 * currencySelected. selectedBit is the caller's list and is changed in place as boxes are ticked.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem

import java.math.BigDecimal
import java.math.MathContext

/**
 * A typeAdapter of 0 prices rows in USD; any other value prices them against currencySelected,
 * which is looked up by keySelected.
 */
class AddCurrencyWatchListItemsRVAdapter(currencies: Map<String, CurrencyItem>,
                                         selectedBit: ArrayList<String>,
                                         val context: AppCompatActivity?, val typeAdapter: Int,
                                         val keySelected: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var currenciesSearch: Map<String, CurrencyItem> = currencies.toSortedMap()
    var currenciesShow: Map<String, CurrencyItem> = currencies.toSortedMap()
    var currencies: Map<String, CurrencyItem> = currencies
    var selectedBit: ArrayList<String> = selectedBit


    /**
     * Only looks up keySelected, so it stays null when that key is absent, whereas
     * fillSelectedListView falls back to the first entry.
     */
    var currencySelected: CurrencyItem? = if (keySelected != null && currenciesShow.isNotEmpty()) {
        currencies[keySelected]
    } else {
        null
    }

    /**
     * Matched ignoring case; the empty default matches every entry, since any string contains the
     * empty string.
     */
    var strTextSearch: String = ""

    /**
     * For example, with keys EUR and GBP and an absent keySelected, currencySelected becomes the
     * EUR item, first in sorted order; an empty map leaves it unchanged.
     */
    fun fillSelectedListView() {
        currenciesShow = currencies.toSortedMap()
        currenciesSearch = currencies.toSortedMap()
        if (currenciesShow.isNotEmpty()) {
            currencySelected = if (keySelected != null) {
                currenciesShow[keySelected] ?: currenciesShow.values.elementAt(0)
            } else {
                currenciesShow.values.elementAt(0)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Filters currenciesSearch rather than currenciesShow, so each search starts from the full
     * list instead of narrowing the last result.
     */
    fun fillSearchViewListView() {
        val buildTemp: MutableMap<String, CurrencyItem> = mutableMapOf()
        currenciesSearch.forEach {
            // An entry is kept when its currency or its currencyDesc contains the text, ignoring
            // case; "eu" keeps a currency of EUR.
            val textToFilterAgainst = it.value.currency.toLowerCase()
            val searchText = strTextSearch.toLowerCase()
            val value: Boolean = if (textToFilterAgainst.contains(searchText)) {
                true
            } else {
                it.value.currencyDesc.toLowerCase().contains(strTextSearch.toLowerCase())
            }
            if (value) {
                buildTemp[it.key] = it.value
            }
        }
        currenciesShow = buildTemp.toSortedMap()
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_row, parent, false))
    }

    override fun getItemCount(): Int {
        return currenciesShow.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: AddCurrencyWatchListItemsRVAdapter.ItemViewHolder = holder as AddCurrencyWatchListItemsRVAdapter.ItemViewHolder
        // The row's key is the key at that index in sorted order; elementAtOrNull leaves the row
        // unbound if the position is past the end.
        val currency = currenciesShow.keys.elementAtOrNull(position)
        currency?.let {
            val currencyItem = currenciesShow.get(currency)

            val title = Utils.displayStringForDescription(currency)

            itemViewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.visibility = View.VISIBLE
            // Type 0 shows the reciprocal of last, so a last of 4 gives 0.25; DECIMAL128 rounds
            // quotients such as 1/3 instead of throwing. A zero or unparsable last throws, is
            // caught, and leaves the price blank.
            val value = if (typeAdapter == 0) {
                itemViewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text = "USD"
                var price = ""
                try {
                    price = currencyItem?.last?.let {
                        Utils.display2StringForPrice(BigDecimal("1").divide(BigDecimal(it),MathContext.DECIMAL128).toString())
                    } ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (price == "0" || price.isEmpty()) "" else price
            } else {
                itemViewHolder.itemView.findViewById<TextView>(R.id.currencytextview)?.text = currencySelected?.currency

                val value = try { if (currencySelected?.last != null && currencyItem?.last != null) {
                    // For example, selected last 50000 and item last 2 give 25000. A zero or
                    // unparsable last is caught and leaves the cell blank, as above.
                    Utils.display2StringForPrice(BigDecimal(currencySelected?.last!!).divide(BigDecimal(currencyItem?.last!!), MathContext.DECIMAL128).toString())
                            ?: ""
                } else {
                    ""
                } } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                (if (value == "0" || value.isEmpty()) "" else value)
            }

            val desc: String = currencyItem?.currencyDesc ?: currencyItem?.currencyId ?: ""

            itemViewHolder.itemView.findViewById<TextView>(R.id.pricetextview).text = value
            currencyItem?.let { itemViewHolder.itemView.findViewById<ImageView>(R.id.img).setImageResource(it.flag) }
            itemViewHolder.itemView.findViewById<TextView>(R.id.itemtextview).text = currencyItem?.currency
            itemViewHolder.itemView.findViewById<TextView>(R.id.desctextview).text = desc

            // Views are recycled, so the checked state is set from selectedBit on every bind.
            itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = selectedBit.contains(currency)


            // Clicking the checkbox toggles it first and then runs its listener, so row taps and
            // box taps share one handler.
            itemViewHolder.itemView.setOnClickListener {
                itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox).performClick()
            }

            itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox)
                    .setOnClickListener {

                        val isChecked: Boolean = itemViewHolder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked
                        if (isChecked) {
                            if (!selectedBit.contains(currency)) {
                                selectedBit.add(currency)
                                // Adding appends to the stored string: stored USDEUR plus GBP
                                // gives USDEUR,USDGBP, and an empty stored value gives USDGBP.
                                var bitValue: String? = PreferenceManager.getInstance(context!!)
                                        .getSelectedBitShow().toString()
                                bitValue = if (bitValue.isNullOrEmpty()) {
                                    "USD$currency"
                                } else {
                                    "$bitValue,USD$currency"
                                }
                                if (context != null) {
                                    PreferenceManager.getInstance(context).setSelectedBitShow(bitValue)
                                }
                            }
                        } else {
                            if (selectedBit.contains(currency)) {
                                selectedBit.remove(currency)

                                // Removing rebuilds the string from the remaining list, so [EUR,
                                // GBP] gives USDEUR,USDGBP once the trailing comma is cut; an
                                // emptied list uses PreferenceManager's default string.
                                var bitValue = ""
                                selectedBit.forEach {
                                    bitValue += "USD$it,"
                                }
                                if (bitValue.isEmpty() && context != null) {
                                    bitValue = PreferenceManager.getInstance(context)
                                            .getDefaultBitShow()
                                }
                                bitValue = if (bitValue.endsWith(",")) {
                                    bitValue.substring(0, bitValue.length - 1)
                                } else {
                                    bitValue
                                }
                                if (context != null) {
                                    PreferenceManager.getInstance(context).setSelectedBitShow(bitValue)
                                }
                            }
                        }
                    }

        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
