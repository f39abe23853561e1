/*
 * Binds the content_order_items layout, a MaterialCardView root holding a label and a
 * RecyclerView, to typed fields. inflate builds the tree and calls bind. bind checks both child
 * ids in order and casts the root before constructing the binding, throwing with the resource name
 * of the first missing child.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentOrderItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView orderDetailsLabel;

  /**
   * Filled from the root itself rather than a child lookup, so it is the same object as rootView.
   */
  @NonNull
  public final MaterialCardView orderItems;

  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  private ContentOrderItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView orderDetailsLabel, @NonNull MaterialCardView orderItems,
      @NonNull RecyclerView orderItemsRecyclerView) {
    this.rootView = rootView;
    this.orderDetailsLabel = orderDetailsLabel;
    this.orderItems = orderItems;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated card detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. Attaching
    // happens below only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.content_order_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.orderDetailsLabel;
      TextView orderDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLabel == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException, after
      // orderDetailsLabel was found but before orderItemsRecyclerView is checked.
      MaterialCardView orderItems = (MaterialCardView) rootView;

      id = R.id.orderItemsRecyclerView;
      RecyclerView orderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      // rootView is cast again here, so the private root and orderItems end up as the same card.
      return new ContentOrderItemsBinding((MaterialCardView) rootView, orderDetailsLabel,
          orderItems, orderItemsRecyclerView);
    }
    // Names the missing view by resource name, e.g.
    // "com.belvevex.android:id/orderDetailsLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
