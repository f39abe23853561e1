/*
 * Launches help screens from the Zendesk Support guide SDK. Both methods first call the
 * authentication executor's tryInitZendeskIdentity, then refresh localization and show an activity
 * built with ZendeskUtils' request configuration, followed by a bottom slide transition on the
 * given activity. openZendesk does this only when the ShopperZendeskSDK flag is available and
 * otherwise opens the faq_url string in a custom tab. openSpecificZendeskForListOfEbtStores always
 * opens the article view built from its fixed ID.
 */
package com.belvevex.android.v2.manager

import android.app.Activity
import android.content.Context

import com.belvevex.android.R
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.utils.ZendeskUtils
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.helpers.features.FeatureFlagProvider

import javax.inject.Inject

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class ZendeskManager @Inject constructor() : ZendeskInterface {
    override fun openZendesk(context: Context, activity: Activity) {
        AuthenticationProvider.getAuthenticationExecutor().tryInitZendeskIdentity()
        if (FeatureFlagProvider.isFeatureAvailable("ShopperZendeskSDK")) {
        ZendeskUtils.updateZendeskLocalization()
        HelpCenterActivity.builder()
            .withContactUsButtonVisible(false)
            .show(context, ZendeskUtils.getRequestConfiguration(context))
        // Runs after show so the transition applies to the activity launch just started.
        activity.run { overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom) }
    } else {
        Utils.openUrlInCustomTab(context, context.getString(R.string.faq_url))
        }
    }

    override fun openSpecificZendeskForListOfEbtStores(context: Context,
                                                       activity: Activity) {
        AuthenticationProvider.getAuthenticationExecutor().tryInitZendeskIdentity()
        ZendeskUtils.updateZendeskLocalization()
        ViewArticleActivity.builder(13968853979923L)
            .show(context, ZendeskUtils.getRequestConfiguration(context))
        activity.run { overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom) }
    }

}
