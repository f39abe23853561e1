/*
 * Holds typed references to the views of the content_refund_items layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each child by ID in a
 * fixed order and then hands all of them to the private constructor. Binding succeeds only if
 * every looked-up child is present; the first absent one stops it with a NullPointerException
 * naming that resource. The object keeps nothing but final view references, so it stays valid as
 * long as those views do.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.customview.ServiceFeeInfoButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and assigned once in the constructor, so a binding never changes which
 * views it points to; to bind a different view tree, call bind or inflate again to get a new
 * object.
 */
public final class ContentRefundItemsBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same root object here and as refundItems, so both refer to one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardBrand;

  @NonNull
  public final TextView cashBalanceAmount;

  @NonNull
  public final TextView cashEbtUpdatedTittle;

  @NonNull
  public final TextView cashTittle;

  @NonNull
  public final ImageView codeIcon;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divideLineBetweenListAndRefundedAmount;

  @NonNull
  public final LinearLayout ebtCashLL;

  @NonNull
  public final TextView last4ebt;

  @NonNull
  public final TextView lastNumber;

  @NonNull
  public final LinearLayout lytServiceFee;

  @NonNull
  public final TextView orderPaymentHeader;

  @NonNull
  public final LinearLayout referralTittle;

  @NonNull
  public final TextView refundBonusApplied;

  @NonNull
  public final LinearLayout refundBonusAppliedLL;

  @NonNull
  public final TextView refundCashPrice;

  @NonNull
  public final TextView refundCreditsAppliedLabel;

  @NonNull
  public final LinearLayout refundCreditsCardLL;

  @NonNull
  public final TextView refundDetailsLabel;

  @NonNull
  public final LinearLayout refundEbtBalanceSection;

  /**
   * Not found by ID like the other fields: bind assigns the root view itself, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout refundItems;

  @NonNull
  public final RecyclerView refundItemsRecyclerView;

  @NonNull
  public final TextView refundMoneyApplied;

  @NonNull
  public final TextView refundSnapBalanceAmount;

  @NonNull
  public final LinearLayout refundSnapLL;

  @NonNull
  public final TextView refundSnapPrice;

  @NonNull
  public final TextView refundSnapTittle;

  @NonNull
  public final TextView refundTotalAmount;

  @NonNull
  public final LinearLayout refundTotalLL;

  /**
   * Typed as the app's ServiceFeeInfoButton, so the layout element with this ID must be that class
   * or a subclass, or bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final ServiceFeeInfoButton serviceFeeInfoButton;

  @NonNull
  public final TextView snapEbtUpdatedTittle;

  @NonNull
  public final TextView totalRefundTittle;

  @NonNull
  public final TextView tvServiceFeeValue;

  @NonNull
  public final MaterialCardView updatedEbtMCV;

  private ContentRefundItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView cardBrand,
      @NonNull TextView cashBalanceAmount, @NonNull TextView cashEbtUpdatedTittle,
      @NonNull TextView cashTittle, @NonNull ImageView codeIcon,
      @NonNull View divideLineBetweenListAndRefundedAmount, @NonNull LinearLayout ebtCashLL,
      @NonNull TextView last4ebt, @NonNull TextView lastNumber, @NonNull LinearLayout lytServiceFee,
      @NonNull TextView orderPaymentHeader, @NonNull LinearLayout referralTittle,
      @NonNull TextView refundBonusApplied, @NonNull LinearLayout refundBonusAppliedLL,
      @NonNull TextView refundCashPrice, @NonNull TextView refundCreditsAppliedLabel,
      @NonNull LinearLayout refundCreditsCardLL, @NonNull TextView refundDetailsLabel,
      @NonNull LinearLayout refundEbtBalanceSection, @NonNull LinearLayout refundItems,
      @NonNull RecyclerView refundItemsRecyclerView, @NonNull TextView refundMoneyApplied,
      @NonNull TextView refundSnapBalanceAmount, @NonNull LinearLayout refundSnapLL,
      @NonNull TextView refundSnapPrice, @NonNull TextView refundSnapTittle,
      @NonNull TextView refundTotalAmount, @NonNull LinearLayout refundTotalLL,
      @NonNull ServiceFeeInfoButton serviceFeeInfoButton, @NonNull TextView snapEbtUpdatedTittle,
      @NonNull TextView totalRefundTittle, @NonNull TextView tvServiceFeeValue,
      @NonNull MaterialCardView updatedEbtMCV) {
    this.rootView = rootView;
    this.cardBrand = cardBrand;
    this.cashBalanceAmount = cashBalanceAmount;
    this.cashEbtUpdatedTittle = cashEbtUpdatedTittle;
    this.cashTittle = cashTittle;
    this.codeIcon = codeIcon;
    this.divideLineBetweenListAndRefundedAmount = divideLineBetweenListAndRefundedAmount;
    this.ebtCashLL = ebtCashLL;
    this.last4ebt = last4ebt;
    this.lastNumber = lastNumber;
    this.lytServiceFee = lytServiceFee;
    this.orderPaymentHeader = orderPaymentHeader;
    this.referralTittle = referralTittle;
    this.refundBonusApplied = refundBonusApplied;
    this.refundBonusAppliedLL = refundBonusAppliedLL;
    this.refundCashPrice = refundCashPrice;
    this.refundCreditsAppliedLabel = refundCreditsAppliedLabel;
    this.refundCreditsCardLL = refundCreditsCardLL;
    this.refundDetailsLabel = refundDetailsLabel;
    this.refundEbtBalanceSection = refundEbtBalanceSection;
    this.refundItems = refundItems;
    this.refundItemsRecyclerView = refundItemsRecyclerView;
    this.refundMoneyApplied = refundMoneyApplied;
    this.refundSnapBalanceAmount = refundSnapBalanceAmount;
    this.refundSnapLL = refundSnapLL;
    this.refundSnapPrice = refundSnapPrice;
    this.refundSnapTittle = refundSnapTittle;
    this.refundTotalAmount = refundTotalAmount;
    this.refundTotalLL = refundTotalLL;
    this.serviceFeeInfoButton = serviceFeeInfoButton;
    this.snapEbtUpdatedTittle = snapEbtUpdatedTittle;
    this.totalRefundTittle = totalRefundTittle;
    this.tvServiceFeeValue = tvServiceFeeValue;
    this.updatedEbtMCV = updatedEbtMCV;
  }

  /**
   * Returns LinearLayout rather than the plain View that ViewBinding declares, so callers can use
   * LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_* attributes are not resolved against
   * any parent and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ContentRefundItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root; with false, parent may be null and only supplies layout params.
   */
  @NonNull
  public static ContentRefundItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. LayoutInflater
    // returns the parent rather than the new root when it attaches, and bind needs the root; the
    // manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.content_refund_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root LinearLayout of this layout. If it is some other view type, the cast
   * to LinearLayout throws a ClassCastException, but only once all lookups up to that point have
   * succeeded; an earlier missing child ends binding with the NullPointerException instead.
   */
  @NonNull
  public static ContentRefundItemsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported below.
    int id;
    // A break from inside this labeled block skips the return and reaches the throw, with id still
    // holding the ID whose lookup just failed.
    missingId: {
      // Example: if cardBrand is found but cashBalanceAmount is not, id is R.id.cashBalanceAmount
      // when the break runs, so the exception names that resource.
      id = R.id.cardBrand;
      TextView cardBrand = ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.cashBalanceAmount;
      TextView cashBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashBalanceAmount == null) {
        break missingId;
      }

      id = R.id.cashEbtUpdatedTittle;
      TextView cashEbtUpdatedTittle = ViewBindings.findChildViewById(rootView, id);
      if (cashEbtUpdatedTittle == null) {
        break missingId;
      }

      id = R.id.cashTittle;
      TextView cashTittle = ViewBindings.findChildViewById(rootView, id);
      if (cashTittle == null) {
        break missingId;
      }

      // The resource ID is code_icon while the field is codeIcon; lookups must use the ID as
      // written in the layout.
      id = R.id.code_icon;
      ImageView codeIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeIcon == null) {
        break missingId;
      }

      id = R.id.divideLineBetweenListAndRefundedAmount;
      View divideLineBetweenListAndRefundedAmount = ViewBindings.findChildViewById(rootView, id);
      if (divideLineBetweenListAndRefundedAmount == null) {
        break missingId;
      }

      id = R.id.ebtCashLL;
      LinearLayout ebtCashLL = ViewBindings.findChildViewById(rootView, id);
      if (ebtCashLL == null) {
        break missingId;
      }

      id = R.id.last4ebt;
      TextView last4ebt = ViewBindings.findChildViewById(rootView, id);
      if (last4ebt == null) {
        break missingId;
      }

      id = R.id.lastNumber;
      TextView lastNumber = ViewBindings.findChildViewById(rootView, id);
      if (lastNumber == null) {
        break missingId;
      }

      id = R.id.lytServiceFee;
      LinearLayout lytServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceFee == null) {
        break missingId;
      }

      id = R.id.orderPaymentHeader;
      TextView orderPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentHeader == null) {
        break missingId;
      }

      id = R.id.referralTittle;
      LinearLayout referralTittle = ViewBindings.findChildViewById(rootView, id);
      if (referralTittle == null) {
        break missingId;
      }

      id = R.id.refundBonusApplied;
      TextView refundBonusApplied = ViewBindings.findChildViewById(rootView, id);
      if (refundBonusApplied == null) {
        break missingId;
      }

      id = R.id.refundBonusAppliedLL;
      LinearLayout refundBonusAppliedLL = ViewBindings.findChildViewById(rootView, id);
      if (refundBonusAppliedLL == null) {
        break missingId;
      }

      id = R.id.refundCashPrice;
      TextView refundCashPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundCashPrice == null) {
        break missingId;
      }

      id = R.id.refundCreditsAppliedLabel;
      TextView refundCreditsAppliedLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditsAppliedLabel == null) {
        break missingId;
      }

      id = R.id.refundCreditsCardLL;
      LinearLayout refundCreditsCardLL = ViewBindings.findChildViewById(rootView, id);
      if (refundCreditsCardLL == null) {
        break missingId;
      }

      id = R.id.refundDetailsLabel;
      TextView refundDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailsLabel == null) {
        break missingId;
      }

      id = R.id.refundEbtBalanceSection;
      LinearLayout refundEbtBalanceSection = ViewBindings.findChildViewById(rootView, id);
      if (refundEbtBalanceSection == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is the refundItems view, and rootView is
      // @NonNull. id is not updated on this step, so a failure in the next lookup still reports
      // refundItemsRecyclerView correctly, since its id is set before that search.
      LinearLayout refundItems = (LinearLayout) rootView;

      id = R.id.refundItemsRecyclerView;
      // findChildViewById returns whatever view carries the ID, cast to the declared type, so a
      // type mismatch in the layout surfaces as a ClassCastException on the assignment rather than
      // as a null.
      RecyclerView refundItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refundItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.refundMoneyApplied;
      TextView refundMoneyApplied = ViewBindings.findChildViewById(rootView, id);
      if (refundMoneyApplied == null) {
        break missingId;
      }

      id = R.id.refundSnapBalanceAmount;
      TextView refundSnapBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundSnapBalanceAmount == null) {
        break missingId;
      }

      id = R.id.refundSnapLL;
      LinearLayout refundSnapLL = ViewBindings.findChildViewById(rootView, id);
      if (refundSnapLL == null) {
        break missingId;
      }

      id = R.id.refundSnapPrice;
      TextView refundSnapPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundSnapPrice == null) {
        break missingId;
      }

      id = R.id.refundSnapTittle;
      TextView refundSnapTittle = ViewBindings.findChildViewById(rootView, id);
      if (refundSnapTittle == null) {
        break missingId;
      }

      id = R.id.refundTotalAmount;
      TextView refundTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalAmount == null) {
        break missingId;
      }

      id = R.id.refundTotalLL;
      LinearLayout refundTotalLL = ViewBindings.findChildViewById(rootView, id);
      if (refundTotalLL == null) {
        break missingId;
      }

      id = R.id.serviceFeeInfoButton;
      ServiceFeeInfoButton serviceFeeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInfoButton == null) {
        break missingId;
      }

      id = R.id.snapEbtUpdatedTittle;
      TextView snapEbtUpdatedTittle = ViewBindings.findChildViewById(rootView, id);
      if (snapEbtUpdatedTittle == null) {
        break missingId;
      }

      id = R.id.totalRefundTittle;
      TextView totalRefundTittle = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundTittle == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeValue;
      TextView tvServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeValue == null) {
        break missingId;
      }

      id = R.id.updatedEbtMCV;
      // Last lookup; reaching the return below means all 33 child views were found, and the root
      // is the 34th reference.
      MaterialCardView updatedEbtMCV = ViewBindings.findChildViewById(rootView, id);
      if (updatedEbtMCV == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object already
      // passed as refundItems.
      return new ContentRefundItemsBinding((LinearLayout) rootView, cardBrand, cashBalanceAmount,
          cashEbtUpdatedTittle, cashTittle, codeIcon, divideLineBetweenListAndRefundedAmount,
          ebtCashLL, last4ebt, lastNumber, lytServiceFee, orderPaymentHeader, referralTittle,
          refundBonusApplied, refundBonusAppliedLL, refundCashPrice, refundCreditsAppliedLabel,
          refundCreditsCardLL, refundDetailsLabel, refundEbtBalanceSection, refundItems,
          refundItemsRecyclerView, refundMoneyApplied, refundSnapBalanceAmount, refundSnapLL,
          refundSnapPrice, refundSnapTittle, refundTotalAmount, refundTotalLL, serviceFeeInfoButton,
          snapEbtUpdatedTittle, totalRefundTittle, tvServiceFeeValue, updatedEbtMCV);
    }
    // getResourceName turns the numeric ID into its full resource name, giving a readable message
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child ends binding here, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
