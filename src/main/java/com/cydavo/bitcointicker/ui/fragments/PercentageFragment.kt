/*
 * A five-field percentage calculator screen (base value, percentage, amount, increased value and
 * decreased value) that is driven entirely by an on-screen keypad. Each keypad tap edits whichever
 * field has focus and records that field in a selection list of at most two entries. The tap then
 * derives the other fields from the two selected ones, relabels the screen and reformats all five
 * fields. When a coin is passed in, the base value is fixed to its last price, held at the front
 * of the selection and not rewritten by the calculations. A bottom bar routes to other screens
 * through the hosting activity, which must implement MainMenu.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentPercentageBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.doubleDecimal
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import java.math.BigDecimal

class PercentageFragment : Fragment(), View.OnClickListener {
    /**
     * Set in both onAttach overloads and cleared in onDetach; every navigation call goes through
     * ?. so taps after detach do nothing.
     */
    var delegate: MainMenu? = null
    /**
     * Non-null only when the "param2" argument holds a CurrencyItem; its presence locks the base
     * value and changes how the selection list evicts entries.
     */
    var currencyItem: CurrencyItem? = null
    lateinit var binding: FragmentPercentageBinding
    /**
     * Ids of the edited fields in the order they were picked; processCalculations and
     * forceRestrictions read only indices 0 and 1, and handleTickMarks trims the list back to two.
     */
    val selected = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts are bound through the same FragmentPercentageBinding in onViewCreated, so
        // they must declare the same view ids.
        return if (!Utils.isTablet(requireContext()))
            inflater.inflate(R.layout.fragment_percentage, container, false)
        else
            inflater.inflate(R.layout.fragment_percentage_tablet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPercentageBinding.bind(view)
        // The as? cast yields null when the argument is missing or not a CurrencyItem, which falls
        // through to the free-entry branch below.
        currencyItem = arguments?.getSerializable("param2") as? CurrencyItem
        loadBanner()
        // Fields are reset before the currency check, so the branch below only has to set the base
        // value.
        clearAllInputFields()
        setEditTexts()
        setClickBottombar()
        // Without a coin the base starts at "0" and takes focus, so the first keypad taps land in
        // it.
        if (currencyItem == null) {
            // set 0 by default
            binding?.etBaseValue?.setText("0")
            binding?.etBaseValue?.requestFocus()
        } else {
            // show base value by default
            binding?.etBaseValue?.setText(
                Utils.displayFullStringForPrice(
                    currencyItem?.last
                )
            )
            // Disabled so it cannot take focus; the currentFocus getter then never returns it and
            // the keypad cannot edit the coin price.
            binding?.etBaseValue?.setEnabled(false)

            // Add the sign to show the coin selected
            if (currencyItem != null && binding?.etBaseValue != null) {
                // Added first so it sits at index 0, the slot handleTickMarks keeps when a coin is
                // present.
                selected.add(binding?.etBaseValue?.id!!)
                markFields()
            }
        }
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    private fun setClickBottombar() {
        val currency = arguments?.get("param1") as? String
        // With no coin and a missing or "USD=X" currency the whole bottom bar is hidden and no
        // button listeners are attached.
        if ((currencyItem == null) && (currency == null || currency == "USD=X")) {
            requireView().findViewById<View>(R.id.llCalculator).setVisibility(View.GONE)
            return
        }
        requireView().findViewById<ImageButton>(R.id.btn_back_state)?.run {
            setOnClickListener { delegate?.popBackDetailCoin() }
        }
        requireView().findViewById<ImageButton>(R.id.btn_chart)?.run {
            setOnClickListener {
                activity?.run {
                    startActivity(Intent(this, FullScreenChart::class.java).apply {
                        putExtra("param1", currency)
                        putExtra("currencyItem", currencyItem)
                    })
                }
            }
        }
        requireView().findViewById<ImageButton>(R.id.btn_convert)?.run {
            setOnClickListener { delegate?.openConvertFragment(currency, currencyItem) }
        }
        requireView().findViewById<ImageButton>(R.id.btn_percentage)?.run {
            setOnClickListener { }
        }
        requireView().findViewById<ImageButton>(R.id.btn_calculator)?.run {
            setOnClickListener { delegate?.openCalculatorFragment(currency, currencyItem) }
        }
        requireView().findViewById<ImageButton>(R.id.btn_trade)?.run {
            setOnClickListener {
                delegate?.openTradeFragment(
                    currency,
                    currencyItem
                )
            }
        }
        requireView().findViewById<ImageButton>(R.id.btn_convert_calculator)?.run {
            setOnClickListener { delegate?.openTextualPercentageFragment(currency, currencyItem) }
        }
    }

    private fun setEditTexts() {

        // TYPE_NULL keeps the system keyboard away, so text only changes through the keypad
        // handled in onClick.
        binding.etBaseValue.setInputType(InputType.TYPE_NULL)
        binding.etPercent.setInputType(InputType.TYPE_NULL)
        binding.etAmount.setInputType(InputType.TYPE_NULL)
        binding.etValueIncreased.setInputType(InputType.TYPE_NULL)
        binding.etValueDecrease.setInputType(InputType.TYPE_NULL)

        // set decimal symbol as per locale
        binding.tvDot.setText(decimalSymbol.toString())

        setUpKeyListeners()
    }

    private fun setUpKeyListeners() {
        // Every key routes to onClick, which tells keys apart by view id.
        binding.tv0.setOnClickListener(this)
        binding.tvDot.setOnClickListener(this)
        binding.tvPlusMinus.setOnClickListener(this)
        binding.tv1.setOnClickListener(this)
        binding.tv2.setOnClickListener(this)
        binding.tv3.setOnClickListener(this)
        binding.tvBin.setOnClickListener(this)
        binding.tv4.setOnClickListener(this)
        binding.tv5.setOnClickListener(this)
        binding.tv6.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.tv7.setOnClickListener(this)
        binding.tv8.setOnClickListener(this)
        binding.tv9.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        try {
            // Never null in practice: the getter falls back to etValueDecrease when no field has
            // focus.
            var edittext = currentFocus
            var currentValue = edittext.txt()
            // Runs before the edit, so even clear, back or sign taps mark the focused field as
            // selected.
            handleTickMarks()
            val viewId = view?.id
            if (viewId == R.id.tv0 || viewId == R.id.tv1 || viewId == R.id.tv2 || viewId == R.id.tv3 || viewId == R.id.tv4 || viewId == R.id.tv5 || viewId == R.id.tv6 || viewId == R.id.tv7 || viewId == R.id.tv8 || viewId == R.id.tv9 || viewId == R.id.tvDot) {
                val numTV = view as TextView
                val txt = numTV.text
                // A lone "0" is replaced rather than appended to: tapping 5 gives "5", while
                // tapping the separator gives "0" plus the symbol.
                if (currentValue == "0" && numTV.id != R.id.tvDot) {
                    currentValue = ""
                }
                // a lone "-0" becomes "-" so the digit follows the minus sign
                if (currentValue == "-0" && numTV.id != R.id.tvDot) {
                    currentValue = "-"
                }
                try {
                    // A second separator is ignored, e.g. "1.5" stays "1.5"; the early return also
                    // skips recalculation and formatting.
                    if (currentValue.contains(txt) && txt == decimalSymbol.toString()) {
                        return
                    }
                } catch (ignored: Exception) {
                }
                edittext!!.setText(currentValue + txt)
            } else if (viewId == R.id.tvClear) {
                edittext!!.setText("0")
            } else if (viewId == R.id.tvPlusMinus) {
                // Toggling "0" gives "-" rather than "-0", and the next digit then follows the
                // minus sign.
                if (currentValue == "0") currentValue = ""
                if (isNegativeAllowed(edittext.id)) {
                    // Only amount and percentage accept a sign: "12" becomes "-12", and "-12"
                    // becomes "12" because every minus is removed.
                    edittext.setText(if (currentValue.contains("-")) currentValue.replace("-", "") else "-$currentValue")
                    // Mirrors the sign onto the paired field so amount and percentage agree, e.g.
                    // percent "5" to "-5" turns amount "20" into "-20" and back.
                    if (edittext.id == binding.etPercent.id) {
                        val perTxt = binding.etPercent.txt()
                        val amtTxt = binding.etAmount.txt()
                        if (perTxt.contains("-") && !amtTxt.contains("-")) {
                            binding.etAmount.setText("-$amtTxt")
                        } else {
                            binding.etAmount.setText(amtTxt.replace("-", ""))
                        }
                    } else if (edittext.id == binding.etAmount.id) {
                        val amtTxt = binding.etAmount.txt()
                        val perTxt = binding.etPercent.txt()
                        if (amtTxt.contains("-") && !perTxt.contains("-")) {
                            binding.etPercent.setText("-$perTxt")
                        } else {
                            binding.etPercent.setText(perTxt.replace("-", ""))
                        }
                    }
                }
            } else if (viewId == R.id.tvBin) {
                // Resets every field and the selection; with a coin the base id is put back at
                // index 0 so it stays selected.
                clearAllInputFields()
                selected.clear()
                if (currencyItem != null && binding.etBaseValue != null) {
                    selected.add(binding.etBaseValue.id)
                }
            } else if (viewId == R.id.tvBack) {
                // Drops the last character, so "-5" becomes "-"; on an empty field substring
                // throws, and the outer catch leaves the field and other values unchanged.
                currentValue = currentValue.substring(0, currentValue.length - 1)
                edittext!!.setText(currentValue)
            }
            // Signs are matched before deriving values so the formulas see consistent inputs, and
            // formatting runs last on the derived text.
            forceRestrictions()
            processCalculations()
            setLables()
            binding.etBaseValue.setFormate()
            binding.etPercent.setFormate()
            binding.etAmount.setFormate()
            binding.etValueIncreased.setFormate()
            binding.etValueDecrease.setFormate()
        } catch (ignored: Exception) {
        }
    }

    /**
     * For a percentage of zero or more all five labels are reset; for a negative one only the
     * decreased label is swapped, so the others keep their last text.
     */
    private fun setLables() {
        if (binding.etPercent.bigDecimal()
                .compareTo(BigDecimal.ZERO) >= 0
        ) {
            binding.tvBaseValueLabel.setText(R.string.label_base_value)
            binding.tvPercentageLabel.setText(R.string.label_percentage)
            binding.tvAmountLabel.setText(R.string.label_amount)
            binding.tvPositiveLabel.setText(R.string.label_value_increased)
            binding.tvNegativeLabel.setText(R.string.label_value_decreased_negative)
        } else {
            binding.tvNegativeLabel.setText(R.string.label_value_decreased)
        }

    }

    /**
     * Only the percentage and amount pair is adjusted, and only by adding a missing minus, e.g.
     * percent "-5" with amount "20" makes amount "-20"; signs are never removed here.
     */
    private fun forceRestrictions() {
        // the signs are matched only once two fields are selected
        if (selected.size < 2) return
        val sel1 = selected[0]
        val sel2 = selected[1]

        // amount & percentage should be in same sign
        if (sel1 == R.id.etPercent && sel2 == R.id.etAmount || sel1 == R.id.etAmount && sel2 == R.id.etPercent) {
            if (binding.etPercent.txt().contains("-") && !binding.etAmount
                    .txt()
                    .contains("-")
            ) {
                binding.etAmount
                    .setText("-" + binding.etAmount.txt())
            }

            if (binding.etAmount.txt().contains("-") && !binding.etPercent
                    .txt()
                    .contains("-")
            ) {
                binding.etPercent
                    .setText("-" + binding.etPercent.txt())
            }
        }
    }

    /**
     * Each branch matches one unordered pair of selected fields and fills the remaining ones;
     * pairs that include the decreased field have no branch, so those selections derive nothing.
     */
    private fun processCalculations() {

        // two selected fields are needed to calculate the others
        if (selected.size < 2) return
        val sel1 = selected[0]
        val sel2 = selected[1]

        // Base value , Percentage
        if (sel1 == R.id.etBaseValue && sel2 == R.id.etPercent || sel1 == R.id.etPercent && sel2 == R.id.etBaseValue) {
            val base = binding.etBaseValue.doubleDecimal()
            val per = binding.etPercent.doubleDecimal()
            // Example: base 200 and 5 percent give amount 10, increased 210 and decreased 190.
            val amount = base * per / 100.0
            val increased = base + amount
            val decreased = base - amount
            binding.etAmount.setText(Utils.displayStringForPrice(amount.toString()))
            binding.etValueIncreased.setText(Utils.display2StringForPrice(increased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(decreased.toString()))

            // Base value , Amount
        } else if (sel1 == R.id.etBaseValue && sel2 == R.id.etAmount || sel1 == R.id.etAmount && sel2 == R.id.etBaseValue) {
            val base = binding.etBaseValue.doubleDecimal()
            val amount = binding.etAmount.doubleDecimal()
            val increased = base + amount
            val decreased = base - amount
            // Equivalent to amount / base * 100: base 200 and amount 10 give 210 / 200 * 100 - 100
            // = 5 percent.
            val percent = increased / base * 100.0 - 100
            binding.etPercent.setText(Utils.displayStringForPrice(percent.toString()))
            binding.etValueIncreased.setText(Utils.display2StringForPrice(increased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(decreased.toString()))

            // Percentage , Amount
        } else if (sel1 == R.id.etPercent && sel2 == R.id.etAmount || sel1 == R.id.etAmount && sel2 == R.id.etPercent) {
            val percentage = binding.etPercent.doubleDecimal()
            val amount = binding.etAmount.doubleDecimal()
            // Recovers the base from percent and amount: 100 / 5 * 10 = 200, giving increased 210
            // and decreased 190; the base field is only written when no coin is fixed.
            val oldNumber = 100.0 / percentage * amount
            val increased = oldNumber + amount
            val decreased = oldNumber - amount
            if (currencyItem == null) binding.etBaseValue.setText(
                Utils.displayStringForPrice(
                    oldNumber.toString()
                )
            )
            binding.etValueIncreased.setText(Utils.display2StringForPrice(increased.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(decreased.toString()))

            // Base value , Value Increased
        } else if (sel1 == R.id.etBaseValue && sel2 == R.id.etValueIncreased ||
            sel1 == R.id.etValueIncreased && sel2 == R.id.etBaseValue
        ) {
            val base = binding.etBaseValue.doubleDecimal()
            val valueIncreased = binding.etValueIncreased.doubleDecimal()
            // Base 200 with increased 210 gives amount 10, decreased 190 (mirrored below the base)
            // and percent 100 / 200 * 210 - 100 = 5.
            val valueDecreased = base - (valueIncreased - base)
            val amount = valueIncreased - base
            val percent = 100.0 / base * valueIncreased - 100
            binding.etPercent.setText(Utils.displayStringForPrice(percent.toString()))
            binding.etAmount.setText(Utils.displayStringForPrice(amount.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))

            // Percentage , Value Increased:
        } else if (sel1 == R.id.etPercent && sel2 == R.id.etValueIncreased ||
            sel1 == R.id.etValueIncreased && sel2 == R.id.etPercent
        ) {
            val percent = binding.etPercent.doubleDecimal()
            val valueIncreased = binding.etValueIncreased.doubleDecimal()
            // Percent 5 with increased 210 gives base 21000 / 105 = 200, amount 10 and decreased
            // 95 / 100 * 200 = 190.
            val baseValue = 100.0 * valueIncreased / (100.0 + percent)
            val amount = percent / 100.0 * baseValue
            val valueDecreased = (100.0 - percent) / 100.0 * baseValue
            if (currencyItem == null) binding.etBaseValue.setText(
                Utils.displayStringForPrice(
                    baseValue.toString()
                )
            )
            binding.etAmount.setText(Utils.displayStringForPrice(amount.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))

            // Amount , Value Increased
        } else if (sel1 == R.id.etAmount && sel2 == R.id.etValueIncreased ||
            sel1 == R.id.etValueIncreased && sel2 == R.id.etAmount
        ) {
            val amount = binding.etAmount.doubleDecimal()
            val valueIncreased = binding.etValueIncreased.doubleDecimal()
            // Amount 10 with increased 210 gives base 200, percent 5 and decreased 200 - 10 = 190.
            val baseValue = valueIncreased - amount
            val percent = 100.0 * valueIncreased / baseValue - 100
            val valueDecreased = baseValue - percent / 100.0 * baseValue
            if (currencyItem == null) binding.etBaseValue.setText(
                Utils.displayStringForPrice(
                    baseValue.toString()
                )
            )
            binding.etPercent.setText(Utils.displayStringForPrice(percent.toString()))
            binding.etValueDecrease.setText(Utils.display2StringForPrice(valueDecreased.toString()))
        }
    }

    /**
     * Adds the focused field once, then trims to two entries: without a coin the oldest is
     * dropped, e.g. [percent, amount] plus base gives [amount, base]; with a coin index 1 is
     * dropped so the base at index 0 survives.
     */
    private fun handleTickMarks() {
        val currentFocus = currentFocus
        if (!selected.contains(currentFocus.id)) {
            selected.add(currentFocus.id)
        }
        if (selected.size > 2) {
            if (currencyItem == null) selected.removeAt(0) else selected.removeAt(1)
        }
        markFields()
    }

    /**
     * Hides all five markers first, so that only the fields still in the selection end up shown.
     */
    private fun markFields() {
        binding.imgShare.visibility = View.INVISIBLE
        binding.imgPercentChange.visibility = View.INVISIBLE
        binding.imgChange.visibility = View.INVISIBLE
        binding.imgNewSharePrice.visibility = View.INVISIBLE
        binding.imgValueDecrease.visibility = View.INVISIBLE
        selected
            .forEach{
                selectImages(it)
            }
    }

    private fun selectImages(selected: Int) {
        when (selected) {
            R.id.etBaseValue -> binding.imgShare.visibility = View.VISIBLE
            R.id.etPercent -> binding.imgPercentChange.visibility = View.VISIBLE
            R.id.etAmount -> binding.imgChange.visibility = View.VISIBLE
            R.id.etValueIncreased -> binding.imgNewSharePrice.visibility = View.VISIBLE
            R.id.etValueDecrease -> binding.imgValueDecrease.visibility = View.VISIBLE
        }
    }

    private fun clearAllInputFields() {
        if (currencyItem == null) binding.etBaseValue.setText("0")
        binding.etPercent.setText("0")
        binding.etAmount.setText("0")
        binding.etValueIncreased.setText("0")
        binding.etValueDecrease.setText("0")
    }

    /**
     * Checks focus in a fixed order and defaults to the decreased field, which is therefore the
     * keypad target whenever no field is focused.
     */
    val currentFocus: EditText
        get() {
            if (binding.etBaseValue.isFocused) {
                return binding.etBaseValue
            }
            if (binding.etPercent.isFocused) {
                return binding.etPercent
            }
            if (binding.etAmount.isFocused) {
                return binding.etAmount
            }
            if (binding.etValueIncreased.isFocused) {
                return binding.etValueIncreased
            }
            return binding.etValueDecrease
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context does not implement MainMenu.
        delegate = context as MainMenu?
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Reads the fragment's context rather than the activity parameter, and it also throws if
        // that host is not a MainMenu.
        delegate = context as MainMenu
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    /**
     * Used by the plus/minus key; base, increased and decreased values cannot be made negative by
     * it.
     */
    private fun isNegativeAllowed(id: Int): Boolean {
        return id == R.id.etAmount || id == R.id.etPercent
    }

    val onTouchListner = object : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // Only the release of a touch is consumed, calling BillingData.isPaid() and ignoring
            // its result; other touch actions return false and pass through.
            if (event.action == MotionEvent.ACTION_UP) {
                BillingData.isPaid()
                return true
            }
            return false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CalculatorFragment {
            val fragment = CalculatorFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
