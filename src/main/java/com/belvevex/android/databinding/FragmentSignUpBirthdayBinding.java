/*
 * Gives typed, non-null references to the views of the fragment_sign_up_birthday layout, so
 * callers don't repeat id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and hands them to the private constructor, and it can
 * also be called on a tree that was inflated elsewhere. Every field is final and set once, so a
 * binding always refers to the tree it was built from.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignUpBirthdayBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout birthDayInputLayout;

  @NonNull
  public final TextInputEditText birthdayEditView;

  @NonNull
  public final TextView birthdaySignUpLabelView;

  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has found a view.
   */
  private FragmentSignUpBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputLayout birthDayInputLayout,
      @NonNull TextInputEditText birthdayEditView, @NonNull TextView birthdaySignUpLabelView,
      @NonNull MaterialButton createAccountButton, @NonNull TextView subtitleView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthDayInputLayout = birthDayInputLayout;
    this.birthdayEditView = birthdayEditView;
    this.birthdaySignUpLabelView = birthdaySignUpLabelView;
    this.createAccountButton = createAccountButton;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  /**
   * Declared as LinearLayout rather than View, so callers can use the root's layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not added to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching
    // always happens in the next step. When attachToParent is true, parent must be non-null,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw. The lookups run
    // in a fixed order, so if birthdayEditView and toolbar are both missing, only birthdayEditView
    // is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthDayInputLayout;
      TextInputLayout birthDayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDayInputLayout == null) {
        break missingId;
      }

      id = R.id.birthdayEditView;
      TextInputEditText birthdayEditView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEditView == null) {
        break missingId;
      }

      id = R.id.birthdaySignUpLabelView;
      TextView birthdaySignUpLabelView = ViewBindings.findChildViewById(rootView, id);
      if (birthdaySignUpLabelView == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout. Any other root type throws ClassCastException
      // here, not the missing-view error.
      return new FragmentSignUpBirthdayBinding((LinearLayout) rootView, appBarLayout,
          birthDayInputLayout, birthdayEditView, birthdaySignUpLabelView, createAccountButton,
          subtitleView, toolbar);
    }
    // id still holds the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
