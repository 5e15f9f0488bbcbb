/*
 * Shows a header row followed by one row per selected currency, drawn from a filtered copy of the
 * currency map. Position 0 is always the header and each later position p shows the (p-1)th key of
 * currenciesShow. That copy is built from currencies and selectedBit in init and again in
 * sortListView, which the header's sort control calls after stepping strTextSort through Favor,
 * Sort Z-A and Sort A-Z. Row taps and the header's add button are passed on to the
 * ItemClickListener.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.autofit.et.lib.AutoFitEditText
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem

import java.math.BigDecimal

import kotlin.comparisons.compareBy
import kotlin.comparisons.compareByDescending

class Items_RVAdapter(var currencies: MutableMap<String, CurrencyItem>,
                      var selectedBit: List<String>,
                      var strTextSort: String,
                      val context: AppCompatActivity?, val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not read anywhere in this adapter.
     */
    var strTextSearch = ""
    /**
     * Must differ from 0, the value super.getItemViewType returns for every non-header row.
     */
    val ITEMTYPE_HEADER = 1000
    /**
     * A snapshot: later edits to currencies or selectedBit are not shown until sortListView
     * rebuilds it.
     */
    var currenciesShow: Map<String, CurrencyItem>

    init {
        // currenciesShow holds only the key-value pairs where the key is in the selectedBit list
        currenciesShow = currencies.filterKeys { selectedBit.contains(it) }
    }

    fun sortListView(){
        // Favor keeps the iteration order of currencies. A value matching none of the three
        // branches leaves currenciesShow as it was, but the value is still saved and the list
        // still redrawn.
        if (strTextSort == "Favor") {
            currenciesShow = currencies.filterKeys { selectedBit.contains(it) }
        }
        else if(strTextSort == "Sort Z-A") {
            val filteredMap = currencies.filterKeys { selectedBit.contains(it) }
            // Keys are compared as whole strings, prefix included, so "USDT_XRP" comes before
            // "USDT_BTC".
            currenciesShow = filteredMap.toSortedMap(compareByDescending { it })
        }
        else if(strTextSort == "Sort A-Z") {
            val filteredMap = currencies.filterKeys { selectedBit.contains(it) }
            currenciesShow = filteredMap.toSortedMap(compareBy { it })
        }
        // The chosen mode is saved only when a context was supplied.
        context?.let { PreferenceManager.getInstance(it).strTextSorted = strTextSort }
        // Redraws every row, since the order of all rows may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The header reuses the plain holder class; only the inflated layout differs.
        if (viewType == ITEMTYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header, parent, false)
            return ItemViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_row, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        // One extra for the header row
        return currenciesShow.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ItemViewHolder
        val viewType = getItemViewType(position)

        if (viewType != ITEMTYPE_HEADER) {

            // Reports the index into currenciesShow, not the adapter position, so the row at
            // position 3 reports 2.
            viewHolder.itemView.setOnClickListener { v -> itemClickListener.onItemClick(viewHolder.itemView, position-1) }

            // elementAtOrNull returns null for an out-of-range index, and then none of the row's
            // views are filled.
            val key = currenciesShow.keys.elementAtOrNull(position-1)

            if (key != null) {
                // For display only, so "USDT_BTC" shows as "BTC". The full key is still used for
                // the description and the lookup.
                val currency = if (key.startsWith("USDT_")) key.replace("USDT_","") else key

                val itemTextView: TextView = viewHolder.itemView.findViewById(R.id.itemtextview)
                itemTextView.text = currency

                val item = currenciesShow[key]

                val desc = Utils.displayStringForDescription(key)
                val descTextView: TextView = viewHolder.itemView.findViewById(R.id.desctextview)
                descTextView.text = desc

                val priceTextView: TextView = viewHolder.itemView.findViewById(R.id.pricetextview)
                priceTextView.text = Utils.displayStringForPrice(item?.last)

                val percantageTextView: AutoFitEditText = viewHolder.itemView.findViewById(R.id.percentextview)
                // The fraction is scaled to a percentage with BigDecimal, so "0.0123" becomes
                // "1.2300". With no percentChange, the nullable toString passes the text "null"
                // on.
                percantageTextView.setText(Utils.displayStringForPercent(item?.percentChange?.let { BigDecimal(it) }?.multiply(BigDecimal(100)).toString()))


                // A missing change counts as 0.0 and gets the unchanged background.
                var percentChange = 0.0
                if (item?.percentChange != null) {
                    percentChange = item.percentChange.toDouble()
                }

                // A negative change picks the down background, a positive one the up background,
                // and exactly zero the unchanged one.
                if(percentChange < 0.0){
                    val layoutPercent: RelativeLayout = viewHolder.itemView.findViewById(R.id.layoutPercent)
                    layoutPercent.background = context?.resources?.getDrawable(R.drawable.round_downprice)
                }
                else if(percentChange > 0.0){
                    val layoutPercent: RelativeLayout = viewHolder.itemView.findViewById(R.id.layoutPercent)
                    layoutPercent.background = context?.resources?.getDrawable(R.drawable.round_upprice)
                }
                else{
                    val layoutPercent: RelativeLayout = viewHolder.itemView.findViewById(R.id.layoutPercent)
                    layoutPercent.background = context?.resources?.getDrawable(R.drawable.round_unchangeprice)
                }

            }
        } else {

            val sortTextView: TextView = viewHolder.itemView.findViewById(R.id.sorttextview)
            sortTextView.text = strTextSort

            // The arrow's angle tracks the mode: 0 for Favor, 90 for Z-A and 270 for A-Z. Any
            // other text leaves the arrow's rotation untouched.
            if (strTextSort == "Favor") {
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 0.0f
            } else if (strTextSort == "Sort Z-A") {
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 90.0f
            } else if (strTextSort == "Sort A-Z") {
                viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 270.0f
            }

            // Each tap moves Favor to Sort Z-A to Sort A-Z and back to Favor. It updates the label
            // and arrow in place before sortListView rebuilds and redraws the list.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.layoutSort).setOnClickListener {

                if (strTextSort == "Favor") {
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 90.0f
                    strTextSort = "Sort Z-A"
                    viewHolder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Sort Z-A"

                }
                else if (strTextSort == "Sort Z-A") {
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 270.0f
                    strTextSort = "Sort A-Z"
                    viewHolder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Sort A-Z"

                }
                else if (strTextSort == "Sort A-Z") {
                    viewHolder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).rotation = 0f
                    strTextSort = "Favor"
                    viewHolder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Favor"
                }

                // Runs even when strTextSort matched no branch, so the list is still refreshed and
                // the value saved.
                sortListView()

            }

            // The adapter does not add anything itself; it only tells the listener that add was
            // tapped.
            viewHolder.itemView.findViewById<Button>(R.id.buttonAdd).setOnClickListener {
                itemClickListener.onItemAdd()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return ITEMTYPE_HEADER
        }
        return super.getItemViewType(position)
    }

    /**
     * The position given to onItemClick is already shifted past the header.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAdd()
    }
}
