/*
 * Turns the order-summary thank-you layout, whose root is a MaterialCardView, into one binding
 * with typed references to its child views. inflate builds the view tree and hands it to bind,
 * which looks up 27 children by id in a fixed order and takes orderSummaryThankYou as the root
 * itself. The first absent id stops the search and is reported by resource name, so a binding is
 * only returned when every field can be set. The constructor just stores what bind found.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentOrderSummaryThankYouBinding implements ViewBinding {

  /**
   * Kept private and typed as MaterialCardView so getRoot returns the card with no cast needed by
   * callers.
   */
  private final MaterialCardView rootView;

  /**
   * Each public view field is final and never null in a constructed binding, because bind throws
   * on any missing id instead of building one.
   */
  public final LinearLayout cashLL;

  /**
   * Typed as plain View, so no widget-specific calls are available through it without a cast.
   */
  public final View divideLine;

  public final LinearLayout newDesignSummary;

  public final LinearLayout newLLTax;

  public final TextView newOrderSubtotalLabel;

  public final LinearLayout newSubtotalLL;

  public final TextView newSubtotalPrice;

  public final TextView newTaxLabel;

  public final TextView newTaxValue;

  public final TextView nonSnapEligibleTittle;

  public final TextView nonSnapTotalPrice;

  /**
   * bind requires both this old-design group and the new-design group, so the layout must contain
   * both.
   */
  public final LinearLayout oldDesignSummary;

  public final TextView oldOrderTotalLabel;

  public final TextView oldReceiptItemsCount;

  public final LinearLayout oldSubtotalLL;

  public final TextView oldTotalPrice;

  public final TextView orderSubtotalLabel;

  public final TextView orderSummaryHeader;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  public final MaterialCardView orderSummaryThankYou;

  public final TextView orderTotalLabel;

  public final TextView receiptItemsCount;

  public final TextView savingAmount;

  public final TextView snapEligibleTittle;

  public final LinearLayout snapLL;

  public final TextView snapTotalPrice;

  public final TextView subtotalPrice;

  /**
   * Only a reference; bind sets no adapter or layout manager on it.
   */
  public final RecyclerView taxRecyclerView;

  public final TextView totalPrice;

  /**
   * Parameters follow the same alphabetical order as the fields; many neighbours are TextViews, so
   * a swapped pair in the call would still compile, which makes keeping call and signature aligned
   * essential.
   */
  private ContentOrderSummaryThankYouBinding(MaterialCardView rootView, LinearLayout cashLL,
      View divideLine, LinearLayout newDesignSummary, LinearLayout newLLTax,
      TextView newOrderSubtotalLabel, LinearLayout newSubtotalLL, TextView newSubtotalPrice,
      TextView newTaxLabel, TextView newTaxValue, TextView nonSnapEligibleTittle,
      TextView nonSnapTotalPrice, LinearLayout oldDesignSummary, TextView oldOrderTotalLabel,
      TextView oldReceiptItemsCount, LinearLayout oldSubtotalLL, TextView oldTotalPrice,
      TextView orderSubtotalLabel, TextView orderSummaryHeader,
      MaterialCardView orderSummaryThankYou, TextView orderTotalLabel, TextView receiptItemsCount,
      TextView savingAmount, TextView snapEligibleTittle, LinearLayout snapLL,
      TextView snapTotalPrice, TextView subtotalPrice, RecyclerView taxRecyclerView,
      TextView totalPrice) {
    this.rootView = rootView;
    this.cashLL = cashLL;
    this.divideLine = divideLine;
    this.newDesignSummary = newDesignSummary;
    this.newLLTax = newLLTax;
    this.newOrderSubtotalLabel = newOrderSubtotalLabel;
    this.newSubtotalLL = newSubtotalLL;
    this.newSubtotalPrice = newSubtotalPrice;
    this.newTaxLabel = newTaxLabel;
    this.newTaxValue = newTaxValue;
    this.nonSnapEligibleTittle = nonSnapEligibleTittle;
    this.nonSnapTotalPrice = nonSnapTotalPrice;
    this.oldDesignSummary = oldDesignSummary;
    this.oldOrderTotalLabel = oldOrderTotalLabel;
    this.oldReceiptItemsCount = oldReceiptItemsCount;
    this.oldSubtotalLL = oldSubtotalLL;
    this.oldTotalPrice = oldTotalPrice;
    this.orderSubtotalLabel = orderSubtotalLabel;
    this.orderSummaryHeader = orderSummaryHeader;
    this.orderSummaryThankYou = orderSummaryThankYou;
    this.orderTotalLabel = orderTotalLabel;
    this.receiptItemsCount = receiptItemsCount;
    this.savingAmount = savingAmount;
    this.snapEligibleTittle = snapEligibleTittle;
    this.snapLL = snapLL;
    this.snapTotalPrice = snapTotalPrice;
    this.subtotalPrice = subtotalPrice;
    this.taxRecyclerView = taxRecyclerView;
    this.totalPrice = totalPrice;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  public static ContentOrderSummaryThankYouBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Entry point for callers hosting the card in a container; it ends in bind just like the
   * one-argument form.
   */
  public static ContentOrderSummaryThankYouBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added after inflation only when it is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_order_summary_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentOrderSummaryThankYouBinding bind(View rootView) {
    int id;
    // Lookups run in the listed order and the first missing id ends the block; for example, if
    // cashLL exists but divideLine does not, id still holds R.id.divideLine when control breaks
    // out, and that name goes into the message.
    missingId: {
      id = R.id.cashLL;
      // findChildViewById returns the view or null; a view found with this id but of another class
      // fails on assignment with a ClassCastException.
      LinearLayout cashLL = ViewBindings.findChildViewById(rootView, id);
      if (cashLL == null) {
        break missingId;
      }

      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.newDesignSummary;
      LinearLayout newDesignSummary = ViewBindings.findChildViewById(rootView, id);
      if (newDesignSummary == null) {
        break missingId;
      }

      id = R.id.newLLTax;
      LinearLayout newLLTax = ViewBindings.findChildViewById(rootView, id);
      if (newLLTax == null) {
        break missingId;
      }

      id = R.id.newOrderSubtotalLabel;
      TextView newOrderSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (newOrderSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.newSubtotalLL;
      LinearLayout newSubtotalLL = ViewBindings.findChildViewById(rootView, id);
      if (newSubtotalLL == null) {
        break missingId;
      }

      id = R.id.newSubtotalPrice;
      TextView newSubtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (newSubtotalPrice == null) {
        break missingId;
      }

      id = R.id.newTaxLabel;
      TextView newTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (newTaxLabel == null) {
        break missingId;
      }

      id = R.id.newTaxValue;
      TextView newTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (newTaxValue == null) {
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

      id = R.id.oldDesignSummary;
      LinearLayout oldDesignSummary = ViewBindings.findChildViewById(rootView, id);
      if (oldDesignSummary == null) {
        break missingId;
      }

      id = R.id.oldOrderTotalLabel;
      TextView oldOrderTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldOrderTotalLabel == null) {
        break missingId;
      }

      id = R.id.oldReceiptItemsCount;
      TextView oldReceiptItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (oldReceiptItemsCount == null) {
        break missingId;
      }

      id = R.id.oldSubtotalLL;
      LinearLayout oldSubtotalLL = ViewBindings.findChildViewById(rootView, id);
      if (oldSubtotalLL == null) {
        break missingId;
      }

      id = R.id.oldTotalPrice;
      TextView oldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldTotalPrice == null) {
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

      // The card is the root itself, so no lookup is needed; a root of another class throws
      // ClassCastException here, after the 18 earlier lookups have passed.
      MaterialCardView orderSummaryThankYou = (MaterialCardView) rootView;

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

      id = R.id.savingAmount;
      TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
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
      // Being 26th in the order, a missing taxRecyclerView is only reported once the 25 earlier
      // lookups have succeeded.
      if (taxRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded, so the constructor never receives a null view.
      return new ContentOrderSummaryThankYouBinding((MaterialCardView) rootView, cashLL, divideLine,
          newDesignSummary, newLLTax, newOrderSubtotalLabel, newSubtotalLL, newSubtotalPrice,
          newTaxLabel, newTaxValue, nonSnapEligibleTittle, nonSnapTotalPrice, oldDesignSummary,
          oldOrderTotalLabel, oldReceiptItemsCount, oldSubtotalLL, oldTotalPrice,
          orderSubtotalLabel, orderSummaryHeader, orderSummaryThankYou, orderTotalLabel,
          receiptItemsCount, savingAmount, snapEligibleTittle, snapLL, snapTotalPrice,
          subtotalPrice, taxRecyclerView, totalPrice);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // exception replaces any partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
