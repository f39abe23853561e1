/*
 * Gives typed access to the views of the fragment_sign_up_success layout. The inflate overloads
 * create the tree and pass it to bind. bind requires one child, secondImageView, and returns a
 * binding over the root LinearLayout and that image.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentSignUpSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, since bind passes the root here.
   */
  @Nullable
  public final LinearLayout legacyOnboardingScreen;

  /**
   * The one child view that must exist for bind to succeed.
   */
  @NonNull
  public final ImageView secondImageView;

  private FragmentSignUpSuccessBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout legacyOnboardingScreen, @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.legacyOnboardingScreen = legacyOnboardingScreen;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, not parent; parent only supplies
    // layout params until it is added by hand.
    View root = inflater.inflate(R.layout.fragment_sign_up_success, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSuccessBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Throws ClassCastException at once if the layout root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      // id is set before the lookup so that, on failure, the error path reports this view.
      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // rootView and root are the same object, so getRoot() and legacyOnboardingScreen return the
      // same view.
      return new FragmentSignUpSuccessBinding((LinearLayout) rootView, root, secondImageView);
    }
    // For example, a missing image gives the message "Missing required view with ID:
    // com.belvevex.android:id/secondImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
