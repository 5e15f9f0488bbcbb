/*
 * Supplies spinner rows built from a list of strings, each shown with the same orange image and
 * with its text taken from Utils.displayStringForDescription. Rows are inflated from
 * custom_spinner_item only when no recycled view is given, and the looked-up views are kept in an
 * ItemHolder stored in the view's tag, so getView mostly just rebinds text and image.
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
import com.cydavo.bitcointicker.helper.Utils

class CustomDropDownAdapter(val context: Context, var dataSource:List<String>): BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val vh: ItemHolder
        // A recycled view already carries its ItemHolder in its tag, so lookups by id run only
        // when a row is first inflated.
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_spinner_item, parent, false)
            vh = ItemHolder(view)
            view?.tag = vh
        } else {
            view = convertView
            vh = view.tag as ItemHolder
        }
        var description: String = Utils.displayStringForDescription(dataSource.get(position))
        vh.img.setImageResource(R.drawable.orange)

        // Every occurrence of ".SW" is removed from the formatted description before display,
        // while getItem still returns the unmodified string.
        if (description.contains(".SW"))
            description=description.replace(".SW","");
        vh.label.text = description
        return view
    }

    override fun getItem(position: Int): Any {
        return dataSource.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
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
