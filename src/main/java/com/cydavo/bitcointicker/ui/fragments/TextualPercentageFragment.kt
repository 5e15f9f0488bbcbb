/*
 * Runs a screen of six percentage calculators, each a pair of inputs with a hidden answer line,
 * plus a bottom bar that navigates through the host's MainMenu. onViewCreated binds the view,
 * loads a banner ad, wires the bar and clears all fields, and only then registers the fragment as
 * the TextWatcher of the twelve inputs. Every keystroke in any input runs processCalculations,
 * which uses BigDecimal arithmetic to recompute the row of the focused field and then shows or
 * hides that row's answer. The arguments bundle carries param1 and a CurrencyItem, which the bar
 * forwards unchanged to each destination.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import com.currencyc.app.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentTextualPercentageBinding
import com.cydavo.bitcointicker.helper.RoundUpScale
import com.cydavo.bitcointicker.helper.bigDecimal
import com.cydavo.bitcointicker.helper.removeTrailingZero
import com.cydavo.bitcointicker.helper.txt
import com.cydavo.bitcointicker.helper.Utils
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.FullScreenChart
import com.cydavo.bitcointicker.ui.MainMenu
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bundle keys shared by newInstance, which writes both values, and setClickBottombar, which reads
 * them back. param2 is read with getSerializable and cast with as?, so any value that is not a
 * CurrencyItem comes back null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The fragment is its own TextWatcher, so one listener serves all twelve inputs and cannot tell
 * from the callback which field changed. processCalculations uses focus to decide instead.
 */
class TextualPercentageFragment : BaseFragment(), TextWatcher {
	companion object {
		/**
		 * Both strings go into the arguments bundle, which the framework keeps across fragment
		 * re-creation, so setClickBottombar can still read them after a restore.
		 */
		@JvmStatic
		fun newInstance(param1: String, param2: String): TextualPercentageFragment {
			val fragment = TextualPercentageFragment()
			val args = Bundle()
			args.putString(ARG_PARAM1, param1)
			args.putString(ARG_PARAM2, param2)
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Assigned in onViewCreated; because it is lateinit, any access before that throws.
	 */
	lateinit var binding: FragmentTextualPercentageBinding
	/**
	 * Set in onAttach and cleared in onDetach. The bar's click handlers call it through ?., so a
	 * tap after detach does nothing.
	 */
	var delegate: MainMenu? = null


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_textual_percentage, container, false)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Binds to the view that onCreateView already inflated instead of inflating the layout a
		// second time.
		binding = FragmentTextualPercentageBinding.bind(view)
		loadBanner()
		setClickBottombar()
		// Clearing runs before setListeners, so these setText calls do not fire onTextChanged and
		// start calculations on empty fields.
		clearAllInputFields()
		setListeners()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement MainMenu; any other host makes this cast throw
		// ClassCastException.
		delegate = context as MainMenu
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		delegate = context as MainMenu
	}

	override fun onDetach() {
		super.onDetach()
		context?.let { ctx ->
			Utils.hideKeyboard(binding.cal1Percent, ctx)
		}
		delegate = null
	}


	override fun onPause() {
		super.onPause()
		context?.let { ctx ->
			Utils.hideKeyboard(binding.cal1Percent, ctx)
		}
	}

	private fun loadBanner() {
		val adRequest = AdRequest.Builder().build()
		binding.adView?.loadAd(adRequest)
	}

