/*
 * Gives the screen that finishes a social sign-up typed access to its toolbar, the name and email
 * fields, the marketing checkbox and the continue button. inflate builds the tree from
 * R.layout.fragment_social_sign_up_details and hands it to bind. bind either finds all eight views
 * and returns a binding, or throws naming the first one missing. No password field is bound here,
 * unlike the email sign-up form.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds fragment_social_sign_up_details (finishing a Google or Facebook sign-up), whose root must be a
 * LinearLayout.
 */
public final class FragmentSocialSignUpDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCheckBox chkMarketing;

  /**
   * Only the two name fields have TextInputLayout references; the email field is bound without
   * one.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  /**
   * Declared as MaterialToolbar, so a view of another class under this id makes bind throw
   * ClassCastException when it assigns the result.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentSocialSignUpDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialCheckBox chkMarketing,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkMarketing = chkMarketing;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back, not the parent.
    View root = inflater.inflate(R.layout.fragment_social_sign_up_details, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialSignUpDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and stop at the first miss; for example, a layout lacking
    // both tilLastName and toolbar reports tilLastName.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkMarketing;
      MaterialCheckBox chkMarketing = ViewBindings.findChildViewById(rootView, id);
      if (chkMarketing == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSocialSignUpDetailsBinding((LinearLayout) rootView, btnContinue,
          chkMarketing, etEmail, etFirstName, etLastName, tilFirstName, tilLastName, toolbar);
    }
    // id still holds the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
