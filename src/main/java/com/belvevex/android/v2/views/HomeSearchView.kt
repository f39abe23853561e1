/*
 * A search EditText that acts as its own focus and editor-action listener, which each constructor
 * sets up through initView. On each focus change it redraws a search icon on the left, shows a
 * close icon on the right only when it gains focus, and shows the cursor only while it has focus.
 * The overridden setCompoundDrawables remembers the right drawable, and onTouchEvent uses it to
 * spot taps on the close icon. Such a tap clears the text, briefly drops focusability and then
 * calls the close listener. The keyboard's search action is passed to the search listener.
 */
package com.belvevex.android.v2.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.belvevex.android.R

class HomeSearchView : EditText, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    fun interface OnSearchListener {
        fun onSearchRequest(view: HomeSearchView)
    }

    private var mOnCloseClicked: OnClickListener? = null
    private var mOnSearchClicked: OnSearchListener? = null
    private var mRightDrawable: Drawable? = null

    // TextView Overrides

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        updateDrawables(hasFocus)
        isCursorVisible = hasFocus
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawables(left, top, right, bottom)
        // The call from updateDrawables also passes through here, so after focus is lost
        // mRightDrawable becomes null and onTouchEvent stops treating taps as close taps.
        mRightDrawable = right
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && mRightDrawable != null) {
            // A tap counts as close when it lands within the drawable's width of the inner right edge,
            // e.g. width = 1000, paddingRight = 16 and drawable width 48 means x >= 936.
            if (event.x >= width - paddingRight - mRightDrawable!!.bounds.width()) {
                onCloseClicked()
                // Consuming the ACTION_UP stops the EditText from also handling the tap as an
                // ordinary touch.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?) : Boolean{
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mOnSearchClicked?.onSearchRequest(this)
        }
        // Returning false lets the default editor-action handling still run after the search
        // listener.
        return false
    }

    private fun initView() {
        onFocusChangeListener = this
        setOnEditorActionListener(this)
    }

    private fun updateDrawables(hasFocus: Boolean) {
        setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_search,
            0,
            if (hasFocus) R.drawable.ic_close_search else 0,
            0
        )
    }

    /**
     * Reached only from a tap on the right drawable; the text is cleared first, so the close
     * listener sees an empty query.
     */
    private fun onCloseClicked() {
        // Hard refresh
        resetQuery()
        mOnCloseClicked?.onClick(this)
    }

    private fun resetQuery() {
        this.setText("")
        // temporarily de-focusing the search on hard refresh , purely to disable key board focus to fields.
        isFocusable = false
        // Making the view unfocusable drops its focus, which runs onFocusChange(false) and so
        // removes the close icon and hides the cursor.
        isFocusableInTouchMode = false
        // regain the focus to allow new data input
        postDelayed({
            isFocusable = true
            isFocusableInTouchMode = true
        }, 80)

    }

    fun setOnCloseClickListener(listener: OnClickListener?) {
        mOnCloseClicked = listener
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        mOnSearchClicked = listener
    }

    /**
     * Same reset as a close tap, but the close listener is not called.
     */
    fun clearSearch() {
        resetQuery()
    }
}
