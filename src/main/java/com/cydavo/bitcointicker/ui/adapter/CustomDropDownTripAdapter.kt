/*
 * Supplies spinner rows for a list of CurrencyItem values, showing each item's currency text next
 * to the drawable resource in its flag field. Like the string-based dropdown adapter, it inflates
 * custom_spinner_item only when no recycled view is given and keeps the looked-up views in an
 * ItemHolder stored in the view tag.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.models.CurrencyItem

class CustomDropDownTripAdapter(val context: Context, var currencies:List<CurrencyItem>): BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val vh: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_spinner_item, parent, false)
            vh = ItemHolder(view)
            view?.tag = vh
        } else {
            view = convertView
            vh = view.tag as ItemHolder
        }
        val currency: String = currencies.get(position).currency

        vh.img.setImageResource(currencies.get(position).flag)
        vh.label.text = currency
        return view
    }

    /**
     * Returns the whole CurrencyItem, not just its currency text, so callers reading the selection
     * must cast the Any back to CurrencyItem.
     */
    override fun getItem(position: Int): Any {
        return currencies.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return currencies.size
    }

    private class ItemHolder(row: View?) {
        val label: TextView
        val img: ImageView

        init {
            label = row?.findViewById(R.id.text) as TextView
            img = row?.findViewById(R.id.img) as ImageView
        }
    }
}
