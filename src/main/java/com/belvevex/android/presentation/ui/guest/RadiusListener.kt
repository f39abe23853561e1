/*
 * File-private no-op callback that ignores the radius string it receives.
 */
package com.belvevex.android.presentation.ui.guest

private object RadiusListener : (String) -> Unit {
    override operator fun invoke(it: String) {}
}
