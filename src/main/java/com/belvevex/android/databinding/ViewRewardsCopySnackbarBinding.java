/*
 * Binds the view_rewards_copy_snackbar layout into typed fields for its constraint container and
 * message text view. Both inflate methods build the view tree and pass its root to bind. bind
 * finds both children by id and throws, naming the missing id, if either is absent. Its root must
 * be a FrameLayout, because bind casts it to that type.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ViewRewardsCopySnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private ViewRewardsCopySnackbarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout snackConstraint, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.snackConstraint = snackConstraint;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsCopySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardsCopySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so the returned root is the
    // inflated FrameLayout. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_rewards_copy_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardsCopySnackbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    // The two lookups run in order: snack_constraint first, then tv_message. If both are missing,
    // only snack_constraint is reported.
    missingId: {
      id = R.id.snack_constraint;
      ConstraintLayout snackConstraint = ViewBindings.findChildViewById(rootView, id);
      if (snackConstraint == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewRewardsCopySnackbarBinding((FrameLayout) rootView, snackConstraint, tvMessage);
    }
    // id still holds whichever lookup broke out, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
