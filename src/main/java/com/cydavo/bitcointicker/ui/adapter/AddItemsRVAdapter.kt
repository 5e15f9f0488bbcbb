/*
 * Backs a list of tickers that the user can tick to add to a saved selection, with rows drawn from
 * a map of keys to CurrencyItem. fillSelectedListView narrows the given map to keys with or
 * without the "USDT_" prefix, depending on typeAdapter. fillSearchViewListView replaces the rows
 * with search results built on a worker thread and handed back on the UI thread. Each bound row is
 * read from currenciesShow by position, so that map sets both the row count and the row content.
 * Ticking or unticking a row rewrites the comma-separated selectedBitShow preference, which is
 * read again on each click.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ItemAddRowBinding
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.Currency
import com.cydavo.bitcointicker.models.CurrencyItem
import com.jalvatix.Stock
import com.jalvatix.YahooFinance
import java.util.Locale

/**
 * typeAdapter 0 makes fillSelectedListView keep the keys starting with "USDT_", and any other
 * value keeps the rest; selectedBit holds keys with that prefix already removed, because the
 * checkbox is compared against stripped keys.
 */
class AddItemsRVAdapter(
        var currencies: Map<String, CurrencyItem>
        , var selectedBit: ArrayList<String>
        , val context: AppCompatActivity?
        , val typeAdapter: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both maps start as the whole input sorted by key, and only currenciesShow feeds getItemCount
     * and onBindViewHolder, so position n is the n-th key in sorted order.
     */
    var currenciesShow: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy { it })
    var currenciesSearch: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy { it })
    /**
     * The search thread reads this when it runs, so it must be set before fillSearchViewListView
     * is called.
     */
    var strTextSearch : String = ""

    fun fillSelectedListView() {

        if (typeAdapter == 0) {
            // For example, with keys "USDT_BTC" and "BTC_ETH", type 0 keeps only "USDT_BTC" and
            // any other type keeps only "BTC_ETH".
            currenciesShow = currencies.filter { it.key.startsWith("USDT_") }.toSortedMap(compareBy { it })
            currenciesSearch = currencies.filter { it.key.startsWith("USDT_") }.toSortedMap(compareBy { it })
        } else {
            currenciesShow = currencies.filter { !it.key.startsWith("USDT_")}.toSortedMap(compareBy { it })
            currenciesSearch = currencies.filter { !it.key.startsWith("USDT_")}.toSortedMap(compareBy { it })
        }

        // Every row is redrawn because the whole map was replaced.
        notifyDataSetChanged()
    }

    fun fillSearchViewListView() {

        // The search runs on a worker thread; the new lists are set and shown on the UI thread. A
        // failure is printed and the lists stay unchanged.
        val thread = Thread {
            try {
             val list = YahooFinance.fetchSearchDataBy(strTextSearch)
                // An empty result returns without touching either map.
                if (list.size > 0) {
                    Currency.listAll(context, null)
                    val tmpList = ArrayList<CurrencyItem>()

                    for (it in list) {
                        val stock: Stock? = it.value
                        // A missing stock or symbol gives the key "", and each missing quote or
                        // stats field becomes "0".
                        val key = stock?.symbol ?: ""
                        val currencieItem = CurrencyItem(0,"","","","","","","","","","","","",0,"")
                        currencieItem.id=-1
                        currencieItem.last = stock?.quote?.price?.toString() ?: "0"
                        currencieItem.lowestAsk = stock?.quote?.ask?.toString() ?: "0"
                        currencieItem.highestBid = stock?.quote?.bid?.toString() ?: "0"
                        currencieItem.percentChange = stock?.quote?.percentChange?.toString() ?: "0"
                        // In search results baseVolume holds the market cap, not a traded volume.
                        currencieItem.baseVolume = stock?.stats?.marketCap?.toString() ?: "0"
                        currencieItem.quoteVolume = stock?.quote?.volume?.toString() ?: "0"
                        currencieItem.high24hr = stock?.quote?.dayHigh?.toString() ?: "0"
                        currencieItem.low24hr = stock?.quote?.dayLow?.toString() ?: "0"
                        currencieItem.currencyId = key
                        currencieItem.currency = stock?.currency ?: ""
                        currencieItem.currencyDesc = stock?.name ?: ""

                        tmpList.add(currencieItem)
                    }
                    // Results that share a symbol collapse to one entry, and the last one in the
                    // list wins.
                    val search = tmpList.associate {  it.currencyId to it}

                    // Keeps entries whose key or description (the company name the search also
                    // matched) contains the search text, compared in lowercase.
                    val show = search.filter {
                        it.key.lowercase(Locale.getDefault())
                            .contains(strTextSearch.lowercase(Locale.getDefault())) ||
                                it.value.currencyDesc.lowercase(Locale.getDefault())
                                    .contains(strTextSearch.lowercase(Locale.getDefault()))
                    }.toSortedMap(
                        compareBy { it }
                    )

                    // With a null context this block never runs, so the results are dropped.
                    context?.runOnUiThread({
                        currenciesSearch = search
                        currenciesShow = show
                        notifyDataSetChanged()
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        thread.start()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(layoutInflater.inflate(R.layout.item_add_row, parent, false))
    }

    override fun getItemCount(): Int {
        return currenciesShow.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder

        // A position past the end of the shown list leaves the row unbound.
        var currencyKey = currenciesShow.keys.elementAtOrNull(position)?: return
        // For example, "USDT_BTC" shows as "BTC" and "BTC_ETH" shows as "BTC/ETH".
        var displaySymbol = if (currencyKey.startsWith("USDT_")) currencyKey.replace("USDT_","") else currencyKey

        if(displaySymbol.contains("_")){
            displaySymbol = displaySymbol.replace("_","/")
        }

        val currencyValues = currenciesShow[currencyKey]

        var price = Utils.display2StringForPrice(currencyValues?.last.toString())
        // A zero or empty formatted price leaves the price text blank rather than showing 0.
        price = if(price=="0" || price.isEmpty()) "" else price
        holder.binding.pricetextview.text  = price
        Utils.displayStringForDescription(currencyKey)
        holder.binding.currencytextview.visibility = View.VISIBLE
        val cur = currencyValues?.currency ?: ""
        // The description falls back to the id, and then to "" when there is no item.
        val desc = currencyValues?.currencyDesc ?: currencyValues?.currencyId ?: ""
        holder.binding.currencytextview.text  = cur
        // This cuts the suffix from the last dot: for "NESN.SW", lastIndexOf gives 4, and
        // dropLast(7 - 4) leaves "NESN".
        if (displaySymbol.contains(".SW")) {
            val index = displaySymbol.lastIndexOf(".")
            displaySymbol = displaySymbol.dropLast(displaySymbol.length - index)
        }
        holder.binding.img.setImageResource(R.drawable.orange)
        if (currencyKey.startsWith("USDT_")) {
            // The saved selection stores keys without the "USDT_" prefix, so both the checked
            // state and the preference writes use the stripped key.
            currencyKey = currencyKey.replace("USDT_", "")
        }

        holder.binding.itemtextview.text = displaySymbol
        holder.binding.desctextview.text = desc

        holder.binding.checkbox.isChecked = selectedBit.contains(currencyKey)

        // A tap on the row clicks the checkbox, which toggles it before its listener runs, so
        // isChecked in that listener already holds the new state.
        holder.itemView.setOnClickListener {
            holder.binding.checkbox.performClick()
        }

        holder.binding.checkbox.setOnClickListener {
            // The other tab may have changed the selection since this page was made.
            selectedBit = ArrayList(PreferenceManager.getInstance(context!!).selectedBitShow.split(","))

            if (holder.binding.checkbox.isChecked) {
                if (!selectedBit.contains(currencyKey)) {
                    selectedBit.add(currencyKey)

                    // Appends to the stored string, so "BTC,ETH" with the key "XRP" becomes
                    // "BTC,ETH,XRP"; a key already in the list is not added again.
                    val selectedBitsShow = PreferenceManager.getInstance(context!!).selectedBitShow.toString() + "," + currencyKey
                    context?.let { PreferenceManager.getInstance(it).selectedBitShow = selectedBitsShow }
                }
            } else {
                if (selectedBit.contains(currencyKey)) {
                    selectedBit.remove(currencyKey)
                    // Rebuilds the string from what is left: from BTC,ETH,XRP with ETH unticked
                    // this gives "BTC,XRP," before the trailing comma is cut.
                    var selectedBitsShow: String = ""
                    for (item in selectedBit) {
                        selectedBitsShow += "$item,"
                    }
                    // Unticking the last entry stores defaultBitShow instead of an empty string.
                    if (selectedBitsShow.isEmpty()) {
                        context?.let { selectedBitsShow = PreferenceManager.getInstance(it).defaultBitShow }
                    }
                    if(selectedBitsShow.endsWith(",")){
                        selectedBitsShow = selectedBitsShow.substring(0 ,selectedBitsShow.length - 1)
                    }
                    context?.let { PreferenceManager.getInstance(it).selectedBitShow = selectedBitsShow }
                }
            }

        }
    }

    /**
     * The row layout is bound once per holder, so onBindViewHolder reuses its views without
     * looking them up again.
     */
    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val binding = ItemAddRowBinding.bind(item)
    }
}
