/*
 * Binds a pickup item card with a MaterialCardView root holding a frozen-pickup container and
 * views for count, image, name, original price, price and pickup date. inflate builds
 * R.layout.item_pickup_item_card and forwards its root to bind, which checks all seven children in
 * a fixed order and builds the binding only if each one is present. Callers then read the views
 * through the public final fields instead of calling findViewById.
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

public final class ItemPickupItemCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout frozenPickupLL;

  @NonNull
  public final TextView itemCountView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemNameView;

  @NonNull
  public final TextView itemOrigPriceView;

  @NonNull
  public final TextView itemPriceView;

  @NonNull
  public final TextView pickupDateView;

  /**
   * Private, so the non-null contract on the fields rests on bind having checked each child before
   * calling it.
   */
  private ItemPickupItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout frozenPickupLL, @NonNull TextView itemCountView,
      @NonNull ImageView itemImageView, @NonNull TextView itemNameView,
      @NonNull TextView itemOrigPriceView, @NonNull TextView itemPriceView,
      @NonNull TextView pickupDateView) {
    this.rootView = rootView;
    this.frozenPickupLL = frozenPickupLL;
    this.itemCountView = itemCountView;
    this.itemImageView = itemImageView;
    this.itemNameView = itemNameView;
    this.itemOrigPriceView = itemOrigPriceView;
    this.itemPriceView = itemPriceView;
    this.pickupDateView = pickupDateView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the card gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached: with attachToRoot true, LayoutInflater returns the parent, and bind
    // would then search and cast the wrong view. The parent still supplies layout params for the
    // card's root.
    View root = inflater.inflate(R.layout.item_pickup_item_card, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The first null among the seven lookups breaks out of this block, so no binding is ever built
    // from a partial set.
    missingId: {
      id = R.id.frozenPickupLL;
      LinearLayout frozenPickupLL = ViewBindings.findChildViewById(rootView, id);
      if (frozenPickupLL == null) {
        break missingId;
      }

      id = R.id.itemCountView;
      TextView itemCountView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountView == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemNameView;
      TextView itemNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameView == null) {
        break missingId;
      }

      id = R.id.itemOrigPriceView;
      TextView itemOrigPriceView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrigPriceView == null) {
        break missingId;
      }

      id = R.id.itemPriceView;
      TextView itemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceView == null) {
        break missingId;
      }

      id = R.id.pickupDateView;
      TextView pickupDateView = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView; the seven children
      // found are passed in constructor order.
      return new ItemPickupItemCardBinding((MaterialCardView) rootView, frozenPickupLL, itemCountView,
          itemImageView, itemNameView, itemOrigPriceView, itemPriceView, pickupDateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with itemPriceView absent, the five earlier lookups succeed, id is
    // R.id.itemPriceView at the break, pickupDateView is never looked up, and the message names
    // itemPriceView only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
