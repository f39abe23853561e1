/*
 * Carries the navigation argument of the social sign-up details screen, a single optional Auth0
 * UserProfile stored under the key "userProfile". Instances come from a Bundle, from a
 * SavedStateHandle or from Builder. toBundle and toSavedStateHandle write the profile back under
 * the same key. equals, hashCode and toString work from the same internal map.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.auth0.android.result.UserProfile;

import java.io.Serializable;
import java.util.HashMap;

public class SocialSignUpDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. A key mapped to null is distinct from an absent key,
   * which matters in equals.
   */
  private final HashMap arguments = new HashMap();

  private SocialSignUpDetailsFragmentArgs() {
  }

  private SocialSignUpDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the caller's map, such as a Builder's, do not reach
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SocialSignUpDetailsFragmentArgs fromBundle(Bundle bundle) {
    SocialSignUpDetailsFragmentArgs __result = new SocialSignUpDetailsFragmentArgs();
    // The Bundle needs this class loader to unmarshal app-side classes such as UserProfile when
    // the value is read.
    bundle.setClassLoader(SocialSignUpDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userProfile")) {
      // The type is checked before the value is read. A UserProfile that is neither Parcelable nor
      // Serializable makes parsing throw, even if the stored value is null.
      if (Parcelable.class.isAssignableFrom(UserProfile.class) || Serializable.class.isAssignableFrom(UserProfile.class)) {
        UserProfile userProfile = (UserProfile) bundle.get("userProfile");
        __result.arguments.put("userProfile", userProfile);
      } else {
        throw new UnsupportedOperationException(UserProfile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is stored as an explicit null, so every instance parsed here reports the key
      // as present.
      __result.arguments.put("userProfile", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SocialSignUpDetailsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SocialSignUpDetailsFragmentArgs __result = new SocialSignUpDetailsFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made here; the stored object is
    // only cast.
    if (savedStateHandle.contains("userProfile")) {
      UserProfile userProfile = (UserProfile) savedStateHandle.get("userProfile");
      __result.arguments.put("userProfile", userProfile);
    } else {
      __result.arguments.put("userProfile", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UserProfile getUserProfile() {
    return (UserProfile) arguments.get("userProfile");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userProfile")) {
      UserProfile userProfile = (UserProfile) arguments.get("userProfile");
      // A null profile also takes the Parcelable branch, because casting null never fails; the
      // bundle then holds a null under the key.
      if (Parcelable.class.isAssignableFrom(UserProfile.class) || userProfile == null) {
        __result.putParcelable("userProfile", Parcelable.class.cast(userProfile));
      } else if (Serializable.class.isAssignableFrom(UserProfile.class)) {
        __result.putSerializable("userProfile", Serializable.class.cast(userProfile));
      } else {
        throw new UnsupportedOperationException(UserProfile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is still written as null, so the resulting bundle always contains
      // "userProfile".
      __result.putSerializable("userProfile", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userProfile")) {
      UserProfile userProfile = (UserProfile) arguments.get("userProfile");
      if (Parcelable.class.isAssignableFrom(UserProfile.class) || userProfile == null) {
        __result.set("userProfile", Parcelable.class.cast(userProfile));
      } else if (Serializable.class.isAssignableFrom(UserProfile.class)) {
        __result.set("userProfile", Serializable.class.cast(userProfile));
      } else {
        throw new UnsupportedOperationException(UserProfile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("userProfile", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SocialSignUpDetailsFragmentArgs that = (SocialSignUpDetailsFragmentArgs) object;
    // Presence of the key is compared first. Args built from an empty Builder and args parsed from
    // a bundle without the key both return null, yet they are unequal here.
    if (arguments.containsKey("userProfile") != that.arguments.containsKey("userProfile")) {
      return false;
    }
    if (getUserProfile() != null ? !getUserProfile().equals(that.getUserProfile()) : that.getUserProfile() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the profile's hash, or 0 for null. Key presence is ignored, so
    // the two unequal null cases above share a hash.
    result = 31 * result + (getUserProfile() != null ? getUserProfile().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SocialSignUpDetailsFragmentArgs{"
        + "userProfile=" + getUserProfile()
        + "}";
  }

  /**
   * Mutable assembly of arguments. The key stays absent until setUserProfile is called, even with
   * null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(SocialSignUpDetailsFragmentArgs original) {
      // Copying the original's map lets edits here leave the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    public SocialSignUpDetailsFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder do not alter args
      // already built.
      SocialSignUpDetailsFragmentArgs result = new SocialSignUpDetailsFragmentArgs(arguments);
      return result;
    }

    public Builder setUserProfile(UserProfile userProfile) {
      this.arguments.put("userProfile", userProfile);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UserProfile getUserProfile() {
      return (UserProfile) arguments.get("userProfile");
    }
  }
}
