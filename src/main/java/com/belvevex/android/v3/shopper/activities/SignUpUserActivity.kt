/*
 * Hosts the sign-up navigation graph and can be started empty or with social sign-in user data.
 * The extra is passed to the view model factory. Navigation requests that the view model emits are
 * forwarded to the NavController found in the layout's nav host.
 */
package com.belvevex.android.v3.shopper.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvevex.android.R
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v3.shopper.viewmodels.factories.SignUpViewModelFactory
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpUserActivity : Hilt_SignUpUserActivity() {

    private var viewModel: SignUpViewModel? = null
    private var navController: NavController? = null

    companion object {

        /**
         * The intent extra key, shared by prepareSocialUserIntent and the read in initViewModel.
         */
        private const val SOCIAL_USER_DATA_ARG = "social_user_data"
        /**
         * Prepares intent for starting this activity
         *
         * @param context application context
         * @return new intent
         */
        fun prepareIntent(context: Context?): Intent {
            return Intent(context, SignUpUserActivity::class.java)
        }

        /**
         * Prepares intent for starting this activity with social sign up user data
         *
         * @param context application context
         * @param socialUser social sign up user data
         * @return new intent
         */
        fun prepareSocialUserIntent(
            context: Context?,
            socialUser: SocialUserInfo
        ): Intent {
            // The SocialUserInfo is put in as a Parcelable extra and read back with
            // getParcelableExtra.
            return Intent(context, SignUpUserActivity::class.java).putExtra(
                /* name = */ SOCIAL_USER_DATA_ARG,
                /* value = */ socialUser
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_user)
        // The view model is subscribed before navController is assigned; the safe call in the
        // observer skips navigation while navController is still null.
        initViewModel(savedInstanceState)
        initNavigationController()
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        // The factory receives the social user extra, which is null when the activity was started
        // through prepareIntent.
        val model = ViewModelProvider(
            this, SignUpViewModelFactory(
                application,
                intent.getParcelableExtra(SOCIAL_USER_DATA_ARG)
            )
        )[SignUpViewModel::class.java]
        viewModel = ViewModelProviders.of(this)[SignUpViewModel::class.java]
        subscribeToModel()
    }

    private fun subscribeToModel() {
        viewModel?.navigationLiveEvent?.observe(this) {
            // Each emitted value is passed straight to NavController.navigate.
            navController?.navigate(it)
        }
    }

    private fun initNavigationController() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }
}
