/*
 * Supplies NavDirections for the four actions that leave the email auth screen: forgot password,
 * sign up, updated consent and terms, and home. None of them carries arguments, so each method
 * wraps a navigation resource id in a new ActionOnlyNavDirections.
 */
package com.belvevex.android.presentation.ui.auth.emailauth;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class EmailAuthFragmentDirections {
  private EmailAuthFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEmailAuthFragmentToForgotPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.actionEmailAuthFragmentToForgotPasswordFragment);
  }

  @NonNull
  public static NavDirections actionEmailAuthFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.actionEmailAuthFragmentToSignUpFragment);
  }

  @NonNull
  public static NavDirections actionEmailAuthFragmentToConsentAndTermsUpdatedFragment() {
    return new ActionOnlyNavDirections(R.id.actionEmailAuthFragmentToConsentAndTermsUpdatedFragment);
  }

  @NonNull
  public static NavDirections actionEmailAuthFragmentToHomeActivity() {
    return new ActionOnlyNavDirections(R.id.actionEmailAuthFragmentToHomeActivity);
  }
}
