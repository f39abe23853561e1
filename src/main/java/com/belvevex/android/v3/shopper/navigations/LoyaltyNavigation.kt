/*
 * Moves between the loyalty card list and add-card screens through the activity's nav host
 * controller; forward moves swallow any navigate exception, so an action that is invalid from the
 * current destination does nothing.
 */
package com.belvevex.android.v3.shopper.navigations

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvevex.android.R

class LoyaltyNavigation(activity: Activity) {

    /**
     * Throws if the activity has no NavController under this id, so build this only after the
     * activity's content view is set.
     */
    private val navigationController: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun goToAddCardScreen() {
        try {
            navigationController.navigate(R.id.action_loyaltyCardsFragment_to_loyaltyAddCardFragment)
        } catch (e: Exception) {

        }
    }

    fun goToAddCardScreenAndClose() {
        try {
            navigationController.navigate(R.id.action_loyaltyCardsFragment_to_loyaltyAddCardFragment_clearBack)
        } catch (e: Exception) {

        }
    }

    fun goToCardsList() {
        try {
            navigationController.navigate(R.id.action_loyaltyAddCardFragment_to_loyaltyCardsFragment)
        } catch (e: Exception) {

        }
    }

    fun goBack() {
        navigationController.navigateUp()
    }
}
