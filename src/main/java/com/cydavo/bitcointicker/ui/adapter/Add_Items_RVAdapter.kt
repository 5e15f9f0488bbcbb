/*
 * Lists currency or stock entries for a RecyclerView, each with a checkbox, and keeps the checked
 * keys in selectedBit and in the comma-separated selectedBitShow preference. fillSelectedListView
 * fills currenciesShow from the currencies map. fillSearchViewListView replaces it with search
 * results from a worker thread. getItemCount and onBindViewHolder read only currenciesShow, so
 * every change to it is followed by notifyDataSetChanged on the UI thread. Checkbox clicks change
 * selectedBit in place, so the caller's list sees each change.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.jalvatix.YahooFinance
import kotlinx.android.synthetic.main.item_add_row.view.*

class Add_Items_RVAdapter(var currencies: MutableMap<String, CurrencyItem>,
                          var selectedBit: ArrayList<String>,
                          val context: AppCompatActivity?,
                          val typeAdapter:Int ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var strTextSearch = ""
    // Both maps start as key-sorted copies of every entry, so the whole map shows until a fill
    // method narrows it.
    var currenciesShow: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy { it })
    var currenciesSearch: Map<String, CurrencyItem> = currencies.toSortedMap(compareBy { it })
    fun fillSelectedListView() {
        // Mode 0 keeps only keys with the "USDT_" prefix, and any other typeAdapter keeps the
        // rest, so the two modes split the map without overlap.
        if(typeAdapter == 0) {
            currenciesShow =
                currencies.filter { it.key.startsWith("USDT_") }.toSortedMap(compareBy {
                    it
                })
            currenciesSearch =
                currencies.filter { it.key.startsWith("USDT_") }.toSortedMap(compareBy {
                    it
                })
        }else{
            currenciesShow = currencies.filterNot { it.key.startsWith("USDT_") }.toSortedMap(compareBy {
                it
            })
            currenciesSearch =
                currencies.filterNot { it.key.startsWith("USDT_") }.toSortedMap(compareBy {
                    it
                })
        }

        notifyDataSetChanged()
    }

    // Looks up strTextSearch and turns each result into a CurrencyItem keyed by its symbol. Absent
    // numbers become "0" and absent text becomes "".
    fun fillSearchViewListView() {
        // The search runs on a worker thread, so the lists are set and the adapter refreshed only
        // through runOnUiThread; with a null context nothing changes.
        Thread(Runnable {
            try {
                val searchData = YahooFinance.fetchSearchDataBy(strTextSearch)
                // An empty result leaves the current lists and the display unchanged.
                if(searchData.size > 0){
                    val records = ArrayList<CurrencyItem>()
                    for (result in searchData){
                        val stock = result.value
                        val bitSymbol = stock?.symbol ?: ""
                        val item = CurrencyItem(0,"","","","","","","",
                            "","","","","")
                        item.id = -1
                        item.last =  stock?.quote?.price?.toString() ?: "0"
                        item.lowestAsk =  stock?.quote?.ask?.toString() ?: "0"
                        item.highestBid =  stock?.quote?.bid?.toString() ?: "0"
                        item.percentChange =  stock?.quote?.percentChange?.toString() ?: "0"
                        // baseVolume carries the market cap here, not a traded volume.
                        item.baseVolume =  stock?.stats?.marketCap?.toString() ?: "0"
                        item.quoteVolume =  stock?.quote?.volume?.toString() ?: "0"
                        item.high24hr =  stock?.quote?.dayHigh?.toString() ?: "0"
                        item.low24hr =  stock?.quote?.dayLow?.toString() ?: "0"
                        item.currencyId = bitSymbol
                        item.currency = stock?.currency ?: ""
                        item.currencyDesc = stock?.name ?: ""
                        records.add(item)
                    }
                    // Keys are symbols, so if a symbol repeats, the later record replaces the
                    // earlier one.
                    val search = records.map { it.currencyId to it }.toMap()
                    // A result is kept if its symbol or its description text contains the query,
                    // ignoring case. For example, "tsl" keeps "TSLA".
                    val show = search.filter {
                        val keyLC = it.key.toLowerCase()
                        val strSearch = strTextSearch.toLowerCase()

                        ((keyLC.contains(strSearch)) || (Utils.displayStringForDescription(it.key)!!.toLowerCase().contains(strSearch)))
                    }.toSortedMap(compareBy { it })
                    context?.runOnUiThread {
                        currenciesSearch = search
                        currenciesShow = show
                        notifyDataSetChanged()
                    }
                }

            }catch (ex:Exception){ex.printStackTrace()
            }

        }).start()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = currenciesShow.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        // Keys come in sorted order, so position n maps to the n-th key. A position past the end
        // binds nothing.
        var key = currenciesShow.keys.elementAtOrNull(position) ?: return
        val item = currenciesShow[key]
        var lastPrice = Utils.display2StringForPrice(item?.last.toString())
        // A price that formats to "0" or to nothing is shown as blank.
        if(lastPrice == "0" || lastPrice.isEmpty())
            lastPrice = ""
        viewHolder.itemView.pricetextview.text = lastPrice

        Utils.displayStringForDescription(key)
        val displayCurrency = item?.currency ?: ""
        viewHolder.itemView.currencytextview?.visibility = View.VISIBLE
        viewHolder.itemView.currencytextview?.text = displayCurrency
        val displayDescription = item?.currencyDesc ?: (item?.currencyId ?: "")

        // Worked examples: "USDT_BTC" becomes "BTC", and "BTC_ETH" becomes "BTC/ETH".
        var displayItem = key
        if(displayItem.startsWith("USDT_"))
            displayItem = displayItem.replace("USDT_","")
        if(displayItem.contains("_"))
            displayItem = displayItem.replace("_", "/")
        // Drop the exchange suffix (e.g. ".SW") from the displayed symbol
        if (displayItem.contains(".SW"))
            // For "ROG.SW", the length is 6 and the last "." is at index 3, so three characters
            // are dropped, leaving "ROG".
            displayItem = displayItem.dropLast(displayItem.length - displayItem.lastIndexOf("."))

        viewHolder.itemView.img?.setImageResource(R.drawable.orange)
        // Selection entries are stored without the "USDT_" prefix, so the key is stripped before
        // it is matched or saved.
        if (key.startsWith("USDT_"))
            key = key.replace("USDT_", "")
        viewHolder.itemView.itemtextview.text = displayItem
        viewHolder.itemView.desctextview.text = displayDescription
        viewHolder.itemView.checkbox.isChecked = (selectedBit.contains(key))

        // A row click is passed to the checkbox, so every toggle runs through the one checkbox
        // listener.
        viewHolder.itemView.setOnClickListener {
            viewHolder.itemView.checkbox.performClick()
        }
        viewHolder.itemView.checkbox.setOnClickListener {
            val checked = viewHolder.itemView.checkbox.isChecked
            var strShow = "AAPL,TSLA,FB,ROG.SW,NESN.SW,ZURN.SW"
            // On check, the key is added once to selectedBit and appended to the stored string. On
            // uncheck, the stored string is rebuilt from selectedBit.
            if(checked){
                if(!selectedBit.contains("${key}")) {
                    selectedBit.add("${key}")
                    strShow = context?.let { PreferenceManager.getInstance(it).selectedBitShow }.toString()
                    strShow += ",${key}"
                    // This removes any "USDT_" prefix from the stored string, so every entry stays
                    // in the same form as selectedBit.
                    if (strShow.contains("USDT_"))
                        strShow = strShow.replace("USDT_", "")
                    context?.let { PreferenceManager.getInstance(it).selectedBitShow = strShow }
                }
            }else{
                if(selectedBit.contains("${key}")){
                    selectedBit.remove("${key}")
                    strShow = ""
                    selectedBit.forEach {
                        // Example: selectedBit ["AAPL","FB"] builds "AAPL,FB,". The trailing comma
                        // is then cut, giving "AAPL,FB".
                        strShow += "${it},"
                    }
                    if(strShow.isNullOrEmpty())
                        // When nothing is left selected, the fixed default list is stored instead
                        // of an empty string.
                        strShow = "AAPL,TSLA,FB,ROG.SW,NESN.SW,ZURN.SW"
                    if(strShow.endsWith(","))
                        strShow = strShow.substring(0,(strShow.length-1))
                    context?.let { PreferenceManager.getInstance(it).selectedBitShow = strShow }
                }
            }
        }
    }
    // A plain holder. Rows reach their views through the synthetic item_add_row accessors on
    // itemView.
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
