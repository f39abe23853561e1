/*
 * Mutable settings-screen state of four Boolean flags, each false unless given to the constructor.
 */
package com.belvevex.android.v2.fragments.menu.settings.model.uiData

data class SettingsUiData(
    var progressViewState: Boolean = false,
    var privacyFeatureFlag: Boolean = false,
    var isAccountDeletionViaKetchAvailable: Boolean = false,
    var isLoadingEmailSettings: Boolean = false,
)
