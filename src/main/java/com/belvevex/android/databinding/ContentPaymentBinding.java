/*
 * Gives typed access to the views of the content_payment layout, a MaterialCardView holding
 * payment method, credits, promo and SNAP or cash amounts. The inflate methods and a direct call
 * to bind all produce the binding through bind. bind resolves each child by id in a fixed order
 * and fails on the first one missing. The resulting object only stores references and never reads
 * or changes the views.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only bind can create instances, because the constructor is private. getRoot returns the card
 * that all the fields live under.
 */
public final class ContentPaymentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bonusApplied;

  @NonNull
  public final TextView bonusPromoApplied;

  @NonNull
  public final TextView cardBrand;

  @NonNull
  public final TextView cashPrice;

  @NonNull
  public final TextView cashTittle;

  @NonNull
  public final ImageView codeIcon;

  @NonNull
  public final LinearLayout creditsLL;

  @NonNull
  public final LinearLayout ebtCashLL;

  @NonNull
  public final TextView moneyApplied;

  @NonNull
  public final LinearLayout moneyAppliedLL;

  @NonNull
  public final TextView orderCreditsAppliedLabel;

  @NonNull
  public final TextView orderPaymentHeader;

  @NonNull
  public final TextView orderPromoCodeAppliedLabel;

  /**
   * Filled with the root itself rather than a looked-up child, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView paymentCardView;

  @NonNull
  public final RelativeLayout paymentPromoLayout;

  @NonNull
  public final LinearLayout referralTittle;

  @NonNull
  public final LinearLayout snapLL;

  @NonNull
  public final TextView snapPrice;

  @NonNull
  public final TextView snapTittle;

  /**
   * Arguments are positional, and most share the TextView or LinearLayout type. bind's call must
   * keep exactly this order, because a swap between two same-typed arguments compiles and silently
   * crosses the fields.
   */
  private ContentPaymentBinding(@NonNull MaterialCardView rootView, @NonNull TextView bonusApplied,
      @NonNull TextView bonusPromoApplied, @NonNull TextView cardBrand, @NonNull TextView cashPrice,
      @NonNull TextView cashTittle, @NonNull ImageView codeIcon, @NonNull LinearLayout creditsLL,
      @NonNull LinearLayout ebtCashLL, @NonNull TextView moneyApplied,
      @NonNull LinearLayout moneyAppliedLL, @NonNull TextView orderCreditsAppliedLabel,
      @NonNull TextView orderPaymentHeader, @NonNull TextView orderPromoCodeAppliedLabel,
      @NonNull MaterialCardView paymentCardView, @NonNull RelativeLayout paymentPromoLayout,
      @NonNull LinearLayout referralTittle, @NonNull LinearLayout snapLL,
      @NonNull TextView snapPrice, @NonNull TextView snapTittle) {
    this.rootView = rootView;
    this.bonusApplied = bonusApplied;
    this.bonusPromoApplied = bonusPromoApplied;
    this.cardBrand = cardBrand;
    this.cashPrice = cashPrice;
    this.cashTittle = cashTittle;
    this.codeIcon = codeIcon;
    this.creditsLL = creditsLL;
    this.ebtCashLL = ebtCashLL;
    this.moneyApplied = moneyApplied;
    this.moneyAppliedLL = moneyAppliedLL;
    this.orderCreditsAppliedLabel = orderCreditsAppliedLabel;
    this.orderPaymentHeader = orderPaymentHeader;
    this.orderPromoCodeAppliedLabel = orderPromoCodeAppliedLabel;
    this.paymentCardView = paymentCardView;
    this.paymentPromoLayout = paymentPromoLayout;
    this.referralTittle = referralTittle;
    this.snapLL = snapLL;
    this.snapPrice = snapPrice;
    this.snapTittle = snapTittle;
  }

  /**
   * Returns the card typed as MaterialCardView instead of the interface's View.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root.
   */
  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so the call returns
    // the root itself. Attaching is done separately, just below.
    View root = inflater.inflate(R.layout.content_payment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first lookup that returns null ends the block with id pointing at it. If cardBrand is
    // absent, id equals R.id.cardBrand at the break, and later views such as cashPrice are never
    // checked.
    missingId: {
      id = R.id.bonusApplied;
      TextView bonusApplied = ViewBindings.findChildViewById(rootView, id);
      if (bonusApplied == null) {
        break missingId;
      }

      id = R.id.bonusPromoApplied;
      TextView bonusPromoApplied = ViewBindings.findChildViewById(rootView, id);
      if (bonusPromoApplied == null) {
        break missingId;
      }

      id = R.id.cardBrand;
      TextView cardBrand = ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.cashPrice;
      TextView cashPrice = ViewBindings.findChildViewById(rootView, id);
      if (cashPrice == null) {
        break missingId;
      }

      id = R.id.cashTittle;
      TextView cashTittle = ViewBindings.findChildViewById(rootView, id);
      if (cashTittle == null) {
        break missingId;
      }

      // The layout id is code_icon with an underscore while the field is codeIcon. An error for
      // this view reports the layout's spelling.
      id = R.id.code_icon;
      ImageView codeIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeIcon == null) {
        break missingId;
      }

      id = R.id.creditsLL;
      LinearLayout creditsLL = ViewBindings.findChildViewById(rootView, id);
      if (creditsLL == null) {
        break missingId;
      }

      id = R.id.ebtCashLL;
      LinearLayout ebtCashLL = ViewBindings.findChildViewById(rootView, id);
      if (ebtCashLL == null) {
        break missingId;
      }

      id = R.id.moneyApplied;
      TextView moneyApplied = ViewBindings.findChildViewById(rootView, id);
      if (moneyApplied == null) {
        break missingId;
      }

      id = R.id.moneyAppliedLL;
      LinearLayout moneyAppliedLL = ViewBindings.findChildViewById(rootView, id);
      if (moneyAppliedLL == null) {
        break missingId;
      }

      id = R.id.orderCreditsAppliedLabel;
      TextView orderCreditsAppliedLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditsAppliedLabel == null) {
        break missingId;
      }

      id = R.id.orderPaymentHeader;
      TextView orderPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentHeader == null) {
        break missingId;
      }

      id = R.id.orderPromoCodeAppliedLabel;
      TextView orderPromoCodeAppliedLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderPromoCodeAppliedLabel == null) {
        break missingId;
      }

      // No lookup happens and id is not updated here. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      MaterialCardView paymentCardView = (MaterialCardView) rootView;

      id = R.id.paymentPromoLayout;
      RelativeLayout paymentPromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentPromoLayout == null) {
        break missingId;
      }

      id = R.id.referralTittle;
      LinearLayout referralTittle = ViewBindings.findChildViewById(rootView, id);
      if (referralTittle == null) {
        break missingId;
      }

      id = R.id.snapLL;
      LinearLayout snapLL = ViewBindings.findChildViewById(rootView, id);
      if (snapLL == null) {
        break missingId;
      }

      id = R.id.snapPrice;
      TextView snapPrice = ViewBindings.findChildViewById(rootView, id);
      if (snapPrice == null) {
        break missingId;
      }

      id = R.id.snapTittle;
      TextView snapTittle = ViewBindings.findChildViewById(rootView, id);
      if (snapTittle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice, as rootView and as
      // paymentCardView.
      return new ContentPaymentBinding((MaterialCardView) rootView, bonusApplied, bonusPromoApplied,
          cardBrand, cashPrice, cashTittle, codeIcon, creditsLL, ebtCashLL, moneyApplied,
          moneyAppliedLL, orderCreditsAppliedLabel, orderPaymentHeader, orderPromoCodeAppliedLabel,
          paymentCardView, paymentPromoLayout, referralTittle, snapLL, snapPrice, snapTittle);
    }
    // Only a break reaches this line, so id names the first missing view. getResourceName expands
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no half-filled binding is returned, which keeps every @NonNull field
    // truthful.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
