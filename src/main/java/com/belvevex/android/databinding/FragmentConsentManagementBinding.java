/*
 * Binds the views of R.layout.fragment_consent_management: a continue button, an image, a title, a
 * subtitle and a ConsentManagementWebView under a FrameLayout root. inflate creates the tree and
 * delegates to bind. bind checks each required child and exposes the root itself as container,
 * then either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementWebView;

public final class FragmentConsentManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * container is the root FrameLayout under a second name, not a child found by id; getRoot() and
   * container return the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConsentManagementWebView wbConsentManagement;

  private FragmentConsentManagementBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnContinue, @NonNull FrameLayout container, @NonNull ImageView imageView7,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConsentManagementWebView wbConsentManagement) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.imageView7 = imageView7;
    this.subtitle = subtitle;
    this.title = title;
    this.wbConsentManagement = wbConsentManagement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and the parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_consent_management, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentManagementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // For example, if btn_continue, imageView7, subtitle and title are found but
    // wb_consent_management is not, the throw below names R.id.wb_consent_management, the last id
    // assigned.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout fails
      // with ClassCastException after only btn_continue has been checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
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

      id = R.id.wb_consent_management;
      // A view of another class at this id throws ClassCastException on assignment instead of
      // reaching the missing-view error.
      ConsentManagementWebView wbConsentManagement = ViewBindings.findChildViewById(rootView, id);
      if (wbConsentManagement == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as container.
      return new FragmentConsentManagementBinding((FrameLayout) rootView, btnContinue, container,
          imageView7, subtitle, title, wbConsentManagement);
    }
    // Only reached through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
