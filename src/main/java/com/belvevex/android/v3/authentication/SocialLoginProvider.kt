/*
 * Auth0 connection name per social login. Google also sends prompt=select_account so the user
 * chooses an account.
 */
package com.belvevex.android.v3.authentication

sealed class SocialLoginProvider(
	var connection: String,
	val params: HashMap<String, Any>? = null,
) {
	object Google : SocialLoginProvider(
		"google-oauth2",
		hashMapOf(Pair<String, Any>("prompt", "select_account"))
	)

	object Facebook : SocialLoginProvider("facebook")
}
