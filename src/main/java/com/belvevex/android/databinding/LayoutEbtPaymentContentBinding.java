/*
 * Binds a layout whose root is a MaterialCardView and which holds text views, two PriceEditText
 * inputs and two LinearLayout rows, keeping each in a final field. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up thirteen children in a fixed order and
 * fails on the first one absent. LayoutSnapPaymentMethodBinding also calls this bind on its
 * contentEbtBalance child, so changing these ids or the root type affects both layouts.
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
import com.belvevex.android.customview.PriceEditText;
import com.google.android.material.card.MaterialCardView;

public final class LayoutEbtPaymentContentBinding implements ViewBinding {
  /**
   * This is the same object as ebtContentCard; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cashBalance;

  @NonNull
  public final TextView cashBalanceTitle;

  @NonNull
  public final TextView ebtCardShortedNumber;

  @NonNull
  public final PriceEditText ebtCashInput;

  /**
   * This is not looked up as a child: bind assigns it the root view itself.
   */
  @NonNull
  public final MaterialCardView ebtContentCard;

  @NonNull
  public final TextView payByCashDollar;

  @NonNull
  public final LinearLayout payByCashLayout;

  @NonNull
  public final TextView payByCashTitle;

  @NonNull
  public final TextView payBySnapDollar;

  @NonNull
  public final LinearLayout payBySnapLayout;

  @NonNull
  public final TextView payBySnapTitle;

  @NonNull
  public final TextView snapBalance;

  @NonNull
  public final TextView snapBalanceTitle;

  @NonNull
  public final PriceEditText snapEbtInput;

  private LayoutEbtPaymentContentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cashBalance, @NonNull TextView cashBalanceTitle,
      @NonNull TextView ebtCardShortedNumber, @NonNull PriceEditText ebtCashInput,
      @NonNull MaterialCardView ebtContentCard, @NonNull TextView payByCashDollar,
      @NonNull LinearLayout payByCashLayout, @NonNull TextView payByCashTitle,
      @NonNull TextView payBySnapDollar, @NonNull LinearLayout payBySnapLayout,
      @NonNull TextView payBySnapTitle, @NonNull TextView snapBalance,
      @NonNull TextView snapBalanceTitle, @NonNull PriceEditText snapEbtInput) {
    this.rootView = rootView;
    this.cashBalance = cashBalance;
    this.cashBalanceTitle = cashBalanceTitle;
    this.ebtCardShortedNumber = ebtCardShortedNumber;
    this.ebtCashInput = ebtCashInput;
    this.ebtContentCard = ebtContentCard;
    this.payByCashDollar = payByCashDollar;
    this.payByCashLayout = payByCashLayout;
    this.payByCashTitle = payByCashTitle;
    this.payBySnapDollar = payBySnapDollar;
    this.payBySnapLayout = payBySnapLayout;
    this.payBySnapTitle = payBySnapTitle;
    this.snapBalance = snapBalance;
    this.snapBalanceTitle = snapBalanceTitle;
    this.snapEbtInput = snapEbtInput;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEbtPaymentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEbtPaymentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation, and the addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ebt_payment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEbtPaymentContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the written order, so if both cashBalance and snapBalance are missing, the
      // error names cashBalance, the first one checked.
      id = R.id.cashBalance;
      TextView cashBalance = ViewBindings.findChildViewById(rootView, id);
      if (cashBalance == null) {
        break missingId;
      }

      id = R.id.cashBalanceTitle;
      TextView cashBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashBalanceTitle == null) {
        break missingId;
      }

      id = R.id.ebtCardShortedNumber;
      TextView ebtCardShortedNumber = ViewBindings.findChildViewById(rootView, id);
      if (ebtCardShortedNumber == null) {
        break missingId;
      }

      // The lookup's generic result is checked against PriceEditText on assignment, so a view with
      // this id but another type fails with ClassCastException rather than the missing-view error.
      id = R.id.ebtCashInput;
      PriceEditText ebtCashInput = ViewBindings.findChildViewById(rootView, id);
      if (ebtCashInput == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a MaterialCardView
      // throws ClassCastException even when every later child exists. The step sets no id, so id
      // stays R.id.ebtCashInput.
      MaterialCardView ebtContentCard = (MaterialCardView) rootView;

      id = R.id.payByCashDollar;
      TextView payByCashDollar = ViewBindings.findChildViewById(rootView, id);
      if (payByCashDollar == null) {
        break missingId;
      }

      id = R.id.payByCashLayout;
      LinearLayout payByCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (payByCashLayout == null) {
        break missingId;
      }

      id = R.id.payByCashTitle;
      TextView payByCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (payByCashTitle == null) {
        break missingId;
      }

      id = R.id.payBySnapDollar;
      TextView payBySnapDollar = ViewBindings.findChildViewById(rootView, id);
      if (payBySnapDollar == null) {
        break missingId;
      }

      id = R.id.payBySnapLayout;
      LinearLayout payBySnapLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBySnapLayout == null) {
        break missingId;
      }

      id = R.id.payBySnapTitle;
      TextView payBySnapTitle = ViewBindings.findChildViewById(rootView, id);
      if (payBySnapTitle == null) {
        break missingId;
      }

      id = R.id.snapBalance;
      TextView snapBalance = ViewBindings.findChildViewById(rootView, id);
      if (snapBalance == null) {
        break missingId;
      }

      id = R.id.snapBalanceTitle;
      TextView snapBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapBalanceTitle == null) {
        break missingId;
      }

      id = R.id.snapEbtInput;
      PriceEditText snapEbtInput = ViewBindings.findChildViewById(rootView, id);
      if (snapEbtInput == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and ebtContentCard end up
      // referring to the same card.
      return new LayoutEbtPaymentContentBinding((MaterialCardView) rootView, cashBalance,
          cashBalanceTitle, ebtCardShortedNumber, ebtCashInput, ebtContentCard, payByCashDollar,
          payByCashLayout, payByCashTitle, payBySnapDollar, payBySnapLayout, payBySnapTitle,
          snapBalance, snapBalanceTitle, snapEbtInput);
    }
    // For a missing snapEbtInput the message reads "Missing required view with ID:
    // com.belvevex.android:id/snapEbtInput", since getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
