package com.belvevex.android.v2.activities

import android.os.Bundle

import com.belvevex.android.R
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.auth.login.LoginFragment

/**
 * Hosts the email sign-in screens in R.id.container: LoginFragment first, with ForgotPwdFragment
 * put over it from there. LoginFragment finishes this activity once the user is signed in.
 */
class UserLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)

        // After a re-creation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            FragmentUtils.simpleReplaceFragmentWithClearBackStack(
                R.id.container,
                LoginFragment.newInstance(),
                supportFragmentManager,
                false,
                0
            )
        }
    }
}
