package com.belvevex.android.presentation.ui.guest

// Default no-op radius listener
object GuestStoresMapFragmentRadiusListener : (String) -> Unit {
    /**
     * The body is empty, so every radius value passed in is ignored.
     */
    override fun invoke(it: String) {

    }
}
