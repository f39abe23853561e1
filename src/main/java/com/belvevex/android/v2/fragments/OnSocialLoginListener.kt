/*
 * Declares four no-argument callbacks, named for login choices, that an implementer must supply.
 */
package com.belvevex.android.v2.fragments

interface OnSocialLoginListener {

  fun onLoginByGoogle()

  fun onLoginByFB()

  fun showLoginUI()

  fun onGuestBrowsing()

}
