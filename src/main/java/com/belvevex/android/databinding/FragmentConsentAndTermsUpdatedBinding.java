/*
 * Binds the views of R.layout.fragment_consent_and_terms_updated, a FrameLayout-rooted screen with
 * a ConsentManagementWebView, a MaterialCheckBox, a button and texts. The inflate overloads create
 * the tree and always finish in bind. bind looks up seven children by id and hands them to the
 * private constructor, or it throws a NullPointerException naming the first id it could not find.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementWebView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentConsentAndTermsUpdatedBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * The view at this id must be a ConsentManagementWebView. In bind the generic lookup result is
   * assigned to this type, so a view of another class throws ClassCastException rather than taking
   * the missing-view path.
   */
  @NonNull
  public final ConsentManagementWebView consentWebView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialCheckBox reviewTermsCheckBox;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentConsentAndTermsUpdatedBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinue, @NonNull ConsentManagementWebView consentWebView,
      @NonNull ImageView imageView7, @NonNull LinearLayout llContent,
      @NonNull MaterialCheckBox reviewTermsCheckBox, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.consentWebView = consentWebView;
    this.imageView7 = imageView7;
    this.llContent = llContent;
    this.reviewTermsCheckBox = reviewTermsCheckBox;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentAndTermsUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentAndTermsUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_consent_and_terms_updated, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentAndTermsUpdatedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // For example, if btnContinue and consentWebView exist but imageView7 does not, the block
    // exits with id set to R.id.imageView7, and the checks for llContent, reviewTermsCheckBox,
    // subtitle and title never run.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.consentWebView;
      ConsentManagementWebView consentWebView = ViewBindings.findChildViewById(rootView, id);
      if (consentWebView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.reviewTermsCheckBox;
      MaterialCheckBox reviewTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (reviewTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seven lookups pass, so a root of
      // another type throws ClassCastException at this point.
      return new FragmentConsentAndTermsUpdatedBinding((FrameLayout) rootView, btnContinue,
          consentWebView, imageView7, llContent, reviewTermsCheckBox, subtitle, title);
    }
    // id is the value left by the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
