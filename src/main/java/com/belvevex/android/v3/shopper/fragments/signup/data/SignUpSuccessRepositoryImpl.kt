/*
 * Answers the Boolean query by asking a feature status provider about one named feature.
 */
package com.belvevex.android.v3.shopper.fragments.signup.data

import com.belvevex.android.v3.helpers.features.FeatureStatusProvider

import javax.inject.Inject

class SignUpSuccessRepositoryImpl @Inject constructor(
    private val featureStatusProvider: FeatureStatusProvider
) : SignUpSuccessRepository {
    override fun setupOnboardingFeatureFlag(): Boolean {
        // Both conditions must hold: the feature must be available and its status must be exactly
        // "on". Because && short-circuits, the status is read only for an available feature.
        val isOnboardingFeatureAvailable = featureStatusProvider.isFeatureAvailable(
            "Android_New_Onboarding"
        ) && featureStatusProvider.getFeatureStatus("Android_New_Onboarding") == "on"
        return isOnboardingFeatureAvailable
    }
}
