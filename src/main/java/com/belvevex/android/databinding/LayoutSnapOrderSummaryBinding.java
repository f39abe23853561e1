/*
 * Binds a LinearLayout-rooted layout that holds plain views plus two included layouts, each
 * wrapped in its own binding object. bind looks up the children in order; for each included one it
 * finds the container view first and then passes it to that binding's bind, so a nested binding is
 * built only after its container is found. The inflate overloads inflate the layout and call bind,
 * and the root also serves as the snapOrderSummary field.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class LayoutSnapOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView expandingArrow;

  @NonNull
  public final ContentSnapOrderItemsBinding itemList;

  @NonNull
  public final LinearLayout orderDetailsTitle;

  @NonNull
  public final LinearLayout snapOrderSummary;

  @NonNull
  public final ContentStoreCardNoTitleBinding snapStoreTitle;

  private LayoutSnapOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView expandingArrow,
      @NonNull ContentSnapOrderItemsBinding itemList, @NonNull LinearLayout orderDetailsTitle,
      @NonNull LinearLayout snapOrderSummary, @NonNull ContentStoreCardNoTitleBinding snapStoreTitle) {
    this.rootView = rootView;
    this.content = content;
    this.expandingArrow = expandingArrow;
    this.itemList = itemList;
    this.orderDetailsTitle = orderDetailsTitle;
    this.snapOrderSummary = snapOrderSummary;
    this.snapStoreTitle = snapStoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snap_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnapOrderSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.expandingArrow;
      ImageView expandingArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandingArrow == null) {
        break missingId;
      }

      id = R.id.itemList;
      // This is typed as View because only its presence is checked here; the views inside it are
      // resolved by ContentSnapOrderItemsBinding.bind on the next line.
      View itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      ContentSnapOrderItemsBinding binditemList = ContentSnapOrderItemsBinding.bind(itemList);

      id = R.id.orderDetailsTitle;
      LinearLayout orderDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTitle == null) {
        break missingId;
      }

      // snapOrderSummary is the root itself, so it and getRoot() are the same LinearLayout. A root
      // of another type throws ClassCastException here, before snap_store_title is looked up.
      LinearLayout snapOrderSummary = (LinearLayout) rootView;

      // The resource id is the snake_case snap_store_title while the field is camelCase
      // snapStoreTitle, and a failed lookup here shows the resource name in the message.
      id = R.id.snap_store_title;
      View snapStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapStoreTitle == null) {
        break missingId;
      }
      ContentStoreCardNoTitleBinding binDsnapStoreTitle = ContentStoreCardNoTitleBinding.bind(snapStoreTitle);

      return new LayoutSnapOrderSummaryBinding((LinearLayout) rootView, content, expandingArrow,
          binditemList, orderDetailsTitle, snapOrderSummary, binDsnapStoreTitle);
    }
    // Only a null from a lookup in this method reaches here and sets id for the message; the
    // nested bind calls are not part of this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
