/*
 * Lets an EditText hold at most one decimal separator: after each edit it sets a key listener
 * allowing digits plus the given separator, or digits alone once the text contains it.
 */
package com.cydavo.bitcointicker.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText

class LocaleDecimalInputWatcher(
    private val defaultSeperator: String,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // With separator "." the text "3." matches, so a second "." cannot be typed until the
        // first is deleted.
        if (editable.toString().contains(defaultSeperator)) {
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        } else {
            editText.keyListener = DigitsKeyListener.getInstance("0123456789$defaultSeperator")
        }
    }
}
