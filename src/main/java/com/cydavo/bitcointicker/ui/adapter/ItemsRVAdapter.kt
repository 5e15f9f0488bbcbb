/*
 * Feeds a RecyclerView whose first row is a header with a sort toggle and an add button, followed
 * by one row per currency whose key is in selectedBit. currenciesShow is the filtered, possibly
 * sorted view of currencies that the count and row binding read, so adapter position p maps to its
 * (p - 1)th key. Tapping the header cycles strTextSort and calls sortListView, which rebuilds
 * currenciesShow, saves the choice through PreferenceManager and redraws the list. Row taps and
 * the add button are forwarded to the ItemClickListener given by the caller.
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

class ItemsRVAdapter(var currencies: Map<String, CurrencyItem>,
                     var selectedBit:List<String>,
                     var strTextSort:String,
                     val context: AppCompatActivity?,
                     val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var strTextSearch:String = ""
    val ITEMTYPE_HEADER : Int = 1000
    /**
     * Filled here in the iteration order of currencies only; strTextSort takes effect once
     * sortListView runs.
     */
    var currenciesShow: Map<String, CurrencyItem>
    init {
        currenciesShow = currencies.filterKeys { selectedBit.contains(it)}
    }

    interface ItemClickListener {
        fun onItemClick(v: View, position: Int)
        fun onItemAdd()

    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Any other strTextSort value leaves currenciesShow as it was but still saves the value and
     * refreshes. Sorting compares whole keys, so "BTC_XRP" comes before "USDT_BTC" in A-Z order.
     */
    fun sortListView()
    {
        if(strTextSort.equals("Favor")) {
            currenciesShow = currencies.filterKeys { selectedBit.contains(it) }
        }
        else if (strTextSort.equals("Sort Z-A")){
            currenciesShow = currencies.filterKeys { selectedBit.contains(it) }.toSortedMap(reverseOrder())
        }
        else if (strTextSort.equals("Sort A-Z")){
            currenciesShow = currencies.filterKeys { selectedBit.contains(it) }.toSortedMap()
        }
        context?.let { PreferenceManager.getInstance(it).setStrTextSorted(strTextSort) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEMTYPE_HEADER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            return ItemViewHolder(v)
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty selection still shows one row.
        return currenciesShow.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemViewHolder : ItemViewHolder = holder as ItemViewHolder

        if (getItemViewType(position) != ITEMTYPE_HEADER) {
            // Row indexes passed to the listener exclude the header, so adapter position 3 reports
            // index 2.
            holder.itemView.setOnClickListener(View.OnClickListener { itemClickListener.onItemClick(itemViewHolder.itemView,position-1)})

            // elementAtOrNull walks the key set on each bind; a position past the end yields null
            // and leaves the row's old contents in place.
            val key: String? = currenciesShow.keys.elementAtOrNull(position - 1)
            if(key!=null){

                var displaySymbol:String=key
                // For example "USDT_BTC" is shown as "BTC"; the full key is still used for the
                // description and the map lookup.
                if(key.startsWith("USDT_"))
                {
                   displaySymbol= key.replace("USDT_","")
                }
                holder.itemView.findViewById<TextView>(R.id.itemtextview).text = displaySymbol;
                val currency = currenciesShow.get(key)

                val strDesc = Utils.displayStringForDescription(key)
                holder.itemView.findViewById<TextView>(R.id.desctextview).text = strDesc;

                holder.itemView.findViewById<TextView>(R.id.pricetextview).text = Utils.displayStringForPrice(currency?.last)

                // percentChange is treated as a fraction and scaled by 100 before formatting, e.g.
                // "0.05" becomes 5.00.
                holder.itemView.findViewById<AutoFitEditText>(R.id.percentextview).setText(Utils.displayStringForPercent(currency?.percentChange?.toBigDecimal()?.times(BigDecimal(100)).toString()))
                // A missing change counts as zero and gets the unchanged background.
                val percentChange = currency?.percentChange?.toDouble() ?: 0.0
                if(percentChange<0)
                {
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPercent).setBackground(context?.resources?.getDrawable(R.drawable.round_downprice))
                }
                else if(percentChange>0)
                {
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPercent).setBackground( context?.resources?.getDrawable(R.drawable.round_upprice))
                }
                else
                {
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPercent).setBackground( context?.resources?.getDrawable(R.drawable.round_unchangeprice))
                }
            }

        }
        else {
            holder.itemView.findViewById<TextView>(R.id.sorttextview).text = strTextSort;
            // Arrow rotation encodes the mode: 0 degrees for Favor, 90 for Sort Z-A, 270 for Sort
            // A-Z.
            if(strTextSort.equals("Favor")) {
                holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(0f);
            }
            else if (strTextSort.equals("Sort Z-A")){
                holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(90f);
            }
            else if (strTextSort.equals("Sort A-Z")){
                holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(270f);
            }
            // Each tap advances Favor to Sort Z-A to Sort A-Z and back to Favor, updating the
            // header views directly before sortListView rebuilds the rows.
            holder.itemView.findViewById<LinearLayout>(R.id.layoutSort).setOnClickListener {
               if(strTextSort.equals("Favor")){

                   holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(90f);
                   strTextSort = "Sort Z-A"
                   holder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Sort Z-A"
               }
                else if(strTextSort.equals("Sort Z-A")){
                   holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(270f);
                   strTextSort = "Sort A-Z"
                   holder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Sort A-Z"
               }
                else if(strTextSort.equals("Sort A-Z")){
                   holder.itemView.findViewById<ImageView>(R.id.imageViewSortArrow).setRotation(0f);
                   strTextSort = "Favor"
                   holder.itemView.findViewById<TextView>(R.id.sorttextview).text = "Favor"
               }

                sortListView()
            }

            holder.itemView.findViewById<Button>(R.id.buttonAdd).setOnClickListener { itemClickListener.onItemAdd() }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The first row is the sort/add header
        return if (position == 0) {
            ITEMTYPE_HEADER
        }
        else   {
            // Non-header rows use the base adapter's default type, which differs from
            // ITEMTYPE_HEADER, so onCreateViewHolder inflates item_row for them.
            super.getItemViewType(position)
        }
    }
}
