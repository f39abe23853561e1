/*
 * Holds optional social-login user data; null means a plain email sign-up.
 */
package com.belvevex.android.v3.shopper.repositories

import com.belvevex.android.v2.utils.SocialUserInfo

class SignUpRepository {

    var socialData: SocialUserInfo? = null
}
