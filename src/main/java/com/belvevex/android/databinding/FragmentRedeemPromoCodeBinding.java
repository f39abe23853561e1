/*
 * Holds typed references to the views of the promo code layout: a ConstraintLayout root, an app
 * bar with a toolbar, a text input with its layout wrapper, two labels and a redeem button.
 * inflate builds the tree and hands it to bind. bind resolves each id in a set order and throws on
 * the first one it cannot find, so any returned binding has every field filled.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind; rootView and redeemPromoScreen point at the same
 * ConstraintLayout.
 */
public final class FragmentRedeemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentPromo;

  /**
   * The editable field itself; editPromoCodeLayout below is its wrapper and is looked up
   * separately.
   */
  @NonNull
  public final TextInputEditText editPromoCode;

  @NonNull
  public final TextInputLayout editPromoCodeLayout;

  @NonNull
  public final TextView enterPromoCodeTitle;

  @NonNull
  public final AppBarLayout promoAppBar;

  @NonNull
  public final MaterialToolbar promoToolbar;

  @NonNull
  public final Button redeemPromoButton;

  @NonNull
  public final ConstraintLayout redeemPromoScreen;

  @NonNull
  public final TextView referralAdviceTittle;

  private FragmentRedeemPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPromo, @NonNull TextInputEditText editPromoCode,
      @NonNull TextInputLayout editPromoCodeLayout, @NonNull TextView enterPromoCodeTitle,
      @NonNull AppBarLayout promoAppBar, @NonNull MaterialToolbar promoToolbar,
      @NonNull Button redeemPromoButton, @NonNull ConstraintLayout redeemPromoScreen,
      @NonNull TextView referralAdviceTittle) {
    this.rootView = rootView;
    this.contentPromo = contentPromo;
    this.editPromoCode = editPromoCode;
    this.editPromoCodeLayout = editPromoCodeLayout;
    this.enterPromoCodeTitle = enterPromoCodeTitle;
    this.promoAppBar = promoAppBar;
    this.promoToolbar = promoToolbar;
    this.redeemPromoButton = redeemPromoButton;
    this.redeemPromoScreen = redeemPromoScreen;
    this.referralAdviceTittle = referralAdviceTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent is passed only so the root receives
    // layout params fit for it.
    View root = inflater.inflate(R.layout.fragment_redeem_promo_code, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one for the root and for
   * redeemPromoScreen.
   */
  @NonNull
  public static FragmentRedeemPromoCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Eight lookups run in order, and the first null breaks out of this block with id naming that
    // view. For instance, if promoAppBar is absent, contentPromo through enterPromoCodeTitle have
    // been found, promoToolbar and the rest are not checked, and the message names promoAppBar.
    missingId: {
      id = R.id.contentPromo;
      ConstraintLayout contentPromo = ViewBindings.findChildViewById(rootView, id);
      if (contentPromo == null) {
        break missingId;
      }

      id = R.id.editPromoCode;
      TextInputEditText editPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (editPromoCode == null) {
        break missingId;
      }

      id = R.id.editPromoCodeLayout;
      TextInputLayout editPromoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPromoCodeLayout == null) {
        break missingId;
      }

      id = R.id.enterPromoCodeTitle;
      TextView enterPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.promoAppBar;
      AppBarLayout promoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (promoAppBar == null) {
        break missingId;
      }

      id = R.id.promoToolbar;
      MaterialToolbar promoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoToolbar == null) {
        break missingId;
      }

      id = R.id.redeemPromoButton;
      Button redeemPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemPromoButton == null) {
        break missingId;
      }

      // The root cast sets no id, so a miss on referral_advice_tittle right after it still reports
      // that id.
      ConstraintLayout redeemPromoScreen = (ConstraintLayout) rootView;

      id = R.id.referral_advice_tittle;
      TextView referralAdviceTittle = ViewBindings.findChildViewById(rootView, id);
      if (referralAdviceTittle == null) {
        break missingId;
      }

      // Only reached once every lookup has returned a view.
      return new FragmentRedeemPromoCodeBinding((ConstraintLayout) rootView, contentPromo,
          editPromoCode, editPromoCodeLayout, enterPromoCodeTitle, promoAppBar, promoToolbar,
          redeemPromoButton, redeemPromoScreen, referralAdviceTittle);
    }
    // Produces a name such as com.belvevex.android:id/promoToolbar so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails binding with a NullPointerException instead of leaving a null field for
    // later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
