/*
 * Binds a receipt row whose RelativeLayout root contains an arrow image, an inner cell layout and
 * text views for count, missed items, place, refund status title and time. inflate builds
 * R.layout.item_receipt_view_ref and passes its root to bind; bind may also wrap an existing view.
 * bind resolves the seven children by id in order and returns the binding only when every lookup
 * succeeds.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemReceiptViewRefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * cell is a RelativeLayout found by id under the root, so it is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView missedItems;

  @NonNull
  public final TextView receiptPlace;

  @NonNull
  public final TextView refundStatusTittle;

  @NonNull
  public final TextView time;

  private ItemReceiptViewRefBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cell, @NonNull TextView count, @NonNull TextView missedItems,
      @NonNull TextView receiptPlace, @NonNull TextView refundStatusTittle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cell = cell;
    this.count = count;
    this.missedItems = missedItems;
    this.receiptPlace = receiptPlace;
    this.refundStatusTittle = refundStatusTittle;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptViewRefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptViewRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row itself is returned; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_receipt_view_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptViewRefBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cell;
      RelativeLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The layout ids here use underscores while the fields use camel case, so an error message
      // shows the underscore form, for example missed_items rather than missedItems.
      id = R.id.missed_items;
      TextView missedItems = ViewBindings.findChildViewById(rootView, id);
      if (missedItems == null) {
        break missingId;
      }

      id = R.id.receipt_place;
      TextView receiptPlace = ViewBindings.findChildViewById(rootView, id);
      if (receiptPlace == null) {
        break missingId;
      }

      id = R.id.refund_status_tittle;
      TextView refundStatusTittle = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusTittle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemReceiptViewRefBinding((RelativeLayout) rootView, arrow, cell, count,
          missedItems, receiptPlace, refundStatusTittle, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: for a layout lacking both count and time, the
    // message names count, because count is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
