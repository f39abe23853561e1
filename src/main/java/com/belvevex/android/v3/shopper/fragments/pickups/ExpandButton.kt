/*
 * Image button that works as a checkable toggle for expanding and collapsing content. The checked
 * flag is merged into the drawable state, so a state-list drawable can show a different image when
 * checked. Accessibility services hear a collapse or expand description built from the view's
 * content description. setChecked and toggle both go through performCheck, which refreshes the
 * drawable only when the value really changes.
 */
package com.belvevex.android.v3.shopper.fragments.pickups

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.belvevex.android.R

class ExpandButton : AppCompatImageView, Checkable {
    private var mChecked = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve one extra slot for the checked state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // Only the checked case adds a state, and the reserved slot stays unused when unchecked.
        if (isChecked) mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (info != null) {
            // Checked means expanded, so the spoken action is collapse, while unchecked offers
            // expand.
            val contentDescriptionResId: Int = if (isChecked)
                R.string.talkback_collapse_button
            else
                R.string.talkback_expand_button
            // The view's current contentDescription is passed as the format argument of the chosen
            // string.
            info.contentDescription = resources.getString(contentDescriptionResId, contentDescription)
        }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(isChecked: Boolean) {
        performCheck(isChecked)
    }

    override fun toggle() {
        performCheck(!mChecked)
    }

    private fun performCheck(isChecked: Boolean) {
        // Unchanged values are skipped, so repeated setChecked calls cause no extra drawable
        // refresh.
        if (mChecked != isChecked) {
            mChecked = isChecked
            refreshDrawableState()
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
