/*
 * Gives typed access to the social migration screen under a LinearLayout root. The screen has a
 * close button, two social sign-in buttons, a message text and a progress bar. inflate passes the
 * root to bind. bind looks up the five children in order and either constructs the binding or
 * throws an exception naming the first missing id.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMigrationSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * close_button, message_view and progress_view are also used by the re-login binding. Each bind
   * searches only beneath its own root, so the same id appearing in both layouts does not clash.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton facebookButton;

  @NonNull
  public final MaterialButton googleButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ProgressBar progressView;

  private FragmentMigrationSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton facebookButton,
      @NonNull MaterialButton googleButton, @NonNull TextView messageView,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.messageView = messageView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_migration_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run close, the two sign-in buttons, message, then progress. If both sign-in buttons
    // are missing, id holds the first of the two in this order at the break, and only that one is
    // named.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      MaterialButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      MaterialButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // All five children were found. The root cast requires a LinearLayout.
      return new FragmentMigrationSocialBinding((LinearLayout) rootView, closeButton, facebookButton,
          googleButton, messageView, progressView);
    }
    // The message carries the resource name of the first id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
