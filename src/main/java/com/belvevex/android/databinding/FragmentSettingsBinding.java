/*
 * Binds the fragment_settings layout, whose root is a FrameLayout, to typed final fields covering
 * its rows, switches, text views and a ConsentManagementWebView. The inflate overloads create the
 * tree and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up seventeen required children by id, one after another. Only when all are found does it
 * call the private constructor, which copies each into its field. The root itself is not looked
 * up: it is cast and stored both as the private root behind getRoot and as rootSettingsView.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementWebView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout; rootSettingsView refers to the same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout llPrivacyAndDataSettings;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout rootSettingsView;

  @NonNull
  public final SwitchCompat swEmail;

  @NonNull
  public final SwitchCompat swNotifications;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDeleteYourAccount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvPreferencesSettings;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView version;

  /**
   * The layout must declare this project class, or a subclass of it, under wb_consent_management
   * for the typed lookup to succeed.
   */
  @NonNull
  public final ConsentManagementWebView wbConsentManagement;

  /**
   * Private; only bind calls it, after all seventeen lookups have succeeded, so none of the
   * arguments is null.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout layoutDeleteAccount, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutNotifications, @NonNull LinearLayout llPrivacyAndDataSettings,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout rootSettingsView,
      @NonNull SwitchCompat swEmail, @NonNull SwitchCompat swNotifications, @NonNull TextView title,
      @NonNull TextView tvDeleteYourAccount, @NonNull TextView tvEmail,
      @NonNull TextView tvNotifications, @NonNull TextView tvPreferencesSettings,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfService,
      @NonNull TextView version, @NonNull ConsentManagementWebView wbConsentManagement) {
    this.rootView = rootView;
    this.close = close;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutEmail = layoutEmail;
    this.layoutNotifications = layoutNotifications;
    this.llPrivacyAndDataSettings = llPrivacyAndDataSettings;
    this.mainContainer = mainContainer;
    this.rootSettingsView = rootSettingsView;
    this.swEmail = swEmail;
    this.swNotifications = swNotifications;
    this.title = title;
    this.tvDeleteYourAccount = tvDeleteYourAccount;
    this.tvEmail = tvEmail;
    this.tvNotifications = tvNotifications;
    this.tvPreferencesSettings = tvPreferencesSettings;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfService = tvTermsOfService;
    this.version = version;
    this.wbConsentManagement = wbConsentManagement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: attachToRoot is false and the flag is applied by hand, so the
    // view is added at most once. A true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root
    // stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups go in this fixed order; the first null result ends the block and decides which id
      // the error reports.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAccount;
      LinearLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.ll_privacyAndDataSettings;
      LinearLayout llPrivacyAndDataSettings = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAndDataSettings == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose root is not a FrameLayout throws
      // ClassCastException here, before the later switches are checked.
      FrameLayout rootSettingsView = (FrameLayout) rootView;

      id = R.id.swEmail;
      // findChildViewById is generic, so a view under this id that is not a SwitchCompat fails
      // with ClassCastException at this assignment, not with the missing-view error.
      SwitchCompat swEmail = ViewBindings.findChildViewById(rootView, id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.swNotifications;
      SwitchCompat swNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swNotifications == null) {
        break missingId;
      }

      // This id constant comes from the com.appsflyer R class rather than the app's own R. The
      // title found is whichever child carries that id, and a failure would report that id's
      // resource name.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_deleteYourAccount;
      TextView tvDeleteYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteYourAccount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvPreferencesSettings;
      TextView tvPreferencesSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesSettings == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.wb_consent_management;
      // The last lookup; if it succeeds, all seventeen required views have been found and the
      // binding is built below.
      ConsentManagementWebView wbConsentManagement = ViewBindings.findChildViewById(rootView, id);
      if (wbConsentManagement == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, close, layoutDeleteAccount,
          layoutEmail, layoutNotifications, llPrivacyAndDataSettings, mainContainer, rootSettingsView,
          swEmail, swNotifications, title, tvDeleteYourAccount, tvEmail, tvNotifications,
          tvPreferencesSettings, tvPrivacyPolicy, tvTermsOfService, version, wbConsentManagement);
    }
    // id still holds the constant of the failed lookup. For example, a layout without the version
    // text would report "com.belvevex.android:id/version". Views later in the order are never
    // checked, so a second missing view only shows up once the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
