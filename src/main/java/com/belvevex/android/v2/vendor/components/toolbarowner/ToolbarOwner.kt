/*
 * Contract for a component that is handed a Toolbar to install.
 */
package com.belvevex.android.v2.vendor.components.toolbarowner

import androidx.appcompat.widget.Toolbar

interface ToolbarOwner {
    fun installToolbar(toolbar: Toolbar)
}
