/*
 * Turns an EditText into a price field. On every edit the digits are read as cents, capped by an
 * optional maximum, and written back formatted through toPrice. The view is held only through weak
 * references, both here and in the watcher, and the setters and getPrice reach it through that
 * reference.
 */
package com.belvevex.android.v2.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

class PriceInputUtils(input: EditText) {

    private var inputViewRef: WeakReference<EditText> = WeakReference(input)
    /**
     * A negative value, such as the default -1, means no cap; the watcher reads the current value
     * on each edit.
     */
    private var mMaxPrice: Float = -1F

    init {
        input.addTextChangedListener(PriceTextWatcher(input))
        // This replaces any filters the view had, so only the 10-character limit applies while
        // typing.
        input.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    /**
     * The length filter is for typing: the setters lift it while they write, so a set price of
     * 100,000.00 or more is shown whole and not cut to a tenth.
     */
    fun setPrice(price: Float?) {
        inputViewRef.get()?.withFiltersLifted { setTextAsPrice(price) }
    }

    fun setPriceWithRoundingDown(price: Float?) {
        inputViewRef.get()?.withFiltersLifted { setTextAsPrice(price, roundingMode = RoundingMode.DOWN) }
    }

    fun getPrice(): Float {
        // If the view is gone, the text becomes the string "null", which has no digits, so 0 is
        // returned.
        return inputViewRef.get()?.text.toString().inputValueForInputString()
    }

    fun setMaxPrice(maxPrice: Float) {
        mMaxPrice = maxPrice
    }

    inner class PriceTextWatcher(editText: EditText) : TextWatcher {

        private val editTextWeakReference: WeakReference<EditText> = WeakReference(editText)

        override fun onTextChanged(ss: CharSequence, start: Int, before: Int, count: Int) {
            val editText = editTextWeakReference.get() ?: return
            // setText would call onTextChanged again and loop, so the listener is removed for the
            // rewrite and added back after it.
            editText.removeTextChangedListener(this)
            var amount = ss.toString().inputValueForInputString()
            // With a cap of 50, typing 7500 reads as 75.00, and the field is rewritten as 50.
            if (mMaxPrice >= 0 && amount > mMaxPrice) {
                amount = mMaxPrice
            }
            editText.setText(amount.toPrice(inputViewRef.get()?.context))
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Drops every non-digit and reads the rest as cents, so "1,234.56" becomes 123456 and then
     * 1234.56. No digits gives 0, and any exception is printed and also gives 0.
     */
    private fun String.inputValueForInputString(): Float {
        return try {
            val justDigits = replace("[^0-9]".toRegex(), "")
            if (justDigits.isEmpty()) return BigDecimal.ZERO.toFloat()
            BigDecimal(justDigits)
                .setScale(2, BigDecimal.ROUND_FLOOR)
                .divide(BigDecimal(100), BigDecimal.ROUND_FLOOR)
                .toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            BigDecimal.ZERO.toFloat()
        }
    }
}
