/*
 * Holds typed references to the views of the content_order_summary layout, whose root is a
 * MaterialCardView, so callers can fill in totals, fees and labels without repeated lookups. Both
 * inflate methods end in bind, and callers holding an already inflated tree can call bind
 * directly. bind finds each required child by id, wraps the included divider in its own binding,
 * and hands everything to the private constructor. Every field is final, so the views a binding
 * points to never change once bind returns.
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

/**
 * Instances exist only through bind, because the constructor is private. Implementing ViewBinding
 * lets generic code reach the root through getRoot.
 */
public final class ContentOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it with the same object it stores in
   * orderSummary.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout cashLL;

  @NonNull
  public final View divideLine;

  /**
   * This is not a View but the binding of an included layout. bind builds it from the child whose
   * id is lytDivideLine.
   */
  @NonNull
  public final SectionDividerBinding lytDivideLine;

  @NonNull
  public final LinearLayout lytEbtDetails;

  @NonNull
  public final LinearLayout lytServiceFee;

  @NonNull
  public final LinearLayout lytTaxesDetails;

  @NonNull
  public final LinearLayout newDesignSummary;

  @NonNull
  public final LinearLayout newLLTax;

  @NonNull
  public final LinearLayout newSubtotalLL;

  @NonNull
  public final TextView newSubtotalPrice;

  @NonNull
  public final TextView newTaxValue;

  @NonNull
  public final TextView nonSnapEligibleTittle;

  @NonNull
  public final TextView nonSnapTotalPrice;

  @NonNull
  public final LinearLayout oldDesignLL;

  @NonNull
  public final TextView oldReceiptItemsCount;

  @NonNull
  public final LinearLayout oldSubtotalLL;

  @NonNull
  public final TextView oldTotalPrice;

  @NonNull
  public final TextView orderSubtotalLabel;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same card.
   */
  @NonNull
  public final MaterialCardView orderSummary;

  @NonNull
  public final TextView orderSummeryHeader;

  @NonNull
  public final TextView orderTotalLabel;

  @NonNull
  public final TextView receiptItemsCount;

  @NonNull
  public final TextView savingAmount;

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

  @NonNull
  public final RecyclerView taxRecyclerView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvServiceFeeTitle;

  @NonNull
  public final TextView tvServiceFeeValue;

  @NonNull
  public final TextView tvSubtotalValue;

  /**
   * The parameters follow a different order from the field declarations, and most are TextView or
   * LinearLayout. bind's call must therefore list its arguments in exactly this order. Swapping
   * two arguments of the same type still compiles, but it wires each field to the wrong view.
   */
  private ContentOrderSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout cashLL, @NonNull SectionDividerBinding lytDivideLine,
      @NonNull LinearLayout lytEbtDetails, @NonNull LinearLayout lytServiceFee,
      @NonNull LinearLayout lytTaxesDetails, @NonNull TextView nonSnapEligibleTittle,
      @NonNull TextView nonSnapTotalPrice, @NonNull LinearLayout oldSubtotalLL,
      @NonNull TextView orderSubtotalLabel, @NonNull MaterialCardView orderSummary,
      @NonNull TextView orderSummeryHeader, @NonNull TextView orderTotalLabel,
      @NonNull TextView receiptItemsCount, @NonNull TextView savingAmount,
      @NonNull ServiceFeeInfoButton serviceFeeInfoButton, @NonNull TextView snapEligibleTittle,
      @NonNull LinearLayout snapLL, @NonNull TextView snapTotalPrice,
      @NonNull RecyclerView taxRecyclerView, @NonNull TextView totalPrice,
      @NonNull TextView tvServiceFeeTitle, @NonNull TextView tvServiceFeeValue,
      @NonNull TextView tvSubtotalValue, @NonNull View divideLine,
      @NonNull LinearLayout newDesignSummary, @NonNull LinearLayout newLLTax,
      @NonNull LinearLayout newSubtotalLL, @NonNull TextView newSubtotalPrice,
      @NonNull TextView newTaxValue, @NonNull LinearLayout oldDesignLL,
      @NonNull TextView oldReceiptItemsCount, @NonNull TextView oldTotalPrice,
      @NonNull TextView subtotalPrice) {
    this.rootView = rootView;
    this.cashLL = cashLL;
    this.lytDivideLine = lytDivideLine;
    this.lytEbtDetails = lytEbtDetails;
    this.lytServiceFee = lytServiceFee;
    this.lytTaxesDetails = lytTaxesDetails;
    this.nonSnapEligibleTittle = nonSnapEligibleTittle;
    this.nonSnapTotalPrice = nonSnapTotalPrice;
    this.oldSubtotalLL = oldSubtotalLL;
    this.orderSubtotalLabel = orderSubtotalLabel;
    this.orderSummary = orderSummary;
    this.orderSummeryHeader = orderSummeryHeader;
    this.orderTotalLabel = orderTotalLabel;
    this.receiptItemsCount = receiptItemsCount;
    this.savingAmount = savingAmount;
    this.serviceFeeInfoButton = serviceFeeInfoButton;
    this.snapEligibleTittle = snapEligibleTittle;
    this.snapLL = snapLL;
    this.snapTotalPrice = snapTotalPrice;
    this.taxRecyclerView = taxRecyclerView;
    this.totalPrice = totalPrice;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvServiceFeeValue = tvServiceFeeValue;
    this.tvSubtotalValue = tvSubtotalValue;
    this.divideLine = divideLine;
    this.newDesignSummary = newDesignSummary;
    this.newLLTax = newLLTax;
    this.newSubtotalLL = newSubtotalLL;
    this.newSubtotalPrice = newSubtotalPrice;
    this.newTaxValue = newTaxValue;
    this.oldDesignLL = oldDesignLL;
    this.oldReceiptItemsCount = oldReceiptItemsCount;
    this.oldTotalPrice = oldTotalPrice;
    this.subtotalPrice = subtotalPrice;
  }

  /**
   * Narrows ViewBinding's View return type to MaterialCardView, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater builds no layout params
   * from a container for the root.
   */
  @NonNull
  public static ContentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Passing parent still lets the inflater build
    // matching layout params. With true, inflate would return the parent, and bind would then
    // receive the wrong root.
    View root = inflater.inflate(R.layout.content_order_summary, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id checks on the freshly inflated tree. A layout that lost a required id fails
    // here, with the exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * Returns a new binding on every call for any tree built from this layout. It throws
   * NullPointerException when a required id is absent. It throws ClassCastException when the root
   * is not a MaterialCardView or a found view is not of its declared type.
   */
  @NonNull
  public static ContentOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order and stop at the first failure. Take cashLL present and
    // lytDivideLine absent: id still holds R.id.lytDivideLine at the break, so only that name is
    // reported, even if later views are missing too.
    missingId: {
      id = R.id.cashLL;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to LinearLayout on assignment, so a view of another class under this id
      // throws ClassCastException instead.
      LinearLayout cashLL = ViewBindings.findChildViewById(rootView, id);
      if (cashLL == null) {
        break missingId;
      }

      id = R.id.lytDivideLine;
      View lytDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (lytDivideLine == null) {
        break missingId;
      }
      // The included layout is bound only after its container is known to exist. The lytDivideLine
      // field keeps this result, not the raw view.
      SectionDividerBinding binding_lytDivideLine = SectionDividerBinding.bind(lytDivideLine);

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

      // This step has no lookup and no id update, so it cannot break out. The cast throws if the
      // layout's root is not a MaterialCardView.
      MaterialCardView orderSummary = (MaterialCardView) rootView;

      id = R.id.orderSummeryHeader;
      TextView orderSummeryHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderSummeryHeader == null) {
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

      id = R.id.tvSubtotalValue;
      TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValue == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class under this id is accepted.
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

      id = R.id.newTaxValue;
      TextView newTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (newTaxValue == null) {
        break missingId;
      }

      id = R.id.oldDesignLL;
      LinearLayout oldDesignLL = ViewBindings.findChildViewById(rootView, id);
      if (oldDesignLL == null) {
        break missingId;
      }

      id = R.id.oldReceiptItemsCount;
      TextView oldReceiptItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (oldReceiptItemsCount == null) {
        break missingId;
      }

      id = R.id.oldTotalPrice;
      TextView oldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldTotalPrice == null) {
        break missingId;
      }

      id = R.id.subtotalPrice;
      TextView subtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The first argument is the root again, the same
      // object as orderSummary.
      return new ContentOrderSummaryBinding((MaterialCardView) rootView, cashLL,
          binding_lytDivideLine, lytEbtDetails, lytServiceFee, lytTaxesDetails,
          nonSnapEligibleTittle, nonSnapTotalPrice, oldSubtotalLL, orderSubtotalLabel, orderSummary,
          orderSummeryHeader, orderTotalLabel, receiptItemsCount, savingAmount,
          serviceFeeInfoButton, snapEligibleTittle, snapLL, snapTotalPrice, taxRecyclerView,
          totalPrice, tvServiceFeeTitle, tvServiceFeeValue, tvSubtotalValue, divideLine,
          newDesignSummary, newLLTax, newSubtotalLL, newSubtotalPrice, newTaxValue, oldDesignLL,
          oldReceiptItemsCount, oldTotalPrice, subtotalPrice);
    }
    // Runs only after a break, so id holds the first missing id. getResourceName turns that
    // integer into its full package, type and entry name, so the message names the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every field is @NonNull, so a binding is either complete or never created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
