/*
 * Builds NavDirections for the navigation actions that leave the auth-method screen. Four actions
 * carry no arguments, so each of their methods wraps a resource id in a new
 * ActionOnlyNavDirections. The social sign-up action instead returns a builder that holds an
 * optional UserProfile in a map and turns it into a Bundle when getArguments is called. The outer
 * class has a private constructor and is used only through its static methods.
 */
package com.belvevex.android.presentation.ui.auth.authMethod;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.auth0.android.result.UserProfile;
import com.belvevex.android.R;

import java.io.Serializable;
import java.util.HashMap;

public class AuthMethodFragmentDirections {
  private AuthMethodFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAuthMethodFragmentToHomeActivity() {
    return new ActionOnlyNavDirections(R.id.actionAuthMethodFragmentToHomeActivity);
  }

  @NonNull
  public static NavDirections actionAuthMethodFragmentToEmailAuthFragment() {
    return new ActionOnlyNavDirections(R.id.actionAuthMethodFragmentToEmailAuthFragment);
  }

  /**
   * Returns a new builder with no profile set; call setUserProfile on it to pass one to the
   * sign-up details screen.
   */
  @NonNull
  public static ActionAuthMethodFragmentToSocialSignUpDetailsFragment actionAuthMethodFragmentToSocialSignUpDetailsFragment(
      ) {
    return new ActionAuthMethodFragmentToSocialSignUpDetailsFragment();
  }

  @NonNull
  public static NavDirections actionAuthMethodFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.actionAuthMethodFragmentToSignUpFragment);
  }

  @NonNull
  public static NavDirections actionAuthMethodFragmentToConsentAndTermsUpdatedFragment() {
    return new ActionOnlyNavDirections(R.id.actionAuthMethodFragmentToConsentAndTermsUpdatedFragment);
  }

  public static class ActionAuthMethodFragmentToSocialSignUpDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A missing key, not a null value, is what marks the profile
     * as unset, and equals treats those two states as different.
     */
    private final HashMap arguments = new HashMap();

    private ActionAuthMethodFragmentToSocialSignUpDetailsFragment() {
    }

    @NonNull
    public ActionAuthMethodFragmentToSocialSignUpDetailsFragment setUserProfile(
        UserProfile userProfile) {
      // Stores any value, null included, which puts the key in the map, and returns this so calls
      // can chain.
      this.arguments.put("userProfile", userProfile);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Chooses a storage form by testing the declared UserProfile class, not the instance.
      // Parcelable is tried before Serializable, and a null profile always goes through
      // putParcelable. A non-null profile whose class is neither type throws
      // UnsupportedOperationException.
      Bundle __result = new Bundle();
      if (arguments.containsKey("userProfile")) {
        UserProfile userProfile = (UserProfile) arguments.get("userProfile");
        if (Parcelable.class.isAssignableFrom(UserProfile.class) || userProfile == null) {
          __result.putParcelable("userProfile", Parcelable.class.cast(userProfile));
        } else if (Serializable.class.isAssignableFrom(UserProfile.class)) {
          __result.putSerializable("userProfile", Serializable.class.cast(userProfile));
        } else {
          throw new UnsupportedOperationException(UserProfile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even when no profile was set, the key is written with a null value, so the Bundle always
        // contains "userProfile".
        __result.putSerializable("userProfile", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public UserProfile getUserProfile() {
      // Returns null both when no profile was set and when null was set explicitly; only
      // arguments.containsKey tells the two apart.
      return (UserProfile) arguments.get("userProfile");
    }

    @Override
    public int getActionId() {
      return R.id.actionAuthMethodFragmentToSocialSignUpDetailsFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAuthMethodFragmentToSocialSignUpDetailsFragment that = (ActionAuthMethodFragmentToSocialSignUpDetailsFragment) object;
      // One instance with the key and one without are unequal, even though getUserProfile returns
      // null for both.
      if (arguments.containsKey("userProfile") != that.arguments.containsKey("userProfile")) {
        return false;
      }
      if (getUserProfile() != null ? !getUserProfile().equals(that.getUserProfile()) : that.getUserProfile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual multiply-by-31 scheme. With no profile, result goes from 1 to 31, then to
      // 31 × 31 + actionId = 961 + actionId.
      result = 31 * result + (getUserProfile() != null ? getUserProfile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAuthMethodFragmentToSocialSignUpDetailsFragment(actionId=" + getActionId() + "){"
          + "userProfile=" + getUserProfile()
          + "}";
    }
  }
}
