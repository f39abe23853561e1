/*
 * Holds the navigation actions that leave the consent-and-terms-updated screen. Each static method
 * wraps one action id in an ActionOnlyNavDirections, which carries no arguments, for a
 * NavController to follow.
 */
package com.belvevex.android.presentation.ui.onboard;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class ConsentAndTermsUpdatedFragmentDirections {
  private ConsentAndTermsUpdatedFragmentDirections() {
  }

  public static NavDirections actionConsentUpdatedFragmentToMarketingPreferencesFragment() {
    return new ActionOnlyNavDirections(R.id.actionConsentUpdatedFragmentToMarketingPreferencesFragment);
  }

  public static NavDirections actionConsentUpdatedFragmentToHomeScreenActivity() {
    return new ActionOnlyNavDirections(R.id.action_consentUpdatedFragment_to_homeScreenActivity);
  }
}
