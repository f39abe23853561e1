/*
 * Holds typed references to the views of the code redemption layout: a RelativeLayout root, an app
 * bar and toolbar, a text input with its wrapper, two text labels and a redeem button. Callers get
 * an instance from inflate, which builds the tree and passes it to bind, or from bind on an
 * existing tree. bind resolves the ids in a fixed order and throws on the first one that is
 * missing.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Field names follow the ids they were found by, with underscores dropped (edit_text_code_l
 * becomes editTextCodeL); redeemScreen has no lookup and is the root itself.
 */
public final class FragmentRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  /**
   * editTextCode and editTextCodeL are separate lookups: the input field and its TextInputLayout
   * wrapper.
   */
  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final TextInputLayout editTextCodeL;

  @NonNull
  public final TextView enterCodeTittle;

  @NonNull
  public final TextView promoAdviceTittle;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final RelativeLayout redeemScreen;

  @NonNull
  public final MaterialToolbar toolbarView;

  @NonNull
  public final AppBarLayout topView2;

  private FragmentRedeemCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull TextInputEditText editTextCode,
      @NonNull TextInputLayout editTextCodeL, @NonNull TextView enterCodeTittle,
      @NonNull TextView promoAdviceTittle, @NonNull Button redeemButton,
      @NonNull RelativeLayout redeemScreen, @NonNull MaterialToolbar toolbarView,
      @NonNull AppBarLayout topView2) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.editTextCode = editTextCode;
    this.editTextCodeL = editTextCodeL;
    this.enterCodeTittle = enterCodeTittle;
    this.promoAdviceTittle = promoAdviceTittle;
    this.redeemButton = redeemButton;
    this.redeemScreen = redeemScreen;
    this.toolbarView = toolbarView;
    this.topView2 = topView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout params, and
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_redeem_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast to one both for the stored root and for
   * redeemScreen.
   */
  @NonNull
  public static FragmentRedeemCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run from content_rl to top_view_2, and a null at any step breaks here with id still
    // set to that step; if edit_text_code_l is missing, the message names it and the five later
    // lookups are skipped.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.edit_text_code;
      TextInputEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.edit_text_code_l;
      TextInputLayout editTextCodeL = ViewBindings.findChildViewById(rootView, id);
      if (editTextCodeL == null) {
        break missingId;
      }

      id = R.id.enter_code_tittle;
      TextView enterCodeTittle = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTittle == null) {
        break missingId;
      }

      id = R.id.promo_advice_tittle;
      TextView promoAdviceTittle = ViewBindings.findChildViewById(rootView, id);
      if (promoAdviceTittle == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // There is no lookup for the root, so id stays R.id.redeemButton until toolbar_view is
      // checked.
      RelativeLayout redeemScreen = (RelativeLayout) rootView;

      id = R.id.toolbar_view;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.top_view_2;
      AppBarLayout topView2 = ViewBindings.findChildViewById(rootView, id);
      if (topView2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentRedeemCodeBinding((RelativeLayout) rootView, contentRl, editTextCode,
          editTextCodeL, enterCodeTittle, promoAdviceTittle, redeemButton, redeemScreen,
          toolbarView, topView2);
    }
    // Turns the id into a name such as com.belvevex.android:id/content_rl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
