/*
 * Shared keys and data plan values; PREFERENCE_KEY_LOGIN_BY names the preference where FFMParticle
 * stores the sign-in method.
 */
package com.belvevex.android.mParticle

object FFMParticleConstants {
    const val PREFERENCE_KEY_LOGIN_BY = "identity_type"
    const val MPARTICLE_KEY_DATA_PLAN_ID = "shopper_data_plan_v_1_0"
    const val MPARTICLE_KEY_DATA_PLAN_VERSION = 18
}
