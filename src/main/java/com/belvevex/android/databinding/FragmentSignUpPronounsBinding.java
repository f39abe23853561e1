/*
 * Gives typed, non-null references to the views of the fragment_sign_up_pronouns layout: a radio
 * group, five radio buttons, a text input, labels, a button and an app bar with a toolbar. The
 * inflate overloads build the tree and pass its root to bind. bind looks up all thirteen children
 * by id and stops at the first one that is absent. The binding holds only references, so state
 * such as which radio button is checked stays in the views themselves.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class FragmentSignUpPronounsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final RadioButton hePronounsRadioButton;

  @NonNull
  public final RadioButton notSayPronounsRadioButton;

  /**
   * Despite its name, this field has the TextInputLayout type; the TextInputEditText field is
   * pronounsEditText.
   */
  @NonNull
  public final TextInputLayout otherPronounsEditView;

  @NonNull
  public final RadioButton otherPronounsRadioButton;

  @NonNull
  public final TextInputEditText pronounsEditText;

  @NonNull
  public final TextView pronounsSignUpLabelView;

  /**
   * Looked up directly under the root, like each radio button field. bind does not check that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup pronounsTypeRadioGroup;

  @NonNull
  public final RadioButton shePronounsRadioButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RadioButton themPronounsRadioButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller. bind passes all fourteen arguments in this declared
   * order, and since several share the RadioButton or TextView type, swapping two of them would
   * still compile but bind the wrong views.
   */
  private FragmentSignUpPronounsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton createAccount,
      @NonNull RadioButton hePronounsRadioButton, @NonNull RadioButton notSayPronounsRadioButton,
      @NonNull TextInputLayout otherPronounsEditView,
      @NonNull RadioButton otherPronounsRadioButton, @NonNull TextInputEditText pronounsEditText,
      @NonNull TextView pronounsSignUpLabelView, @NonNull RadioGroup pronounsTypeRadioGroup,
      @NonNull RadioButton shePronounsRadioButton, @NonNull TextView subtitleView,
      @NonNull RadioButton themPronounsRadioButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createAccount = createAccount;
    this.hePronounsRadioButton = hePronounsRadioButton;
    this.notSayPronounsRadioButton = notSayPronounsRadioButton;
    this.otherPronounsEditView = otherPronounsEditView;
    this.otherPronounsRadioButton = otherPronounsRadioButton;
    this.pronounsEditText = pronounsEditText;
    this.pronounsSignUpLabelView = pronounsSignUpLabelView;
    this.pronounsTypeRadioGroup = pronounsTypeRadioGroup;
    this.shePronounsRadioButton = shePronounsRadioButton;
    this.subtitleView = subtitleView;
    this.themPronounsRadioButton = themPronounsRadioButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as a LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPronounsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPronounsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes. Attaching is done by hand
    // afterwards, and it needs a non-null parent when attachToParent is true, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_pronouns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPronounsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The lookups follow the ids in
    // alphabetical order, so if pronounsEditText and toolbar are both missing, the error names
    // pronounsEditText.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createAccount;
      MaterialButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.hePronounsRadioButton;
      RadioButton hePronounsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hePronounsRadioButton == null) {
        break missingId;
      }

      id = R.id.notSayPronounsRadioButton;
      RadioButton notSayPronounsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (notSayPronounsRadioButton == null) {
        break missingId;
      }

      id = R.id.otherPronounsEditView;
      TextInputLayout otherPronounsEditView = ViewBindings.findChildViewById(rootView, id);
      if (otherPronounsEditView == null) {
        break missingId;
      }

      id = R.id.otherPronounsRadioButton;
      RadioButton otherPronounsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherPronounsRadioButton == null) {
        break missingId;
      }

      id = R.id.pronounsEditText;
      TextInputEditText pronounsEditText = ViewBindings.findChildViewById(rootView, id);
      if (pronounsEditText == null) {
        break missingId;
      }

      id = R.id.pronounsSignUpLabelView;
      TextView pronounsSignUpLabelView = ViewBindings.findChildViewById(rootView, id);
      if (pronounsSignUpLabelView == null) {
        break missingId;
      }

      // The group is found by its own id, not through any of the buttons, so a layout that moves
      // the buttons out of the group still binds.
      id = R.id.pronounsTypeRadioGroup;
      RadioGroup pronounsTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (pronounsTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.shePronounsRadioButton;
      RadioButton shePronounsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shePronounsRadioButton == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.themPronounsRadioButton;
      RadioButton themPronounsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (themPronounsRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException after every lookup has already succeeded.
      return new FragmentSignUpPronounsBinding((LinearLayout) rootView, appBarLayout, createAccount,
          hePronounsRadioButton, notSayPronounsRadioButton, otherPronounsEditView,
          otherPronounsRadioButton, pronounsEditText, pronounsSignUpLabelView, pronounsTypeRadioGroup,
          shePronounsRadioButton, subtitleView, themPronounsRadioButton, toolbar);
    }
    // id was last set by the lookup that failed, so the resource name in the message identifies
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
