/*
 * Turns a TextInputLayout into a tappable, non-editable selector. Any EditText child loses
 * focusability, key input and its cursor, and shows a drop-down arrow, so the layout itself takes
 * focus. The layout registers itself as its own focus listener through super. The public
 * setOnFocusChangeListener only stores an outside listener, which onFocusChange calls after hiding
 * the soft keyboard.
 */
package com.belvevex.android.v3.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.belvevex.android.R
import com.google.android.material.textfield.TextInputLayout

class SelectableTextLayout : TextInputLayout, View.OnFocusChangeListener {

    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * @see TextInputLayout
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * @see TextInputLayout
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.textInputStyle) {
        initView()
    }

    /**
     * @see TextInputLayout
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        // The super call is used because the override below only stores listeners; this keeps the
        // layout's own handler in place.
        super.setOnFocusChangeListener(this)
    }

    /**
     * @see LinearLayout
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The child is added first, and then only EditText children are changed.
        super.addView(child, index, params)
        // Disable text input for editText
        val editText = child as? EditText
        editText?.let {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            // With no key listener, keystrokes cannot change the text.
            it.keyListener = null
            it.setTextIsSelectable(false)
            it.isCursorVisible = false
            // The arrow sits on the end side, which is the right in left-to-right layouts.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_drop_down,
                0
            )
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // On gaining focus, the soft keyboard is hidden using the focused view's window token.
        if (hasFocus) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        // The outside listener gets the same view and flag; if none is set, nothing further
        // happens.
        if (focusChangeListener != null) {
            focusChangeListener!!.onFocusChange(v, hasFocus)
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // Passing null removes only the forwarded listener; the keyboard hiding still runs.
        focusChangeListener = l
    }
}
