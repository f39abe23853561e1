/*
 * Binds the layout_order_details layout into ten typed view fields plus its CoordinatorLayout
 * root. Both inflate methods build the tree and pass its root to bind. bind looks up the nine
 * child views one at a time in field order and stops at the first one that is absent, so a layout
 * missing several views reports only the earliest in that order. The ordersView field is the root
 * itself, so the layout's root must be a CoordinatorLayout. The binding has no other state, so
 * each call to bind or inflate returns a new, separate object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class LayoutOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView direction;

  @NonNull
  public final ImageView initCircle;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final LinearLayout orderInfoView;

  @NonNull
  public final CoordinatorLayout ordersView;

  @NonNull
  public final TextView pickedUpInfo;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView storeDetails;

  @NonNull
  public final TextView storeName;

  /**
   * Private, so every instance comes from bind, after each view has been found and checked for
   * null.
   */
  private LayoutOrderDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView date,
      @NonNull TextView direction, @NonNull ImageView initCircle, @NonNull RelativeLayout line,
      @NonNull LinearLayout orderInfoView, @NonNull CoordinatorLayout ordersView,
      @NonNull TextView pickedUpInfo, @NonNull RecyclerView recyclerViewItems,
      @NonNull TextView storeDetails, @NonNull TextView storeName) {
    this.rootView = rootView;
    this.date = date;
    this.direction = direction;
    this.initCircle = initCircle;
    this.line = line;
    this.orderInfoView = orderInfoView;
    this.ordersView = ordersView;
    this.pickedUpInfo = pickedUpInfo;
    this.recyclerViewItems = recyclerViewItems;
    this.storeDetails = storeDetails;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the inflated layout and not the
    // parent. The view is then added only when asked. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Every lookup sets id before it searches, so a break leaves id as the id that was not found.
    // The error below needs that id.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      // The ids here are used exactly as the layout declares them. They mix camelCase with the
      // snake_case ids used in the other layouts.
      id = R.id.initCircle;
      ImageView initCircle = ViewBindings.findChildViewById(rootView, id);
      if (initCircle == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.orderInfoView;
      LinearLayout orderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoView == null) {
        break missingId;
      }

      // ordersView is the root cast to its type, not a lookup, so it has no null check. The cast
      // fails with ClassCastException if the root is some other kind of view.
      CoordinatorLayout ordersView = (CoordinatorLayout) rootView;

      id = R.id.pickedUpInfo;
      TextView pickedUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickedUpInfo == null) {
        break missingId;
      }

      id = R.id.recyclerViewItems;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.storeDetails;
      TextView storeDetails = ViewBindings.findChildViewById(rootView, id);
      if (storeDetails == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ordersView, so getRoot() and
      // ordersView refer to the same object.
      return new LayoutOrderDetailsBinding((CoordinatorLayout) rootView, date, direction, initCircle,
          line, orderInfoView, ordersView, pickedUpInfo, recyclerViewItems, storeDetails, storeName);
    }
    // Turns the numeric id into its resource name for the message, for example the name of the
    // recyclerViewItems id if that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
