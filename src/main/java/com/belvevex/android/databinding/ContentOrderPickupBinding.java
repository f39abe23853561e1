/*
 * Binds the content_order_pickup layout, whose root is a MaterialCardView, to typed fields such as
 * arrowRightImageView, orderDate, orderNumber, pickUpView and viewPickUpTittle. inflate builds the
 * tree and hands it to bind. bind looks up those five children in a fixed order, takes
 * storeInfoCard from the root by cast, and constructs the binding only once all are found. The
 * first missing child aborts bind with a NullPointerException naming that view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentOrderPickupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowRightImageView;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout pickUpView;

  /**
   * Same object as rootView: bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final MaterialCardView storeInfoCard;

  @NonNull
  public final TextView viewPickUpTittle;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private ContentOrderPickupBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull TextView orderDate,
      @NonNull TextView orderNumber, @NonNull LinearLayout pickUpView,
      @NonNull MaterialCardView storeInfoCard, @NonNull TextView viewPickUpTittle) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.pickUpView = pickUpView;
    this.storeInfoCard = storeInfoCard;
    this.viewPickUpTittle = viewPickUpTittle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOrderPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOrderPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.content_order_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOrderPickupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when several views are missing the error names arrowRightImageView.
      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.pickUpView;
      LinearLayout pickUpView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpView == null) {
        break missingId;
      }

      // Reached only after the four lookups above succeed. A root of another type throws
      // ClassCastException here instead of a missing-id error.
      MaterialCardView storeInfoCard = (MaterialCardView) rootView;

      id = R.id.viewPickUpTittle;
      TextView viewPickUpTittle = ViewBindings.findChildViewById(rootView, id);
      if (viewPickUpTittle == null) {
        break missingId;
      }

      // The root is cast a second time, so rootView and storeInfoCard are passed the same card.
      return new ContentOrderPickupBinding((MaterialCardView) rootView, arrowRightImageView,
          orderDate, orderNumber, pickUpView, storeInfoCard, viewPickUpTittle);
    }
    // The message carries the full resource name, e.g. "com.belvevex.android:id/orderDate". It
    // is raised as a NullPointerException so no partly bound object escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