	private fun setClickBottombar() {
		// Both arguments are read once here and captured by every click handler below, so each
		// destination receives the values this fragment was created with.
		val param1 = this@TextualPercentageFragment.arguments?.get(ARG_PARAM1) as? String
		val currencyItem =
			this@TextualPercentageFragment.arguments?.getSerializable(ARG_PARAM2) as? CurrencyItem

		// view!! holds because this runs from onViewCreated, after the view exists. The ?. skips
		// any button the layout lacks.
		view!!.findViewById<ImageButton>(R.id.btn_back_state)?.setOnClickListener {
			delegate?.popBackDetailCoin()
		}

		view!!.findViewById<ImageButton>(R.id.btn_chart)?.setOnClickListener {
			// FullScreenChart is started as an activity through an Intent, not through the
			// delegate, and its extras use the keys param1 and currencyItem.
			activity?.let { activity ->
				val intent = Intent(activity, FullScreenChart::class.java)
				intent.putExtra("param1", param1)
				intent.putExtra("currencyItem", currencyItem)
				activity.startActivity(intent)
			}
		}

		view!!.findViewById<ImageButton>(R.id.btn_convert)?.setOnClickListener {
			delegate?.openConvertFragment(param1, currencyItem)
		}

		view!!.findViewById<ImageButton>(R.id.btn_percentage)?.setOnClickListener {
			delegate?.openPercentageFragment(param1, currencyItem)
		}

		view!!.findViewById<ImageButton>(R.id.btn_calculator)?.setOnClickListener {
			delegate?.openCalculatorFragment(param1, currencyItem)
		}

		view!!.findViewById<ImageButton>(R.id.btn_convert_calculator)?.setOnClickListener {
		}

		view!!.findViewById<ImageButton>(R.id.btn_trade)?.setOnClickListener {
			delegate?.openTradeFragment(param1, currencyItem)
		}
	}

	private fun setListeners() {
		// Only the twelve inputs are registered. The six answer fields have no watcher, so writing
		// their text does not call processCalculations again.
		binding.cal1Percent.addTextChangedListener(this)
		binding.cal1BaseValue.addTextChangedListener(this)
		binding.cal2BaseValue.addTextChangedListener(this)
		binding.cal2Percent.addTextChangedListener(this)
		binding.cal3BaseValue.addTextChangedListener(this)
		binding.cal3Percent.addTextChangedListener(this)
		binding.cal4BaseValue.addTextChangedListener(this)
		binding.cal4ValueIncrease.addTextChangedListener(this)
		binding.cal5Amount.addTextChangedListener(this)
		binding.cal5BaseValue.addTextChangedListener(this)
		binding.cal6Amount.addTextChangedListener(this)
		binding.cal6Percent.addTextChangedListener(this)
	}

	/**
	 * Empties inputs and answers alike, then hides all six answers, which leaves every row in its
	 * empty state.
	 */
	private fun clearAllInputFields() {
		binding.cal1Percent.setText("")
		binding.cal1BaseValue.setText("")
		binding.cal2BaseValue.setText("")
		binding.cal2Percent.setText("")
		binding.cal3BaseValue.setText("")
		binding.cal3Percent.setText("")
		binding.cal4BaseValue.setText("")
		binding.cal4ValueIncrease.setText("")
		binding.cal5Amount.setText("")
		binding.cal5BaseValue.setText("")
		binding.cal6Amount.setText("")
		binding.cal6Percent.setText("")
		binding.cal1Amount.setText("")
		binding.cal2ValueIncrease.setText("")
		binding.cal3ValueDecrease.setText("")
		binding.cal4Percent.setText("")
		binding.cal5Percent.setText("")
		binding.cal6BaseValue.setText("")
		hideAllAnswers()
	}

	fun hideAllAnswers() {
		binding.cal1Amount.visibility = View.GONE
		binding.cal2ValueIncrease.visibility = View.GONE
		binding.cal3ValueDecrease.visibility = View.GONE
		binding.cal4Percent.visibility = View.GONE
		binding.cal5Percent.visibility = View.GONE
		binding.cal6BaseValue.visibility = View.GONE
	}

