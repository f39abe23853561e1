/*
 * Binds the item_store_v3_list layout, whose root is a CardView, into typed final fields: title
 * and subtitle texts, an accept label, a store icon, an arrow image, a separator, an empty-store
 * view, and a gallery with four image slots. inflate creates the layout and passes its root to
 * bind. bind performs fourteen child lookups in a fixed order, taking the root card by a cast
 * partway through. It returns an instance only when all of them succeed; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemStoreV3ListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acceptLabel;

  @NonNull
  public final ImageView arrowRightImageView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final LinearLayout emptyStoreView;

  /**
   * Typed as FrameLayout; bind assigns it from a lookup of that type.
   */
  @NonNull
  public final FrameLayout galleryLinearLayout;

  @NonNull
  public final LinearLayout galleryView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final View separateView;

  @NonNull
  public final ImageView storeIcon;

  /**
   * The root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView storeItemCartView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemStoreV3ListBinding(@NonNull CardView rootView, @NonNull TextView acceptLabel,
      @NonNull ImageView arrowRightImageView, @NonNull LinearLayout cell,
      @NonNull LinearLayout emptyStoreView, @NonNull FrameLayout galleryLinearLayout,
      @NonNull LinearLayout galleryView, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull View separateView,
      @NonNull ImageView storeIcon, @NonNull CardView storeItemCartView,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptLabel = acceptLabel;
    this.arrowRightImageView = arrowRightImageView;
    this.cell = cell;
    this.emptyStoreView = emptyStoreView;
    this.galleryLinearLayout = galleryLinearLayout;
    this.galleryView = galleryView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.separateView = separateView;
    this.storeIcon = storeIcon;
    this.storeItemCartView = storeItemCartView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreV3ListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreV3ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the CardView root that bind expects, even when a
    // parent is supplied for LayoutParams.
    View root = inflater.inflate(R.layout.item_store_v3_list, parent, false);
    // addView runs on parent, so a true attachToParent with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreV3ListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the shared error path, with id left at the ID being tried.
    missingId: {
      id = R.id.acceptLabel;
      TextView acceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptLabel == null) {
        break missingId;
      }

      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.emptyStoreView;
      LinearLayout emptyStoreView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStoreView == null) {
        break missingId;
      }

      id = R.id.galleryLinearLayout;
      // findChildViewById is generic, so the cast to FrameLayout happens on this assignment. A
      // layout element of another class throws ClassCastException here rather than reaching the
      // missing-ID error.
      FrameLayout galleryLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLinearLayout == null) {
        break missingId;
      }

      id = R.id.galleryView;
      LinearLayout galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // image1 through image4 are four separate required lookups. A layout with fewer slots fails
      // on the first absent one.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = R.id.storeIcon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // The root is not searched as a child, so storeItemCartView comes from a cast of rootView. A
      // root that is not a CardView throws ClassCastException here, after the twelve earlier
      // lookups have passed.
      CardView storeItemCartView = (CardView) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and storeItemCartView are the same CardView, passed once for each field.
      return new ItemStoreV3ListBinding((CardView) rootView, acceptLabel, arrowRightImageView,
          cell, emptyStoreView, galleryLinearLayout, galleryView, image1, image2, image3, image4,
          separateView, storeIcon, storeItemCartView, subTitle, title);
    }
    // Example: if subTitle is absent, every earlier lookup and the cast succeed, id is
    // R.id.subTitle, and the message reads "Missing required view with ID: " followed by the
    // package:id/subTitle form. The title lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
