/*
 * Drives a single EBT amount field as cash-register style entry. Every edit is reduced to its
 * digits and read as cents, clamped to the field's cap, and written back with two decimals. The
 * formatted string and any cap message are then sent to the checkout view model. The caps start at
 * -1, meaning no limit, until setMaxSnapPrice or setMaxCashPrice sets them. The watcher is
 * attached in init, so any text set later also goes through it.
 */
package com.belvevex.android.v2.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

import com.belvevex.android.R
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * EbtInputUtils sets up and formats the amount entry for the EBT values
 *
 */
class EbtInputUtils(input: EditText, private val model: ConfirmCheckoutViewModel) {
    /**
     * Held weakly so this helper does not keep the view alive; once the view is collected, every
     * method that reads or writes it does nothing.
     */
    private val inputViewRef = WeakReference<EditText>(input)
    /**
     * A negative cap means no limit, because the watcher clamps only when the cap is zero or more.
     * A cap of 0 forces every positive entry down to 0.00.
     */
    private var snapMaxPrice: Float = -1f
    private var cashMaxPrice: Float = -1f


    init {
        input.addTextChangedListener(PriceTextWatcher(input))
        // Limits the typed text to 10 characters, separators included.
        input.filters = arrayOf( InputFilter.LengthFilter(10))
    }

    fun dropToZero() {
        inputViewRef.get()?.setText("0.00")
    }

    /**
     * The length filter is lifted while the price is written, so an amount of 100,000.00 or more
     * is shown whole and not cut to a tenth.
     */
    fun setPriceWithRoundingDown(price: Float?) {
        inputViewRef.get()?.withFiltersLifted { setTextAsPrice(price, roundingMode = RoundingMode.DOWN) }
    }

    /**
     * If the view is gone, the text becomes the string "null", which has no digits and so returns
     * 0.
     */
    fun getPrice() : Float {
        val value = inputViewRef.get()?.text.toString()
        return inputValueForInputString(value)
    }

    fun setMaxSnapPrice(maxPrice: Float) {
        snapMaxPrice = maxPrice
    }

    fun setMaxCashPrice(maxPrice: Float) {
        cashMaxPrice = maxPrice
    }

    /**
     * Every non-digit, including locale separators, is removed and the rest is read as cents.
     * "1,234.5" becomes 12345, then 12345.00 / 100 = 123.45. Typing "4" after "1.23" gives
     * "1.234", which becomes 12.34, so digits shift in from the right. An empty result returns 0.
     */
    private fun inputValueForInputString(inputString: String) : Float {
        return try {
            val value = inputString.replace("[^0-9]".toRegex(), "")
            when {
                value.isEmpty() -> BigDecimal.ZERO.toFloat() // if the value is empty set the value to zero
                else -> {
                    val parsed = BigDecimal(value)
                    val newValue = parsed.setScale(2, BigDecimal.ROUND_FLOOR).divide(
                        BigDecimal(100),
                        BigDecimal.ROUND_FLOOR
                    )

                    newValue.toFloat()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BigDecimal.ZERO.toFloat() // fall back to zero if the value cannot be parsed
        }
    }

    /**
     * This is an inner class so it can read the caps and the model of the helper that owns it.
     */
    inner class PriceTextWatcher(editText: EditText): TextWatcher {
        private val editTextWeakReference: WeakReference<EditText> = WeakReference(editText)

        override fun afterTextChanged(editable: Editable) {

        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            val editText = editTextWeakReference.get() ?: return
            // setText below would call this listener again. It is detached here and re-attached at
            // the end to stop that recursion.
            editText.removeTextChangedListener(this)

            var errorMessage = ""

            var newValue = inputValueForInputString(charSequence.toString())

            // Only the cash field uses the cash cap; the SNAP field and any other id use the SNAP
            // cap.
            val maxValue = when (editTextWeakReference.get()?.id) {
                R.id.ebtCashInput -> cashMaxPrice
                R.id.snapEbtInput -> snapMaxPrice
                else ->  snapMaxPrice
            }

            // With a cap of 50, typing "50.001" reads as 500.01, so the value is clamped to 50 and
            // the message is set.
            if (maxValue >= 0.0F && newValue > maxValue) {
                newValue = maxValue
                errorMessage = "The maximum amount for the field has been reached"
            }

            // The format always has exactly two fraction digits and at least one integer digit, so
            // 0.5 shows as "0.50". Grouping follows the default locale, so 1234.5 shows as
            // "1,234.50" in a comma-grouping locale. The parser strips separators, so this format
            // still reads back correctly.
            val numberFormat = NumberFormat.getInstance()
            numberFormat.maximumFractionDigits = 2
            numberFormat.minimumFractionDigits = 2
            numberFormat.minimumIntegerDigits = 1

            editText.setText(numberFormat.format(newValue))
            // Keeping the cursor at the end makes the next typed digit append, which the
            // cents-shifting parse relies on.
            editText.setSelection(editText.text.length)

            // The model gets the same formatted text that is shown, and an empty message when no
            // clamping happened. Fields with other ids do not notify the model.
            when (editTextWeakReference.get()?.id) {
                R.id.ebtCashInput -> model.onPayByCash(numberFormat.format(newValue), errorMessage)
                R.id.snapEbtInput -> model.onPayBySnap(numberFormat.format(newValue), errorMessage)
            }

            editText.addTextChangedListener(this)
        }
    }
}
