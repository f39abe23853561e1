/*
 * Gives typed, final references to the views of the content_order_confirmation_order_summary
 * layout, so callers use fields instead of looking views up by id. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds each required child in a fixed order, casts
 * the root to MaterialCardView, and only then calls the private constructor. If any lookup returns
 * null, bind throws before an object exists, so every binding it returns has all fields set.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ContentOrderConfirmationOrderSummaryBinding implements ViewBinding {
  /**
   * The outermost card of the inflated layout, returned by getRoot. bind passes the same object
   * for rootOrderConfirmation, so both fields hold one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout cashLL;

  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayout lytEbtDetails;

  @NonNull
  public final LinearLayout lytServiceFee;

  @NonNull
  public final LinearLayout lytTaxesDetails;

  @NonNull
  public final TextView nonSnapEligibleTittle;

  @NonNull
  public final TextView nonSnapTotalPrice;

  @NonNull
  public final LinearLayout oldSubtotalLL;

  @NonNull
  public final TextView orderSubtotalLabel;

  @NonNull
  public final TextView orderSummaryHeader;

  @NonNull
  public final TextView orderTotalLabel;

  @NonNull
  public final TextView receiptItemsCount;

  /**
   * bind does not look this up by id. It takes the root itself, so this field always refers to the
   * same object as rootView.
   */
  @NonNull
  public final MaterialCardView rootOrderConfirmation;

  @NonNull
  public final TextView savingAmount;

  /**
   * A project view type. The generic lookup result is assigned to this type in bind, so a view
   * with this id of another class fails there with ClassCastException.
   */
  @NonNull
  public final ServiceFeeInfoButton serviceFeeInfoButton;

  @NonNull
  public final TextView snapEligibleTittle;

  @NonNull
  public final LinearLayout snapLL;

  @NonNull
  public final TextView snapTotalPrice;

  @NonNull
  public final TextView subtotalPrice;

  /**
   * Only the view is bound. This class sets no adapter on it; that is left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView taxRecyclerView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvServiceFeeTitle;

  @NonNull
  public final TextView tvServiceFeeValue;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. The first
   * argument is the root card, and the rest follow the field order.
   */
  private ContentOrderConfirmationOrderSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout cashLL, @NonNull View divideLine, @NonNull LinearLayout lytEbtDetails,
      @NonNull LinearLayout lytServiceFee, @NonNull LinearLayout lytTaxesDetails,
      @NonNull TextView nonSnapEligibleTittle, @NonNull TextView nonSnapTotalPrice,
      @NonNull LinearLayout oldSubtotalLL, @NonNull TextView orderSubtotalLabel,
      @NonNull TextView orderSummaryHeader, @NonNull TextView orderTotalLabel,
      @NonNull TextView receiptItemsCount, @NonNull MaterialCardView rootOrderConfirmation,
      @NonNull TextView savingAmount, @NonNull ServiceFeeInfoButton serviceFeeInfoButton,
      @NonNull TextView snapEligibleTittle, @NonNull LinearLayout snapLL,
      @NonNull TextView snapTotalPrice, @NonNull TextView subtotalPrice,
      @NonNull RecyclerView taxRecyclerView, @NonNull TextView totalPrice,
      @NonNull TextView tvServiceFeeTitle, @NonNull TextView tvServiceFeeValue) {
    this.rootView = rootView;
    this.cashLL = cashLL;
    this.divideLine = divideLine;
    this.lytEbtDetails = lytEbtDetails;
    this.lytServiceFee = lytServiceFee;
    this.lytTaxesDetails = lytTaxesDetails;
    this.nonSnapEligibleTittle = nonSnapEligibleTittle;
    this.nonSnapTotalPrice = nonSnapTotalPrice;
    this.oldSubtotalLL = oldSubtotalLL;
    this.orderSubtotalLabel = orderSubtotalLabel;
    this.orderSummaryHeader = orderSummaryHeader;
    this.orderTotalLabel = orderTotalLabel;
    this.receiptItemsCount = receiptItemsCount;
    this.rootOrderConfirmation = rootOrderConfirmation;
    this.savingAmount = savingAmount;
    this.serviceFeeInfoButton = serviceFeeInfoButton;
    this.snapEligibleTittle = snapEligibleTittle;
    this.snapLL = snapLL;
    this.snapTotalPrice = snapTotalPrice;
    this.subtotalPrice = subtotalPrice;
    this.taxRecyclerView = taxRecyclerView;
    this.totalPrice = totalPrice;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvServiceFeeValue = tvServiceFeeValue;
  }

  /**
   * Returns the outermost view, which is what a caller attaches to a container or sets as content.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ContentOrderConfirmationOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ContentOrderConfirmationOrderSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // yet still return the layout root. With true it would return the parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.content_order_confirmation_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as a NullPointerException from bind, after the tree has
    // already been inflated and possibly added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentOrderConfirmationOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step sets id before its lookup, so on a break id names the view that failed. For
    // example, if cashLL is found but divideLine is not, id is R.id.divideLine when the block is
    // left.
    missingId: {
      id = R.id.cashLL;
      LinearLayout cashLL = ViewBindings.findChildViewById(rootView, id);
      if (cashLL == null) {
        break missingId;
      }

      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.lytEbtDetails;
      LinearLayout lytEbtDetails = ViewBindings.findChildViewById(rootView, id);
      if (lytEbtDetails == null) {
        break missingId;
      }

      id = R.id.lytServiceFee;
      LinearLayout lytServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceFee == null) {
        break missingId;
      }

      id = R.id.lytTaxesDetails;
      LinearLayout lytTaxesDetails = ViewBindings.findChildViewById(rootView, id);
      if (lytTaxesDetails == null) {
        break missingId;
      }

      id = R.id.nonSnapEligibleTittle;
      TextView nonSnapEligibleTittle = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapEligibleTittle == null) {
        break missingId;
      }

      id = R.id.nonSnapTotalPrice;
      TextView nonSnapTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapTotalPrice == null) {
        break missingId;
      }

      id = R.id.oldSubtotalLL;
      LinearLayout oldSubtotalLL = ViewBindings.findChildViewById(rootView, id);
      if (oldSubtotalLL == null) {
        break missingId;
      }

      id = R.id.orderSubtotalLabel;
      TextView orderSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.orderSummaryHeader;
      TextView orderSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryHeader == null) {
        break missingId;
      }

      id = R.id.orderTotalLabel;
      TextView orderTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalLabel == null) {
        break missingId;
      }

      id = R.id.receiptItemsCount;
      TextView receiptItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (receiptItemsCount == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type fails here with
      // ClassCastException, after the lookups above have succeeded and before savingAmount is
      // checked.
      MaterialCardView rootOrderConfirmation = (MaterialCardView) rootView;

      id = R.id.savingAmount;
      TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
        break missingId;
      }

      id = R.id.serviceFeeInfoButton;
      ServiceFeeInfoButton serviceFeeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInfoButton == null) {
        break missingId;
      }

      id = R.id.snapEligibleTittle;
      TextView snapEligibleTittle = ViewBindings.findChildViewById(rootView, id);
      if (snapEligibleTittle == null) {
        break missingId;
      }

      id = R.id.snapLL;
      LinearLayout snapLL = ViewBindings.findChildViewById(rootView, id);
      if (snapLL == null) {
        break missingId;
      }

      id = R.id.snapTotalPrice;
      TextView snapTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (snapTotalPrice == null) {
        break missingId;
      }

      id = R.id.subtotalPrice;
      TextView subtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPrice == null) {
        break missingId;
      }

      id = R.id.taxRecyclerView;
      RecyclerView taxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taxRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeTitle;
      TextView tvServiceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceFeeValue;
      TextView tvServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeValue == null) {
        break missingId;
      }

      // rootOrderConfirmation is passed twice: once as the private root and once as the public
      // field of the same name.
      return new ContentOrderConfirmationOrderSummaryBinding(rootOrderConfirmation, cashLL,
          divideLine, lytEbtDetails, lytServiceFee, lytTaxesDetails, nonSnapEligibleTittle,
          nonSnapTotalPrice, oldSubtotalLL, orderSubtotalLabel, orderSummaryHeader, orderTotalLabel,
          receiptItemsCount, rootOrderConfirmation, savingAmount, serviceFeeInfoButton,
          snapEligibleTittle, snapLL, snapTotalPrice, subtotalPrice, taxRecyclerView, totalPrice,
          tvServiceFeeTitle, tvServiceFeeValue);
    }
    // getResourceName gives the full resource name, e.g. "com.belvevex.android:id/cashLL",
    // which is clearer than the raw int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later ones are never checked, so
    // restoring one id in the layout may expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
