/*
 * Parcelable record of a social-login profile that also names its registration provider.
 */
package com.belvevex.android.v2.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialUserInfo(
    val googleId: String?,
    val facebookId: String?,
    val imageUrl: String?,
    val email:String?,
    val firstName: String?,
    val lastName: String?,
    val fromAuth0: Boolean
) : Parcelable {
    /**
     * Google wins when both ids are set; null or empty ids fall through, ending in an empty
     * string.
     */
    fun getRegistrationType(): String {
        return if (googleId.isNullOrEmpty().not()) {
            "Google"
        } else if (facebookId.isNullOrEmpty().not()) {
            "Facebook"
        } else {
            ""
        }
    }
}
