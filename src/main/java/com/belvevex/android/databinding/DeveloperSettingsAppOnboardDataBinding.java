/*
 * Holds direct references to the views of the developer_settings_app_onboard_data layout, a
 * ScrollView root containing fifteen TextViews. Callers either inflate the layout through one of
 * the inflate methods or hand an already inflated view to bind. Both paths end in bind, which
 * resolves every id once and either returns a fully populated instance or throws. After that,
 * callers read the public fields instead of searching the tree again, and getRoot gives back the
 * ScrollView to place on screen.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class DeveloperSettingsAppOnboardDataBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; the constructor stores it separately from
   * onboardContent, though bind passes the same object for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buildNumber;

  @NonNull
  public final TextView clearAppOnboard;

  @NonNull
  public final TextView clearQuebecConsent;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView ffConsentIABTCFGdprApplies;

  @NonNull
  public final TextView ffConsentIABTCFTCString;

  @NonNull
  public final TextView ffConsentIABUSPrivacyString;

  @NonNull
  public final TextView ffConsentJurisdictionCode;

  @NonNull
  public final TextView ffOnboardingCompleted;

  @NonNull
  public final TextView ffOnboardingCompletedAppVersion;

  @NonNull
  public final TextView ffOnboardingConsentQuebecCompleted;

  @NonNull
  public final TextView ffOnboardingLastKnownUserId;

  @NonNull
  public final TextView ffOnboardingTermsAndConditionsAccepted;

  /**
   * Not looked up by id: bind takes it from the root itself, so it is always the same ScrollView
   * as getRoot() and can never be the missing view.
   */
  @NonNull
  public final ScrollView onboardContent;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private DeveloperSettingsAppOnboardDataBinding(@NonNull ScrollView rootView,
      @NonNull TextView buildNumber, @NonNull TextView clearAppOnboard,
      @NonNull TextView clearQuebecConsent, @NonNull TextView email,
      @NonNull TextView ffConsentIABTCFGdprApplies, @NonNull TextView ffConsentIABTCFTCString,
      @NonNull TextView ffConsentIABUSPrivacyString, @NonNull TextView ffConsentJurisdictionCode,
      @NonNull TextView ffOnboardingCompleted, @NonNull TextView ffOnboardingCompletedAppVersion,
      @NonNull TextView ffOnboardingConsentQuebecCompleted,
      @NonNull TextView ffOnboardingLastKnownUserId,
      @NonNull TextView ffOnboardingTermsAndConditionsAccepted,
      @NonNull ScrollView onboardContent, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.buildNumber = buildNumber;
    this.clearAppOnboard = clearAppOnboard;
    this.clearQuebecConsent = clearQuebecConsent;
    this.email = email;
    this.ffConsentIABTCFGdprApplies = ffConsentIABTCFGdprApplies;
    this.ffConsentIABTCFTCString = ffConsentIABTCFTCString;
    this.ffConsentIABUSPrivacyString = ffConsentIABUSPrivacyString;
    this.ffConsentJurisdictionCode = ffConsentJurisdictionCode;
    this.ffOnboardingCompleted = ffOnboardingCompleted;
    this.ffOnboardingCompletedAppVersion = ffOnboardingCompletedAppVersion;
    this.ffOnboardingConsentQuebecCompleted = ffOnboardingConsentQuebecCompleted;
    this.ffOnboardingLastKnownUserId = ffOnboardingLastKnownUserId;
    this.ffOnboardingTermsAndConditionsAccepted = ffOnboardingTermsAndConditionsAccepted;
    this.onboardContent = onboardContent;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root that need a parent's LayoutParams
   * are not applied; use the three-argument form when the container is known.
   */
  @NonNull
  public static DeveloperSettingsAppOnboardDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperSettingsAppOnboardDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root gets LayoutParams from it, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.developer_settings_app_onboard_data, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperSettingsAppOnboardDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names the first view that was missing; lookups run in the order below and stop at the first
    // failure.
    missingId: {
      id = R.id.buildNumber;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the result is cast to the declared type, so a view with the right id but another class
      // fails with ClassCastException instead of taking the missing-id path.
      TextView buildNumber = ViewBindings.findChildViewById(rootView, id);
      if (buildNumber == null) {
        break missingId;
      }

      id = R.id.clearAppOnboard;
      TextView clearAppOnboard = ViewBindings.findChildViewById(rootView, id);
      if (clearAppOnboard == null) {
        break missingId;
      }

      id = R.id.clear_quebec_consent;
      TextView clearQuebecConsent = ViewBindings.findChildViewById(rootView, id);
      if (clearQuebecConsent == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ff_consent_IABTCF_gdprApplies;
      TextView ffConsentIABTCFGdprApplies = ViewBindings.findChildViewById(rootView, id);
      if (ffConsentIABTCFGdprApplies == null) {
        break missingId;
      }

      id = R.id.ff_consent_IABTCF_TCString;
      TextView ffConsentIABTCFTCString = ViewBindings.findChildViewById(rootView, id);
      if (ffConsentIABTCFTCString == null) {
        break missingId;
      }

      id = R.id.ff_consent_IABUSPrivacy_String;
      TextView ffConsentIABUSPrivacyString = ViewBindings.findChildViewById(rootView, id);
      if (ffConsentIABUSPrivacyString == null) {
        break missingId;
      }

      id = R.id.ff_consent_jurisdiction_code;
      TextView ffConsentJurisdictionCode = ViewBindings.findChildViewById(rootView, id);
      if (ffConsentJurisdictionCode == null) {
        break missingId;
      }

      id = R.id.ff_onboarding_completed;
      TextView ffOnboardingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ffOnboardingCompleted == null) {
        break missingId;
      }

      id = R.id.ff_onboarding_completed_app_version;
      TextView ffOnboardingCompletedAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ffOnboardingCompletedAppVersion == null) {
        break missingId;
      }

      id = R.id.ff_onboarding_consent_quebec_completed;
      TextView ffOnboardingConsentQuebecCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ffOnboardingConsentQuebecCompleted == null) {
        break missingId;
      }

      id = R.id.ff_onboarding_last_known_user_id;
      TextView ffOnboardingLastKnownUserId = ViewBindings.findChildViewById(rootView, id);
      if (ffOnboardingLastKnownUserId == null) {
        break missingId;
      }

      id = R.id.ff_onboarding_terms_and_conditions_accepted;
      TextView ffOnboardingTermsAndConditionsAccepted = ViewBindings.findChildViewById(rootView, id);
      if (ffOnboardingTermsAndConditionsAccepted == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ScrollView throws
      // ClassCastException here, after the thirteen lookups above have already succeeded.
      ScrollView onboardContent = (ScrollView) rootView;

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fifteen TextView lookups succeeded; the same root object is passed
      // as both rootView and onboardContent.
      return new DeveloperSettingsAppOnboardDataBinding((ScrollView) rootView, buildNumber,
          clearAppOnboard, clearQuebecConsent, email, ffConsentIABTCFGdprApplies,
          ffConsentIABTCFTCString, ffConsentIABUSPrivacyString, ffConsentJurisdictionCode,
          ffOnboardingCompleted, ffOnboardingCompletedAppVersion,
          ffOnboardingConsentQuebecCompleted, ffOnboardingLastKnownUserId,
          ffOnboardingTermsAndConditionsAccepted, onboardContent, userId, userName);
    }
    // getResourceName turns the integer id into package:type/entry form; for example, if the email
    // view is absent, id still holds R.id.email and the message ends with id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lost a required view fails at bind time rather than
    // later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