	// Recomputes only the calculation whose input field currently has focus
	private fun processCalculations() {
		// The focused view's id picks one branch. With no focus, or with focus outside the twelve
		// inputs, no branch matches and every answer stays as it is.
		when (getCurrentFocus()?.id) {
			R.id.cal1Percent, R.id.cal1BaseValue -> {
				val percent = txt(binding.cal1Percent)
				val x = txt(binding.cal1BaseValue)

				// If either input is empty, the answer is hidden instead of being computed from a
				// missing value.
				if (percent.isEmpty() || x.isEmpty()) {
					binding.cal1Amount.visibility = View.GONE
				} else {
					val cal1Percent = bigDecimal(binding.cal1Percent)
					val cal1BaseValue = bigDecimal(binding.cal1BaseValue)
					// amount = base * percent / 100, rounded HALF_DOWN to PERCENTAGE_SCALE. For
					// example, percent 10 of base 250 gives 2500 / 100 = 25.
					val cal1Amount =
						cal1BaseValue.multiply(cal1Percent)
							.divide(
								BigDecimal(100),
								RoundUpScale.PERCENTAGE_SCALE,
								RoundingMode.HALF_DOWN
							)
					val cal1Answer = getString(R.string.cal1Answer)
					// Only the computed value passes through removeTrailingZero; the two inputs
					// are formatted with their own toString.
					binding.cal1Amount.text = String.format(
						cal1Answer, cal1Percent.toString(), cal1BaseValue.toString(),
						removeTrailingZero(cal1Amount.toString())
					)
					binding.cal1Amount.visibility = View.VISIBLE
				}
			}

			R.id.cal2BaseValue, R.id.cal2Percent -> {
				val x = txt(binding.cal2BaseValue)
				val percent = txt(binding.cal2Percent)
				if (x.isEmpty() || percent.isEmpty()) {
					binding.cal2ValueIncrease.visibility = View.GONE
				} else {
					val cal2Percent = bigDecimal(binding.cal2Percent)
					val cal2BaseValue = bigDecimal(binding.cal2BaseValue)
					val cal2Amount =
						cal2BaseValue.multiply(cal2Percent)
							.divide(
								BigDecimal(100),
								RoundUpScale.PERCENTAGE_SCALE,
								RoundingMode.HALF_DOWN
							)
					// The increase adds the percentage part back onto the base. For example, base
					// 200 and percent 10 give a part of 20, so the answer shows 220.
					val addInAmount = cal2BaseValue.add(cal2Amount)
					val cal2Answer = getString(R.string.cal2Answer)
					binding.cal2ValueIncrease.setText(
						String.format(
							cal2Answer, cal2BaseValue.toString(), cal2Percent.toString(),
							removeTrailingZero(addInAmount.toString())
						)
					)
					binding.cal2ValueIncrease.visibility = View.VISIBLE
				}
			}

			R.id.cal3BaseValue, R.id.cal3Percent -> {
				val x = txt(binding.cal3BaseValue)
				val percent = txt(binding.cal3Percent)
				if (x.isEmpty() || percent.isEmpty()) {
					binding.cal3ValueDecrease.visibility = View.GONE
				} else {
					val cal3Percent = bigDecimal(binding.cal3Percent)
					val cal3BaseValue = bigDecimal(binding.cal3BaseValue)
					val cal3Amount =
						cal3BaseValue.multiply(cal3Percent)
							.divide(
								BigDecimal(100),
								RoundUpScale.PERCENTAGE_SCALE,
								RoundingMode.HALF_DOWN
							)
					// The decrease subtracts the same part, so base 200 and percent 10 give 200 -
					// 20 = 180. A percent above 100 makes the result negative.
					val subInAmount = cal3BaseValue.subtract(cal3Amount)
					val cal3Answer = getString(R.string.cal3Answer)
					binding.cal3ValueDecrease.setText(
						String.format(
							cal3Answer, cal3BaseValue.toString(),
							cal3Percent.toString(),
							removeTrailingZero(subInAmount.toString())
						)
					)
					binding.cal3ValueDecrease.visibility = View.VISIBLE
				}
			}

			R.id.cal4BaseValue, R.id.cal4ValueIncrease -> {
				val x = txt(binding.cal4BaseValue)
				val y = txt(binding.cal4ValueIncrease)
				if (x.isEmpty() || y.isEmpty()) {
					binding.cal4Percent.visibility = View.GONE
				} else {
					val cal4XValue = bigDecimal(binding.cal4BaseValue)
					val cal4YValue = bigDecimal(binding.cal4ValueIncrease)
					// Computes y as a percentage of x. y * 100 is divided by x last, rounded to
					// PERCENTAGE_SCALE. For example, x = 200 and y = 250 give 25000 / 200 = 125.
					// An x of zero has no percentage, so the answer stays hidden.
					if (cal4XValue.signum() == 0) { binding.cal4Percent.visibility = View.GONE; return }
					val cal4Per = cal4YValue.multiply(BigDecimal(100)).divide(
						cal4XValue,
						RoundUpScale.PERCENTAGE_SCALE,
						RoundingMode.HALF_DOWN
					)
					// Subtracting 100 turns the ratio into a change. For example, y 250 over x 200
					// is 125, which gives +25, while y 150 gives 75, which gives -25.
					val percentageIncrease = cal4Per.subtract(BigDecimal(100))
					// Only a strictly positive change uses the positive string. A change of zero,
					// as when x equals y, falls to the negative string and shows 0 through abs.
					if (percentageIncrease > BigDecimal.ZERO) {
						val cal4Answer = getString(R.string.cal4AnswerPositive)
						binding.cal4Percent.setText(
							String.format(
								cal4Answer, cal4XValue.toString(), cal4YValue.toString(),
								removeTrailingZero(percentageIncrease.toString())
							)
						)
					} else {
						val cal4Answer = getString(R.string.cal4AnswerNegative)
						binding.cal4Percent.setText(
							String.format(
								cal4Answer,
								cal4XValue.toString(),
								cal4YValue.toString(),
								removeTrailingZero(percentageIncrease.abs().toString())
							)
						)
					}
					binding.cal4Percent.visibility = View.VISIBLE
				}
			}

			R.id.cal5Amount, R.id.cal5BaseValue -> {
				val amount: String = txt(binding.cal5Amount)
				val x = txt(binding.cal5BaseValue)
				if (amount.isEmpty() || x.isEmpty()) {
					binding.cal5Percent.visibility = View.GONE
				} else {
					val cal5BaseValue: BigDecimal = bigDecimal(binding.cal5BaseValue)
					val cal5Amount: BigDecimal = bigDecimal(binding.cal5Amount)
					// (base + amount) * 100 / base - 100 reduces to amount / base * 100; the
					// division comes last, rounded to PERCENTAGE_SCALE. For example, base 200 and
					// amount 50 give 25000 / 200 = 125, then 125 - 100 = 25. A base of zero has no
					// percentage, so the answer stays hidden.
					if (cal5BaseValue.signum() == 0) { binding.cal5Percent.visibility = View.GONE; return }
					val addInAmount = cal5BaseValue.add(cal5Amount)
					val b = BigDecimal(100).multiply(addInAmount)
						.divide(cal5BaseValue, RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)
					val cal5Per = b.subtract(BigDecimal(100))
					val cal5Answer = getString(R.string.cal5Answer)
					binding.cal5Percent.setText(
						String.format(
							cal5Answer, cal5Amount.toString(),
							cal5BaseValue.toString(),
							removeTrailingZero(cal5Per.toString())
						)
					)
					binding.cal5Percent.visibility = View.VISIBLE
				}
			}

			R.id.cal6Amount, R.id.cal6Percent -> {
				val x = txt(binding.cal6Amount)
				val y = txt(binding.cal6Percent)
				if (x.isEmpty() || y.isEmpty()) {
					binding.cal6BaseValue.visibility = View.GONE
				} else {
					val cal6Percent = bigDecimal(binding.cal6Percent)
					val cal6Amount = bigDecimal(binding.cal6Amount)

					// Finds the base that amount is percent of: amount * 100 is divided by percent
					// last, rounded to PERCENTAGE_SCALE. For example, amount 25 and percent 10
					// give 2500 / 10 = 250. A percent of zero has no base, so the answer stays
					// hidden.
					if (cal6Percent.signum() == 0) { binding.cal6BaseValue.visibility = View.GONE; return }
					val a =
						BigDecimal(100).multiply(cal6Amount)
							.divide(cal6Percent, RoundUpScale.PERCENTAGE_SCALE, RoundingMode.HALF_DOWN)
					val cal6Answer = getString(R.string.cal6Answer)
					binding.cal6BaseValue.text = String.format(
						cal6Answer,
						cal6Amount.toString(), cal6Percent.toString(),
						removeTrailingZero(a.toString())
					)
					binding.cal6BaseValue.visibility = View.VISIBLE
				}
			}
		}
	}

	/**
	 * focusedChild is the root's direct child that holds focus, and findFocus walks down from it
	 * to the focused view itself. as? gives null when the focused view is not an EditText.
	 */
	fun getCurrentFocus(): EditText? {
		// Null when no EditText inside the root holds focus, as when the restored view state
		// refills the inputs on the way back to this screen; then no row is recomputed.
		return binding.root.focusedChild?.findFocus() as? EditText
	}

	override fun afterTextChanged(s: Editable?) {

	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

	}

	/**
	 * Runs on every character change in any watched input, after the text already holds the new
	 * value, so the focused row is recomputed as the user types.
	 */
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		processCalculations()
	}
}
