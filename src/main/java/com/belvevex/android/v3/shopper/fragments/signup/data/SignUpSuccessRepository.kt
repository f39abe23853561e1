/*
 * Contract for a single Boolean query, implemented by a lookup of one feature flag.
 */
package com.belvevex.android.v3.shopper.fragments.signup.data

interface SignUpSuccessRepository {
    fun setupOnboardingFeatureFlag(): Boolean
}
