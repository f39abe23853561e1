/*
 * A TabLayout that can be switched into a disabled mode in which touches on tabs are consumed and
 * the colors go grey. addTab makes this layout the touch listener of each tab view. onTouch
 * returns the disabled flag, so while it is true no tab reacts to touches. disableTabs and
 * enableTabs set the flag and recolor the indicator and any TextView custom views, and removeTab
 * detaches the listener.
 */
package com.belvevex.android.v3.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.belvevex.android.R
import com.google.android.material.tabs.TabLayout

class CustomTabLayout : TabLayout, View.OnTouchListener {

    private var isDisableTabs = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun disableTabs() {
        setSelectedTabIndicatorColor(context.resources.getColor(R.color.black_main_color_3))
        isDisableTabs = true
        // Only tabs whose custom view is a TextView are greyed; tabs added later get tabTextColors
        // even while disabled.
        for (index in 0 until this.tabCount) {
            val tv = this.getTabAt(index)?.customView as? TextView
            tv?.setTextColor(context.resources.getColor(R.color.black_main_color_3))
        }
    }

    fun enableTabs() {
        setSelectedTabIndicatorColor(context.resources.getColor(R.color.purple_main_color))
        isDisableTabs = false
        for (index in 0 until this.tabCount) {
            val tv = this.getTabAt(index)?.customView as? TextView
            // Restores the same color list that addTab applies.
            tv?.setTextColor(this.tabTextColors)
        }
    }

    /**
     * Takes an index and delegates to TabLayout's selectTab(Tab) overload, not to itself; any
     * exception is swallowed.
     */
    fun selectTab(position: Int) {
        try {
            this.selectTab(this.getTabAt(position))
        } catch (e: Exception) {
            // Selection failures are ignored
        }
    }

    override fun addTab(tab: Tab) {
        super.addTab(tab)
        (tab.view as View).setOnTouchListener(this)
        (tab.customView as? TextView)?.text = tab.text
        (tab.customView as? TextView)?.setTextColor(this.tabTextColors)
    }

    override fun removeTab(tab: Tab) {
        (tab.view as View).setOnTouchListener(null)
        // The touch listener is cleared before the tab leaves the layout.
        super.removeTab(tab)
    }

    /**
     * Returning true consumes the touch, so the tab ignores it; false lets normal tab handling
     * run.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return isDisableTabs
    }
}
