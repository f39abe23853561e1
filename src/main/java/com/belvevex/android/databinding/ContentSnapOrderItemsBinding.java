/*
 * Wraps an inflated order-summary card so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every required child by id, stops at the first one that is absent, and throws with that id's
 * resource name. On success bind hands every view to the private constructor, so a built binding
 * holds no null field. The root must be a MaterialCardView, because bind casts it and getRoot
 * returns it.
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

public final class ContentSnapOrderItemsBinding implements ViewBinding {
  /**
   * Root card passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  public final @NonNull TextView estimatedTaxLebel;

  public final @NonNull TextView estimatedTaxValue;

  public final @NonNull ImageView imgInfo;

  public final @NonNull LinearLayout llEbtSection;

  public final @NonNull LinearLayout llNonSnapEligibleItems;

  public final @NonNull LinearLayout llSnapEligibleItems;

  public final @NonNull LinearLayout llSubtotal;

  public final @NonNull LinearLayout llTax;

  public final @NonNull LinearLayout lytServiceFee;

  public final @NonNull TextView nonSnapEligibleItemsTitle;

  public final @NonNull TextView nonSnapEligibleItemsTotal;

  public final @NonNull RecyclerView nonSnapItemsList;

  public final @NonNull TextView nonSnapItemsTitle;

  public final @NonNull TextView orderTotalItems;

  public final @NonNull TextView orderTotalLabel;

  public final @NonNull TextView savingAmount;

  public final @NonNull LinearLayout savingsLL;

  public final @NonNull ServiceFeeInfoButton serviceFeeInfoButton;

  public final @NonNull TextView snapEligibleItemsTitle;

  public final @NonNull TextView snapEligibleItemsTotal;

  public final @NonNull RecyclerView snapItemsList;

  public final @NonNull TextView snapItemsTitle;

  /**
   * Not found by id: bind sets this to the root view itself, so it is the same object as getRoot()
   * and any change made through one shows through the other.
   */
  @NonNull
  public final MaterialCardView storeInfoCard;

  public final @NonNull TextView subtotalTitle;

  public final @NonNull TextView subtotalTotal;

  public final @NonNull RecyclerView taxRecyclerView;

  public final @NonNull TextView totalPrice;

  public final @NonNull TextView tvServiceFeeTitle;

  public final @NonNull TextView tvServiceFeeValue;

  /**
   * Parameter order differs from the field declaration order: the estimated-tax views, imgInfo and
   * llTax come last. bind calls this positionally, and many parameters share the TextView type, so
   * swapping two arguments still compiles but wires the wrong view to a field. Keep this list and
   * the call in bind in step.
   */
  private ContentSnapOrderItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llEbtSection, @NonNull LinearLayout llNonSnapEligibleItems,
      @NonNull LinearLayout llSnapEligibleItems, @NonNull LinearLayout llSubtotal,
      @NonNull LinearLayout lytServiceFee, @NonNull TextView nonSnapEligibleItemsTitle,
      @NonNull TextView nonSnapEligibleItemsTotal, @NonNull RecyclerView nonSnapItemsList,
      @NonNull TextView nonSnapItemsTitle, @NonNull TextView orderTotalItems,
      @NonNull TextView orderTotalLabel, @NonNull TextView savingAmount,
      @NonNull LinearLayout savingsLL, @NonNull ServiceFeeInfoButton serviceFeeInfoButton,
      @NonNull TextView snapEligibleItemsTitle, @NonNull TextView snapEligibleItemsTotal,
      @NonNull RecyclerView snapItemsList, @NonNull TextView snapItemsTitle,
      @NonNull MaterialCardView storeInfoCard, @NonNull TextView subtotalTitle,
      @NonNull TextView subtotalTotal, @NonNull RecyclerView taxRecyclerView,
      @NonNull TextView totalPrice, @NonNull TextView tvServiceFeeTitle,
      @NonNull TextView tvServiceFeeValue, @NonNull TextView estimatedTaxLebel,
      @NonNull TextView estimatedTaxValue, @NonNull ImageView imgInfo,
      @NonNull LinearLayout llTax) {
    this.rootView = rootView;
    this.llEbtSection = llEbtSection;
    this.llNonSnapEligibleItems = llNonSnapEligibleItems;
    this.llSnapEligibleItems = llSnapEligibleItems;
    this.llSubtotal = llSubtotal;
    this.lytServiceFee = lytServiceFee;
    this.nonSnapEligibleItemsTitle = nonSnapEligibleItemsTitle;
    this.nonSnapEligibleItemsTotal = nonSnapEligibleItemsTotal;
    this.nonSnapItemsList = nonSnapItemsList;
    this.nonSnapItemsTitle = nonSnapItemsTitle;
    this.orderTotalItems = orderTotalItems;
    this.orderTotalLabel = orderTotalLabel;
    this.savingAmount = savingAmount;
    this.savingsLL = savingsLL;
    this.serviceFeeInfoButton = serviceFeeInfoButton;
    this.snapEligibleItemsTitle = snapEligibleItemsTitle;
    this.snapEligibleItemsTotal = snapEligibleItemsTotal;
    this.snapItemsList = snapItemsList;
    this.snapItemsTitle = snapItemsTitle;
    this.storeInfoCard = storeInfoCard;
    this.subtotalTitle = subtotalTitle;
    this.subtotalTotal = subtotalTotal;
    this.taxRecyclerView = taxRecyclerView;
    this.totalPrice = totalPrice;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvServiceFeeValue = tvServiceFeeValue;
    this.estimatedTaxLebel = estimatedTaxLebel;
    this.estimatedTaxValue = estimatedTaxValue;
    this.imgInfo = imgInfo;
    this.llTax = llTax;
  }

  /**
   * Returns the same root view that bind received; this is the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ContentSnapOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false so the root's layout attributes
   * are resolved against the parent's LayoutParams type without attaching it. Attaching, when
   * asked for, is done separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ContentSnapOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_snap_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one made by inflate here. On
   * success it returns a binding whose fields all point into rootView's tree. If any id is absent
   * it throws a NullPointerException that names that id.
   */
  @NonNull
  public static ContentSnapOrderItemsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names it.
    int id;
    // The only normal exit from this block is its return; every break lands on the throw below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.llEbtSection;
      // findChildViewById searches the views under rootView, not rootView itself. Example: if
      // llNonSnapEligibleItems is absent, id equals R.id.llNonSnapEligibleItems at its break and
      // the exception names that entry.
      LinearLayout llEbtSection = ViewBindings.findChildViewById(rootView, id);
      if (llEbtSection == null) {
        break missingId;
      }

      id = R.id.llNonSnapEligibleItems;
      LinearLayout llNonSnapEligibleItems = ViewBindings.findChildViewById(rootView, id);
      if (llNonSnapEligibleItems == null) {
        break missingId;
      }

      id = R.id.llSnapEligibleItems;
      LinearLayout llSnapEligibleItems = ViewBindings.findChildViewById(rootView, id);
      if (llSnapEligibleItems == null) {
        break missingId;
      }

      id = R.id.llSubtotal;
      LinearLayout llSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (llSubtotal == null) {
        break missingId;
      }

      id = R.id.lytServiceFee;
      LinearLayout lytServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceFee == null) {
        break missingId;
      }

      id = R.id.nonSnapEligibleItemsTitle;
      TextView nonSnapEligibleItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapEligibleItemsTitle == null) {
        break missingId;
      }

      id = R.id.nonSnapEligibleItemsTotal;
      TextView nonSnapEligibleItemsTotal = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapEligibleItemsTotal == null) {
        break missingId;
      }

      id = R.id.nonSnapItemsList;
      RecyclerView nonSnapItemsList = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapItemsList == null) {
        break missingId;
      }

      id = R.id.nonSnapItemsTitle;
      TextView nonSnapItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapItemsTitle == null) {
        break missingId;
      }

      id = R.id.orderTotalItems;
      TextView orderTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalItems == null) {
        break missingId;
      }

      id = R.id.orderTotalLabel;
      TextView orderTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalLabel == null) {
        break missingId;
      }

      // Field names do not always match id names: the id saving_amount fills savingAmount and
      // tv_service_fee_value fills tvServiceFeeValue, so search the layout by id, not by field
      // name.
      id = R.id.saving_amount;
      TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
        break missingId;
      }

      id = R.id.savingsLL;
      LinearLayout savingsLL = ViewBindings.findChildViewById(rootView, id);
      if (savingsLL == null) {
        break missingId;
      }

      id = R.id.serviceFeeInfoButton;
      ServiceFeeInfoButton serviceFeeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInfoButton == null) {
        break missingId;
      }

      id = R.id.snapEligibleItemsTitle;
      TextView snapEligibleItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapEligibleItemsTitle == null) {
        break missingId;
      }

      id = R.id.snapEligibleItemsTotal;
      TextView snapEligibleItemsTotal = ViewBindings.findChildViewById(rootView, id);
      if (snapEligibleItemsTotal == null) {
        break missingId;
      }

      id = R.id.snapItemsList;
      RecyclerView snapItemsList = ViewBindings.findChildViewById(rootView, id);
      if (snapItemsList == null) {
        break missingId;
      }

      id = R.id.snapItemsTitle;
      TextView snapItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapItemsTitle == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused as storeInfoCard, so this step cannot break
      // and leaves id unchanged. A root of another type fails here with ClassCastException rather
      // than the missing-view exception.
      MaterialCardView storeInfoCard = (MaterialCardView) rootView;

      id = R.id.subtotalTitle;
      TextView subtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTitle == null) {
        break missingId;
      }

      id = R.id.subtotalTotal;
      TextView subtotalTotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTotal == null) {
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

      id = R.id.tv_service_fee_value;
      TextView tvServiceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeValue == null) {
        break missingId;
      }

      id = R.id.estimatedTaxLebel;
      TextView estimatedTaxLebel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTaxLebel == null) {
        break missingId;
      }

      id = R.id.estimatedTaxValue;
      TextView estimatedTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTaxValue == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast repeats the one made for
      // storeInfoCard, so rootView and storeInfoCard are the same object.
      return new ContentSnapOrderItemsBinding((MaterialCardView) rootView, llEbtSection,
          llNonSnapEligibleItems, llSnapEligibleItems, llSubtotal, lytServiceFee,
          nonSnapEligibleItemsTitle, nonSnapEligibleItemsTotal, nonSnapItemsList, nonSnapItemsTitle,
          orderTotalItems, orderTotalLabel, savingAmount, savingsLL, serviceFeeInfoButton,
          snapEligibleItemsTitle, snapEligibleItemsTotal, snapItemsList, snapItemsTitle,
          storeInfoCard, subtotalTitle, subtotalTotal, taxRecyclerView, totalPrice,
          tvServiceFeeTitle, tvServiceFeeValue, estimatedTaxLebel, estimatedTaxValue, imgInfo,
          llTax);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and only on
    // failure. The thrown type is NullPointerException, so code that handles a missing view must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
