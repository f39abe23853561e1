/*
 * Gives the sign-up success screen typed access to its two actions, the find-store button and the
 * referral-code text view. inflate creates the tree and bind resolves both ids. A layout missing
 * either one therefore fails at bind time rather than later, when a click listener is set.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_sign_up_success_content, whose root must be a LinearLayout.
 */
public final class FragmentSignUpSuccessContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton findStoreButton;

  @NonNull
  public final TextView iHaveReferralCodeButton;

  /**
   * Private; instances come only from bind once both views are found.
   */
  private FragmentSignUpSuccessContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton findStoreButton, @NonNull TextView iHaveReferralCodeButton) {
    this.rootView = rootView;
    this.findStoreButton = findStoreButton;
    this.iHaveReferralCodeButton = iHaveReferralCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSuccessContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSuccessContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; attaching happens below when asked.
    View root = inflater.inflate(R.layout.fragment_sign_up_success_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSuccessContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findStoreButton is checked before iHaveReferralCodeButton, so if both are absent the error
    // names findStoreButton.
    missingId: {
      id = R.id.findStoreButton;
      MaterialButton findStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (findStoreButton == null) {
        break missingId;
      }

      id = R.id.iHaveReferralCodeButton;
      TextView iHaveReferralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (iHaveReferralCodeButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is some other ViewGroup.
      return new FragmentSignUpSuccessContentBinding((LinearLayout) rootView, findStoreButton,
          iHaveReferralCodeButton);
    }
    // Turns the failed id into its resource name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
