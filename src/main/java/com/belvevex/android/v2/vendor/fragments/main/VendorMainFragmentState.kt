/*
 * Holds the selected vendor menu item and persists it in a Bundle as its integer identifier under
 * a single key. restore yields null when there is no bundle, no stored id, or the id cannot be
 * mapped, leaving the caller to choose a default.
 */
package com.belvevex.android.v2.vendor.fragments.main

import android.os.Bundle
import com.belvevex.android.v2.vendor.components.menu.VendorMenuItem

class VendorMainFragmentState(var currentMenuItem: VendorMenuItem) {

    companion object {
        private const val MenuItemKey = "CurrentMenuItem"

        fun restore(bundle: Bundle?): VendorMainFragmentState? {

            return if (bundle == null) null
            else {
                val menuItem = try {
                    // A missing key reads as -1, so any negative id counts as absent; an exception
                    // from fromId also gives null.
                    bundle.getInt(MenuItemKey, -1).takeIf { it > -1 }?.let { id ->
                        VendorMenuItem.fromId(id)
                    }
                } catch (ignore: Throwable) {
                    null
                }
                if (menuItem != null) {
                    VendorMainFragmentState(menuItem)
                } else null
            }
        }
    }

    fun store(bundle: Bundle?) {
        // With a null bundle nothing is stored.
        bundle?.putInt(MenuItemKey, currentMenuItem.identifier)
    }

}
