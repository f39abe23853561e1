/*
 * Moves between sign-up screens through the NavController found on the activity's nav host
 * fragment, and discards any exception a navigate call throws; the activity is held weakly and
 * used only to post one navigation onto the UI thread.
 */
package com.belvevex.android.v3.shopper.navigations

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvevex.android.R
import java.lang.ref.WeakReference

class SignUpNavigation(activity: Activity) {

    private val navigationController: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    private val activityRef = WeakReference(activity)

    fun goToSuccess() {
        try {
            navigationController.navigate(R.id.action_signUpLoginPasswordFragment_to_signUpSuccessFragment)
        } catch (e: Exception) {
            // Navigation failures are ignored.
        }
    }

    fun goToSuccessScreen() {
        try {
            // If the activity has already been collected, nothing navigates.
            activityRef.get()?.runOnUiThread {
                navigationController.navigate(R.id.action_to_signUpSuccessFragment)
            }
        } catch (e: Exception) {
            // Navigation failures are ignored.
        }
    }

    fun goBack() {
        navigationController.navigateUp()
    }
}
