/*
 * Binds the developer-settings layout R.layout.fragment_developer_settings, so a screen can reach
 * its labels, a switch, a progress bar, a card and an included onboarding-data section. inflate
 * builds the view tree and always ends in bind. bind checks 25 ids in a fixed order, wraps the
 * app_onboard_layout include in DeveloperSettingsAppOnboardDataBinding and passes the results to
 * the private constructor. The first id not found stops the walk and is reported through a
 * NullPointerException, so bind never returns a binding with one of these views absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

/**
 * Holds 25 public references plus the private root, all final and assigned once in the
 * constructor.
 */
public final class FragmentDeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view: the include found at app_onboard_layout is wrapped by
   * DeveloperSettingsAppOnboardDataBinding.bind before it is stored.
   */
  @NonNull
  public final DeveloperSettingsAppOnboardDataBinding appOnboardLayout;

  @NonNull
  public final TextView appUserOnboardData;

  /**
   * Typed as androidx CardView, so the view at this id must be a CardView or a subclass; any other
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView localApiDeletionFeature;

  /**
   * A separate view from localApiDeletionFeature with its own id; bind requires both to be
   * present.
   */
  @NonNull
  public final LinearLayout localApiDeletionFeatureLl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The view at R.id.swKetch must be a SwitchCompat or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat swKetch;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvClearConsentPreferences;

  @NonNull
  public final TextView tvClearDailyEventPreferences;

  @NonNull
  public final TextView tvConsentJurisdictionCode;

  @NonNull
  public final TextView tvConsentKetchPurposes;

  @NonNull
  public final TextView tvConsentQuebecDate;

  @NonNull
  public final TextView tvDeletePreferences;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvEnableDebugMode;

  @NonNull
  public final TextView tvMarketingEmailAccepted;

  @NonNull
  public final TextView tvOnboardingCompletedAppVersion;

  @NonNull
  public final TextView tvOnboardingCompletedDate;

  @NonNull
  public final TextView tvPushNotificationAccepted;

  @NonNull
  public final TextView tvScreenTitle;

  @NonNull
  public final TextView tvSimulateCrash;

  @NonNull
  public final TextView tvTermsAndConditionsDate;

  @NonNull
  public final TextView tvToggleUserPrefsContent;

  @NonNull
  public final TextView tvUserInformation;

  /**
   * Parameters follow the lookup order in bind, with the root first. Most are TextView, so two
   * swapped arguments in the single call from bind would still compile and would silently put
   * labels in the wrong fields.
   */
  private FragmentDeveloperSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull DeveloperSettingsAppOnboardDataBinding appOnboardLayout,
      @NonNull TextView appUserOnboardData, @NonNull CardView cardView,
      @NonNull TextView localApiDeletionFeature, @NonNull LinearLayout localApiDeletionFeatureLl,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat swKetch,
      @NonNull TextView tvAppVersion, @NonNull TextView tvClearConsentPreferences,
      @NonNull TextView tvClearDailyEventPreferences,
      @NonNull TextView tvConsentJurisdictionCode, @NonNull TextView tvConsentKetchPurposes,
      @NonNull TextView tvConsentQuebecDate, @NonNull TextView tvDeletePreferences,
      @NonNull TextView tvDeviceId, @NonNull TextView tvEnableDebugMode,
      @NonNull TextView tvMarketingEmailAccepted,
      @NonNull TextView tvOnboardingCompletedAppVersion,
      @NonNull TextView tvOnboardingCompletedDate, @NonNull TextView tvPushNotificationAccepted,
      @NonNull TextView tvScreenTitle, @NonNull TextView tvSimulateCrash,
      @NonNull TextView tvTermsAndConditionsDate, @NonNull TextView tvToggleUserPrefsContent,
      @NonNull TextView tvUserInformation) {
    this.rootView = rootView;
    this.appOnboardLayout = appOnboardLayout;
    this.appUserOnboardData = appUserOnboardData;
    this.cardView = cardView;
    this.localApiDeletionFeature = localApiDeletionFeature;
    this.localApiDeletionFeatureLl = localApiDeletionFeatureLl;
    this.progressBar = progressBar;
    this.swKetch = swKetch;
    this.tvAppVersion = tvAppVersion;
    this.tvClearConsentPreferences = tvClearConsentPreferences;
    this.tvClearDailyEventPreferences = tvClearDailyEventPreferences;
    this.tvConsentJurisdictionCode = tvConsentJurisdictionCode;
    this.tvConsentKetchPurposes = tvConsentKetchPurposes;
    this.tvConsentQuebecDate = tvConsentQuebecDate;
    this.tvDeletePreferences = tvDeletePreferences;
    this.tvDeviceId = tvDeviceId;
    this.tvEnableDebugMode = tvEnableDebugMode;
    this.tvMarketingEmailAccepted = tvMarketingEmailAccepted;
    this.tvOnboardingCompletedAppVersion = tvOnboardingCompletedAppVersion;
    this.tvOnboardingCompletedDate = tvOnboardingCompletedDate;
    this.tvPushNotificationAccepted = tvPushNotificationAccepted;
    this.tvScreenTitle = tvScreenTitle;
    this.tvSimulateCrash = tvSimulateCrash;
    this.tvTermsAndConditionsDate = tvTermsAndConditionsDate;
    this.tvToggleUserPrefsContent = tvToggleUserPrefsContent;
    this.tvUserInformation = tvUserInformation;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, leaving the caller to place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; attaching happens through
    // addView just below when requested.
    View root = inflater.inflate(R.layout.fragment_developer_settings, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing-view exception is thrown after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all 25 ids. The root cast to LinearLayout happens only at
   * the end, after every lookup succeeds, so a wrong root type throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static FragmentDeveloperSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // For example, if the first six views are found but swKetch is absent, id is R.id.swKetch when
    // the block exits, and the 18 checks after it never run.
    missingId: {
      id = R.id.app_onboard_layout;
      View appOnboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (appOnboardLayout == null) {
        break missingId;
      }
      // The include is wrapped as soon as its presence is confirmed; the raw include view is not
      // kept as a field.
      DeveloperSettingsAppOnboardDataBinding binding_appOnboardLayout = DeveloperSettingsAppOnboardDataBinding.bind(appOnboardLayout);

      id = R.id.app_user_onboard_data;
      TextView appUserOnboardData = ViewBindings.findChildViewById(rootView, id);
      if (appUserOnboardData == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.local_api_deletion_feature;
      TextView localApiDeletionFeature = ViewBindings.findChildViewById(rootView, id);
      if (localApiDeletionFeature == null) {
        break missingId;
      }

      id = R.id.local_api_deletion_feature_ll;
      LinearLayout localApiDeletionFeatureLl = ViewBindings.findChildViewById(rootView, id);
      if (localApiDeletionFeatureLl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swKetch;
      SwitchCompat swKetch = ViewBindings.findChildViewById(rootView, id);
      if (swKetch == null) {
        break missingId;
      }

      // Id names here mix camelCase and snake_case, while the field names are camelCase in both
      // cases; the lookup uses the R.id name, so that name is what the layout must define.
      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_clear_consent_preferences;
      TextView tvClearConsentPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvClearConsentPreferences == null) {
        break missingId;
      }

      id = R.id.tv_clear_daily_event_preferences;
      TextView tvClearDailyEventPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvClearDailyEventPreferences == null) {
        break missingId;
      }

      id = R.id.tvConsentJurisdictionCode;
      TextView tvConsentJurisdictionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentJurisdictionCode == null) {
        break missingId;
      }

      id = R.id.tvConsentKetchPurposes;
      TextView tvConsentKetchPurposes = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentKetchPurposes == null) {
        break missingId;
      }

      id = R.id.tvConsentQuebecDate;
      TextView tvConsentQuebecDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentQuebecDate == null) {
        break missingId;
      }

      id = R.id.tv_delete_preferences;
      TextView tvDeletePreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePreferences == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_enable_debug_mode;
      TextView tvEnableDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableDebugMode == null) {
        break missingId;
      }

      id = R.id.tvMarketingEmailAccepted;
      TextView tvMarketingEmailAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingEmailAccepted == null) {
        break missingId;
      }

      id = R.id.tvOnboardingCompletedAppVersion;
      TextView tvOnboardingCompletedAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingCompletedAppVersion == null) {
        break missingId;
      }

      id = R.id.tvOnboardingCompletedDate;
      TextView tvOnboardingCompletedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingCompletedDate == null) {
        break missingId;
      }

      id = R.id.tvPushNotificationAccepted;
      TextView tvPushNotificationAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotificationAccepted == null) {
        break missingId;
      }

      id = R.id.tv_screen_title;
      TextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_simulate_crash;
      TextView tvSimulateCrash = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulateCrash == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditionsDate;
      TextView tvTermsAndConditionsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditionsDate == null) {
        break missingId;
      }

      id = R.id.tvToggleUserPrefsContent;
      TextView tvToggleUserPrefsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleUserPrefsContent == null) {
        break missingId;
      }

      id = R.id.tv_user_information;
      TextView tvUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInformation == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have succeeded; the argument order must match the
      // constructor exactly.
      return new FragmentDeveloperSettingsBinding((LinearLayout) rootView,
          binding_appOnboardLayout, appUserOnboardData, cardView, localApiDeletionFeature,
          localApiDeletionFeatureLl, progressBar, swKetch, tvAppVersion,
          tvClearConsentPreferences, tvClearDailyEventPreferences, tvConsentJurisdictionCode,
          tvConsentKetchPurposes, tvConsentQuebecDate, tvDeletePreferences, tvDeviceId,
          tvEnableDebugMode, tvMarketingEmailAccepted, tvOnboardingCompletedAppVersion,
          tvOnboardingCompletedDate, tvPushNotificationAccepted, tvScreenTitle, tvSimulateCrash,
          tvTermsAndConditionsDate, tvToggleUserPrefsContent, tvUserInformation);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
