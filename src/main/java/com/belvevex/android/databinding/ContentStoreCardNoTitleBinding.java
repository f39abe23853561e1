/*
 * Typed view access for a store card variant whose binding has no pickup label. Unlike
 * ContentStoreCardBinding, storeInfoCard here is a LinearLayout found inside the root by id, not
 * the root card. Both inflate overloads load content_store_card_no_title and end in bind. bind
 * looks up the children in order and throws a NullPointerException naming the first id not found.
 * The root is cast to MaterialCardView for getRoot.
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

public final class ContentStoreCardNoTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final @NonNull ImageView arrowRightImageView;

  public final @NonNull ImageView storeIcon;

  /**
   * Found by R.id.storeInfoCard, so it is a different view from getRoot(). Code ported from
   * ContentStoreCardBinding must not assume that this field is the root.
   */
  public final @NonNull LinearLayout storeInfoCard;

  public final @NonNull TextView storeName;

  public final @NonNull TextView storeSchedule;

  private ContentStoreCardNoTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull ImageView storeIcon,
      @NonNull LinearLayout storeInfoCard, @NonNull TextView storeName,
      @NonNull TextView storeSchedule) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.storeIcon = storeIcon;
    this.storeInfoCard = storeInfoCard;
    this.storeName = storeName;
    this.storeSchedule = storeSchedule;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStoreCardNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStoreCardNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_store_card_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStoreCardNoTitleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.arrow_right_image_view;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // Here storeInfoCard is a required lookup: if the layout lacks that id, bind throws naming
      // storeInfoCard.
      id = R.id.storeInfoCard;
      LinearLayout storeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoCard == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeSchedule;
      TextView storeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (storeSchedule == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new ContentStoreCardNoTitleBinding((MaterialCardView) rootView, arrowRightImageView,
          storeIcon, storeInfoCard, storeName, storeSchedule);
    }
    // Reached only through a break; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
