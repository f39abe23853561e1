/*
 * Flag key strings passed to the feature providers.
 */
package com.belvevex.android.v3.helpers.features

object Features {
    const val AUTH0_FEATURE = "Auth0Shopper2_12"
    const val AUTH0_MIGRATION_FEATURE = "ShopperMigrationToAuth0"
    const val PROMO_FEATURE = "ShopperPromoCodesEnabled"
    const val REWARDS_HISTORY_FEATURE = "ShowSeeHistoryButton"
    const val ZENDESK_SHOPPER_ENABLED = "ShopperZendeskSDK"
    const val CONSENT_MANAGEMENT_FEATURE = "android_consent_management"
    /**
     * Used instead of CONSENT_MANAGEMENT_FEATURE when AppVersionHelper.isVersion237x returns true.
     */
    const val CONSENT_MANAGEMENT_FEATURE_237x = "android_consent_management_app_2_37"
    const val CONSENT_MANAGEMENT_ACCOUNT_DELETE_VIA_KETCH =
        "android_consent_management_account_delete_via_ketch"
}
