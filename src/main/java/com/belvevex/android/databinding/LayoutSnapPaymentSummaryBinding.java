/*
 * Wraps the inflated layout_snap_payment_summary view tree and holds direct references to its
 * named views and its root. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind on a view they already have. bind resolves every required id once, up front,
 * so later code can read the public fields instead of calling findViewById again. If any id is
 * absent, the whole bind fails rather than returning a partly filled object. All fields are final
 * and are set only in the private constructor.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSnapPaymentSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as snapPaymentSummary, so both refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chargedToCard;

  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final LinearLayout creditsApplied;

  @NonNull
  public final TextView creditsAppliedTitle;

  @NonNull
  public final LinearLayout ebtCashApplied;

  @NonNull
  public final ImageView expandingArrow;

  @NonNull
  public final LinearLayout paymentSummaryTitle;

  @NonNull
  public final LinearLayout promoApplied;

  @NonNull
  public final TextView promoAppliedTitle;

  @NonNull
  public final TextView psChargeToPaymentCardTitle;

  @NonNull
  public final TextView psChargeToPaymentCardValue;

  @NonNull
  public final TextView psCreditsApplied;

  @NonNull
  public final TextView psEbtCashTitle;

  @NonNull
  public final TextView psEbtCashValue;

  @NonNull
  public final TextView psPromoApplied;

  @NonNull
  public final TextView psSnapEbtTitle;

  @NonNull
  public final TextView psSnapEbtValue;

  @NonNull
  public final LinearLayout snapApplied;

  /**
   * Not looked up by id: bind assigns it the root cast to LinearLayout, so it and getRoot() return
   * the same instance.
   */
  @NonNull
  public final LinearLayout snapPaymentSummary;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LayoutSnapPaymentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chargedToCard, @NonNull MaterialCardView content,
      @NonNull LinearLayout creditsApplied, @NonNull TextView creditsAppliedTitle,
      @NonNull LinearLayout ebtCashApplied, @NonNull ImageView expandingArrow,
      @NonNull LinearLayout paymentSummaryTitle, @NonNull LinearLayout promoApplied,
      @NonNull TextView promoAppliedTitle, @NonNull TextView psChargeToPaymentCardTitle,
      @NonNull TextView psChargeToPaymentCardValue, @NonNull TextView psCreditsApplied,
      @NonNull TextView psEbtCashTitle, @NonNull TextView psEbtCashValue,
      @NonNull TextView psPromoApplied, @NonNull TextView psSnapEbtTitle,
      @NonNull TextView psSnapEbtValue, @NonNull LinearLayout snapApplied,
      @NonNull LinearLayout snapPaymentSummary) {
    this.rootView = rootView;
    this.chargedToCard = chargedToCard;
    this.content = content;
    this.creditsApplied = creditsApplied;
    this.creditsAppliedTitle = creditsAppliedTitle;
    this.ebtCashApplied = ebtCashApplied;
    this.expandingArrow = expandingArrow;
    this.paymentSummaryTitle = paymentSummaryTitle;
    this.promoApplied = promoApplied;
    this.promoAppliedTitle = promoAppliedTitle;
    this.psChargeToPaymentCardTitle = psChargeToPaymentCardTitle;
    this.psChargeToPaymentCardValue = psChargeToPaymentCardValue;
    this.psCreditsApplied = psCreditsApplied;
    this.psEbtCashTitle = psEbtCashTitle;
    this.psEbtCashValue = psEbtCashValue;
    this.psPromoApplied = psPromoApplied;
    this.psSnapEbtTitle = psSnapEbtTitle;
    this.psSnapEbtValue = psSnapEbtValue;
    this.snapApplied = snapApplied;
    this.snapPaymentSummary = snapPaymentSummary;
  }

  /**
   * This is the outermost view of the layout, which a caller must add to a hierarchy itself when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params from a parent, so the
   * caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayoutSnapPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so bind receives
   * the layout's own root rather than parent. Parent is still passed so the inflater can create
   * fitting layout params. When attachToParent is true, parent must be non-null or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static LayoutSnapPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snap_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a check fails and breaks out of the
   * labeled block, id still names the missing view. Checks run in field order and the first
   * absence wins: if both content and promoApplied are missing, only content is reported.
   */
  @NonNull
  public static LayoutSnapPaymentSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chargedToCard;
      LinearLayout chargedToCard = ViewBindings.findChildViewById(rootView, id);
      if (chargedToCard == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.creditsApplied;
      LinearLayout creditsApplied = ViewBindings.findChildViewById(rootView, id);
      if (creditsApplied == null) {
        break missingId;
      }

      id = R.id.creditsAppliedTitle;
      TextView creditsAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditsAppliedTitle == null) {
        break missingId;
      }

      id = R.id.ebtCashApplied;
      LinearLayout ebtCashApplied = ViewBindings.findChildViewById(rootView, id);
      if (ebtCashApplied == null) {
        break missingId;
      }

      id = R.id.expandingArrow;
      ImageView expandingArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandingArrow == null) {
        break missingId;
      }

      id = R.id.paymentSummaryTitle;
      LinearLayout paymentSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryTitle == null) {
        break missingId;
      }

      id = R.id.promoApplied;
      LinearLayout promoApplied = ViewBindings.findChildViewById(rootView, id);
      if (promoApplied == null) {
        break missingId;
      }

      id = R.id.promoAppliedTitle;
      TextView promoAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoAppliedTitle == null) {
        break missingId;
      }

      id = R.id.psChargeToPaymentCardTitle;
      TextView psChargeToPaymentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (psChargeToPaymentCardTitle == null) {
        break missingId;
      }

      id = R.id.psChargeToPaymentCardValue;
      TextView psChargeToPaymentCardValue = ViewBindings.findChildViewById(rootView, id);
      if (psChargeToPaymentCardValue == null) {
        break missingId;
      }

      id = R.id.psCreditsApplied;
      TextView psCreditsApplied = ViewBindings.findChildViewById(rootView, id);
      if (psCreditsApplied == null) {
        break missingId;
      }

      id = R.id.psEbtCashTitle;
      TextView psEbtCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (psEbtCashTitle == null) {
        break missingId;
      }

      id = R.id.psEbtCashValue;
      TextView psEbtCashValue = ViewBindings.findChildViewById(rootView, id);
      if (psEbtCashValue == null) {
        break missingId;
      }

      id = R.id.psPromoApplied;
      TextView psPromoApplied = ViewBindings.findChildViewById(rootView, id);
      if (psPromoApplied == null) {
        break missingId;
      }

      id = R.id.psSnapEbtTitle;
      TextView psSnapEbtTitle = ViewBindings.findChildViewById(rootView, id);
      if (psSnapEbtTitle == null) {
        break missingId;
      }

      id = R.id.psSnapEbtValue;
      TextView psSnapEbtValue = ViewBindings.findChildViewById(rootView, id);
      if (psSnapEbtValue == null) {
        break missingId;
      }

      id = R.id.snapApplied;
      LinearLayout snapApplied = ViewBindings.findChildViewById(rootView, id);
      if (snapApplied == null) {
        break missingId;
      }

      // The root itself serves as snapPaymentSummary, so it is cast rather than looked up; this
      // throws ClassCastException if the bound view is not a LinearLayout.
      LinearLayout snapPaymentSummary = (LinearLayout) rootView;

      return new LayoutSnapPaymentSummaryBinding((LinearLayout) rootView, chargedToCard, content,
          creditsApplied, creditsAppliedTitle, ebtCashApplied, expandingArrow, paymentSummaryTitle,
          promoApplied, promoAppliedTitle, psChargeToPaymentCardTitle, psChargeToPaymentCardValue,
          psCreditsApplied, psEbtCashTitle, psEbtCashValue, psPromoApplied, psSnapEbtTitle,
          psSnapEbtValue, snapApplied, snapPaymentSummary);
    }
    // Reached only through a break, after id was set to the lookup that returned null; the id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
