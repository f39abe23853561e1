/*
 * Gives typed access to the store card: its icons, store name, schedule and pickup label, plus the
 * root card itself. inflate loads content_store_card and defers to bind. bind resolves the
 * children by id in order and throws a NullPointerException with the resource name of the first
 * one not found. storeInfoCardCardView and getRoot return the same view, because bind uses the
 * cast root for both.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentStoreCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final @NonNull ImageView arrowRightImageView;

  public final @NonNull TextView pickupDetailsLabel;

  public final @NonNull ImageView storeIcon;

  /**
   * Same instance as rootView; bind fills it from the root itself, not from an id lookup.
   */
  @NonNull
  public final MaterialCardView storeInfoCardCardView;

  public final @NonNull TextView storeName;

  public final @NonNull TextView storeSchedule;

  /**
   * Argument order must match the call in bind. The two ImageView parameters, and likewise the two
   * TextView ones, would still compile if swapped, but each field would then hold the wrong view.
   */
  private ContentStoreCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull TextView pickupDetailsLabel,
      @NonNull ImageView storeIcon, @NonNull MaterialCardView storeInfoCardCardView,
      @NonNull TextView storeName, @NonNull TextView storeSchedule) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.pickupDetailsLabel = pickupDetailsLabel;
    this.storeIcon = storeIcon;
    this.storeInfoCardCardView = storeInfoCardCardView;
    this.storeName = storeName;
    this.storeSchedule = storeSchedule;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve; it is attached later only if requested,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_store_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStoreCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.arrow_right_image_view;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.pickupDetailsLabel;
      TextView pickupDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupDetailsLabel == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // The local name storeInfoCard fills the field storeInfoCardCardView. This step does no
      // lookup and leaves id unchanged, but it throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView storeInfoCard = (MaterialCardView) rootView;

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

      return new ContentStoreCardBinding((MaterialCardView) rootView, arrowRightImageView,
          pickupDetailsLabel, storeIcon, storeInfoCard, storeName, storeSchedule);
    }
    // Only a break reaches here, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
