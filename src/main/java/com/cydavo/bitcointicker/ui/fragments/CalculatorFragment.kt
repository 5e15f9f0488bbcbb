/*
 * Implements a calculator screen: keypad taps append digits and operators to a text field, and the
 * equals key evaluates the text with exp4j and writes the result back. onClick checks each tap
 * before appending, refusing two operators in a row or anything invalidInput rejects.
 * calculateExpression rewrites the text into exp4j syntax first. The bottom-bar buttons pass the
 * fragment arguments to the host's MainMenu methods or open FullScreenChart. onAttach must set
 * delegate, and onViewCreated must bind the view, before any listener runs; onDetach clears
 * delegate.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentCalculatorBinding
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.helper.decimalSymbol
import com.cydavo.bitcointicker.helper.invalidInput
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.setFormate
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import net.objecthunter.exp4j.ExpressionBuilder

/**
 * The argument keys CalculatorFragment uses, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CalculatorFragment : Fragment(), View.OnClickListener {

    private var param1: String? = null

    private var param2: String? = null
    lateinit var binding: FragmentCalculatorBinding

    /**
     * Holds the characters calculateExpression drops from the end of an expression. It has '*'
     * rather than 'x' because it is checked after 'x' is replaced; exp4j reads '%' as modulo.
     */
    var arthimaticOperators = "*/+-%"
    /**
     * Holds the operator characters as they appear in the field, with 'x' for multiply. onClick
     * uses it to stop one operator following another.
     */
    var preventDouble = "x/+-%"

    var delegate: MainMenu ? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return if(!Utils.isTablet(requireContext())) {
            // Phone and tablet layouts share the binding, so both must have the same view ids.
            inflater.inflate(R.layout.fragment_calculator, container, false)
        } else {
            inflater.inflate(R.layout.fragment_calculator_tablet, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCalculatorBinding.bind(view)
        binding.run {
            etCurrency.apply {
                // Input type 0 keeps the soft keyboard from opening, so text arrives only through
                // the keypad keys.
                inputType= 0
                minLines = 3
                maxLines = 3
            }

            // The dot key's label is the text that gets appended, so it follows decimalSymbol;
            // calculateExpression turns a comma back into '.' before evaluating.
            tvDot.text = decimalSymbol.toString()
        }

        loadBanner()
        setUpKeyListeners()
        setClickBottombar()

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainMenu, or this cast throws.
        delegate = context as MainMenu?
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate = context as MainMenu
    }


    override fun onDetach() {
        super.onDetach()
        context?.let {
            Utils.hideKeyboard(binding.etCurrency, it)
        }
        delegate = null
    }

    private fun loadBanner(){

        val adRequest: AdRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

    }

    private fun setClickBottombar() {
        // The as? casts give null when an argument is missing or of another type, and the buttons
        // below then pass null on.
        val currencyItem: CurrencyItem? = arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem
        val base = arguments?.get(ARG_PARAM1) as? String

        // The ?. calls skip any button that the inflated layout lacks.
        requireView().findViewById<ImageButton>(R.id.btn_back_state)?.setOnClickListener { delegate?.popBackDetailCoin() }
        requireView().findViewById<ImageButton>(R.id.btn_chart)?.setOnClickListener {
            activity?.apply {
                val intent = Intent(this, FullScreenChart::class.java)
                intent.putExtra("param1", base)
                intent.putExtra("currencyItem", currencyItem)
                startActivity(intent)
            }

        }
        requireView().findViewById<ImageButton>(R.id.btn_convert)?.setOnClickListener { delegate?.openConvertFragment(base, currencyItem) }
        requireView().findViewById<ImageButton>(R.id.btn_percentage)?.setOnClickListener { delegate?.openPercentageFragment(base, currencyItem) }
        // This is the current screen, so the button does nothing.
        requireView().findViewById<ImageButton>(R.id.btn_calculator)?.setOnClickListener {  }
        requireView().findViewById<ImageButton>(R.id.btn_convert_calculator)?.setOnClickListener { delegate?.openTextualPercentageFragment(base, currencyItem) }
        requireView().findViewById<ImageButton>(R.id.btn_trade)?.setOnClickListener { delegate?.openTradeFragment(base, currencyItem) }
    }

    /**
     * Keys outside the set below are commands told apart by id; keys inside it append their text.
     * Any exception is caught by the outer try and logged.
     */
    override fun onClick(keyView: View?) {
        try {
            val etCurrency = binding.etCurrency
            val str = etCurrency.txt()
            if (
                keyView?.id !in setOf(
                    R.id.tv0,
                    R.id.tv1,
                    R.id.tv2,
                    R.id.tv3,
                    R.id.tv4,
                    R.id.tv5,
                    R.id.tv6,
                    R.id.tv7,
                    R.id.tv8,
                    R.id.tv9,
                    R.id.tvDot,
                    R.id.tvPercentage,
                    R.id.tvDevide,
                    R.id.tvMultiply,
                    R.id.tvMinus,
                    R.id.tvPlus
                )
            ) {
                when (keyView?.id) {
                    R.id.tvClear -> etCurrency.setText("")
                    // On an empty field, substring(0, -1) throws, and the outer catch logs it
                    // without changing the text.
                    R.id.tvBack -> etCurrency.setText(str.substring(0, str.length - 1))
                    R.id.tvEqual -> {
                        val result = calculateExpression(str)
                        // An empty result means the input was empty or evaluation failed, so the
                        // field keeps its text.
                        if (result != "") {
                            etCurrency.setText(result.removeTrailingZero())
                            etCurrency.setFormate()
                        }
                    }
                }
            }else{
                // The key's text is what gets appended. For example, with "12+" in the field,
                // pressing minus hits the check below and is ignored, but "." is not in
                // preventDouble and gives "12+.".
                val digit =  (keyView as TextView).text

                try {
                    // On empty input there is no operator before the key; invalidInput refuses a
                    // leading operator other than minus.
                    val endsWithOperator = str.isNotEmpty() && preventDouble.contains(str.last())

                    // Two operators in a row are not allowed
                    if(endsWithOperator){
                        if (preventDouble.contains(digit)) return
                    }


                    // A true result drops the key.
                    if(invalidInput(str, digit)){
                        return
                    }

                } catch (e: Exception){
                    // Failures in these checks are only logged; control falls through, and the key
                    // is still appended.
                    Log.e("dd",e.localizedMessage!!)
                }

                etCurrency.setText(str + digit)

            }

        }catch (e: Exception){
            Log.e("exception",e.localizedMessage!!)
        }
    }

    /**
     * Example: "1,5x2'000+" becomes "1.5*2000+" and then "1.5*2000", which evaluates to "3000.0"
     * before the caller trims zeros. Parse or evaluation errors show "Invalid Expression" and
     * return "".
     */
    private fun calculateExpression(input: String): String {
        var result = ""
        try {
            // Create an Expression (A class from exp4j library)
            var value = input.replace("x","*")
                .replace(",", ".")
                .replace("'", "")
            if (value != "") {
                // Only one trailing operator is removed; onClick's check keeps more than one from
                // piling up.
                if (arthimaticOperators.indexOf(value.get(value.length - 1)) >= 0) {
                    value = value.substring(0, value.length - 1)
                }
                val expression = ExpressionBuilder(value).build()
                // Calculate the result

                result = "" + expression.evaluate()
            }
        } catch (ex: Exception) {
            context?.let {
                it.showMessege("Invalid Expression")
            }
        }
        return result
    }

    /**
     * tvEqual, tvClear and tvBack share the same onClick as the digit and operator keys.
     */
    private fun setUpKeyListeners() {
        binding.run {
            tv0.setOnClickListener(this@CalculatorFragment)
            tvDot.setOnClickListener(this@CalculatorFragment)
            tvEqual.setOnClickListener(this@CalculatorFragment)
            tv1.setOnClickListener(this@CalculatorFragment)
            tv2.setOnClickListener(this@CalculatorFragment)
            tv3.setOnClickListener(this@CalculatorFragment)
            tvPlus.setOnClickListener(this@CalculatorFragment)
            tv4.setOnClickListener(this@CalculatorFragment)
            tv5.setOnClickListener(this@CalculatorFragment)
            tv6.setOnClickListener(this@CalculatorFragment)
            tvMinus.setOnClickListener(this@CalculatorFragment)
            tv7.setOnClickListener(this@CalculatorFragment)
            tv8.setOnClickListener(this@CalculatorFragment)
            tv9.setOnClickListener(this@CalculatorFragment)
            tvMultiply.setOnClickListener(this@CalculatorFragment)
            tvClear.setOnClickListener(this@CalculatorFragment)
            tvBack.setOnClickListener(this@CalculatorFragment)
            tvPercentage.setOnClickListener(this@CalculatorFragment)
            tvDevide.setOnClickListener(this@CalculatorFragment)
        }
    }

    companion object {


        /**
         * Both arguments are stored as strings, under the keys that onCreate and setClickBottombar
         * read.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CalculatorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
