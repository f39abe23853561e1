/*
 * Binds the item_receipt_view layout: a RelativeLayout root containing an inner RelativeLayout
 * cell, an arrow image and four TextViews. The inflate overloads build the tree and pass its root
 * to bind. bind looks up all six children by id in a fixed order and throws NullPointerException
 * naming the first one that is absent. Because fields are final, a new binding is needed to refer
 * to a different tree.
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

public final class ItemReceiptViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Found by id under the root, so it is a separate view from rootView even though both are
   * RelativeLayouts.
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
  public final TextView time;

  /**
   * Private; bind passes the four TextViews in the declared order. Since they share a type,
   * swapping two of them would still compile but bind the wrong views.
   */
  private ItemReceiptViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cell, @NonNull TextView count, @NonNull TextView missedItems,
      @NonNull TextView receiptPlace, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cell = cell;
    this.count = count;
    this.missedItems = missedItems;
    this.receiptPlace = receiptPlace;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done during inflation. When attachToParent is true, the next step adds
    // the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_receipt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Lookups run arrow, cell, count, missedItems, receiptPlace, time. A break skips to the throw,
    // so if count and time are both missing, count is reported.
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

      id = R.id.missedItems;
      TextView missedItems = ViewBindings.findChildViewById(rootView, id);
      if (missedItems == null) {
        break missingId;
      }

      id = R.id.receiptPlace;
      TextView receiptPlace = ViewBindings.findChildViewById(rootView, id);
      if (receiptPlace == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this throws ClassCastException after all six lookups
      // have succeeded.
      return new ItemReceiptViewBinding((RelativeLayout) rootView, arrow, cell, count, missedItems,
          receiptPlace, time);
    }
    // id still holds the failed lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
