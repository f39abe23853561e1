/*
 * Implements every DrawerLayout.DrawerListener callback as a no-op, so an open subclass overrides
 * only the drawer events it needs.
 */
package com.belvevex.android.v2.views

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer listener with empty implementations of all callbacks
 */

open class FFDrawerListener : DrawerLayout.DrawerListener {

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

}
