/*
 * Binds an order row whose RelativeLayout root holds a food name, best-before text, frozen and
 * item icons, a summary price container and text views for the per-item price, all-items price and
 * tax mark. inflate builds R.layout.item_order and passes its root to bind; bind can also wrap an
 * existing view. bind looks up all eight children in a fixed order and returns a binding only when
 * every one is found; otherwise it throws, naming the first absent id.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView foodBestBefore;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final ImageView frozenIcon;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout itemsSummaryPrice;

  @NonNull
  public final TextView priceForAllItemsOfCurrentType;

  @NonNull
  public final TextView priceForOneItem;

  @NonNull
  public final TextView taxMark;

  /**
   * Private; instances come only from bind, after each child has been checked non-null.
   */
  private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView foodBestBefore,
      @NonNull TextView foodName, @NonNull ImageView frozenIcon, @NonNull ImageView itemIcon,
      @NonNull LinearLayout itemsSummaryPrice, @NonNull TextView priceForAllItemsOfCurrentType,
      @NonNull TextView priceForOneItem, @NonNull TextView taxMark) {
    this.rootView = rootView;
    this.foodBestBefore = foodBestBefore;
    this.foodName = foodName;
    this.frozenIcon = frozenIcon;
    this.itemIcon = itemIcon;
    this.itemsSummaryPrice = itemsSummaryPrice;
    this.priceForAllItemsOfCurrentType = priceForAllItemsOfCurrentType;
    this.priceForOneItem = priceForOneItem;
    this.taxMark = taxMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the row itself. With true
    // it would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block reports the view that failed.
    int id;
    // The labeled block gives one shared failure path: any break skips the constructor call and
    // lands on the throw.
    missingId: {
      id = R.id.foodBestBefore;
      TextView foodBestBefore = ViewBindings.findChildViewById(rootView, id);
      if (foodBestBefore == null) {
        break missingId;
      }

      id = R.id.foodName;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.frozenIcon;
      ImageView frozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (frozenIcon == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemsSummaryPrice;
      LinearLayout itemsSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemsSummaryPrice == null) {
        break missingId;
      }

      id = R.id.priceForAllItemsOfCurrentType;
      TextView priceForAllItemsOfCurrentType = ViewBindings.findChildViewById(rootView, id);
      if (priceForAllItemsOfCurrentType == null) {
        break missingId;
      }

      id = R.id.priceForOneItem;
      TextView priceForOneItem = ViewBindings.findChildViewById(rootView, id);
      if (priceForOneItem == null) {
        break missingId;
      }

      id = R.id.taxMark;
      TextView taxMark = ViewBindings.findChildViewById(rootView, id);
      if (taxMark == null) {
        break missingId;
      }

      // Argument order must match the private constructor; the two price TextViews are adjacent
      // and share a type, so swapping them would still compile.
      return new ItemOrderBinding((RelativeLayout) rootView, foodBestBefore, foodName, frozenIcon,
          itemIcon, itemsSummaryPrice, priceForAllItemsOfCurrentType, priceForOneItem, taxMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking taxMark passes the first seven lookups, breaks with id equal to
    // R.id.taxMark, and the message ends with package:id/taxMark. Only the first missing view is
    // reported, even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
