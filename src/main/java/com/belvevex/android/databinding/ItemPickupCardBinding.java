/*
 * Binds a pickup summary card: a CardView root with text views for item quantity, picked-up info
 * and store name. inflate builds R.layout.item_pickup_card and passes its root to bind; bind can
 * also wrap an existing card. The public cardView field and the private root are the same object,
 * so getRoot and cardView are interchangeable.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemPickupCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemsQuantity;

  @NonNull
  public final TextView pickedUpInfo;

  @NonNull
  public final TextView storeName;

  private ItemPickupCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView itemsQuantity, @NonNull TextView pickedUpInfo, @NonNull TextView storeName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemsQuantity = itemsQuantity;
    this.pickedUpInfo = pickedUpInfo;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the card and not the parent; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pickup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set by casting the root before any lookup, since the child search does not include
      // rootView itself; a root that is not a CardView throws ClassCastException here. id is not
      // yet assigned at this point, but every break below follows an assignment, so the throw
      // always has an id to name.
      CardView cardView = (CardView) rootView;

      // The three text views are looked up in order; the first missing one ends the block, and its
      // id is kept for the error.
      id = R.id.itemsQuantity;
      TextView itemsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemsQuantity == null) {
        break missingId;
      }

      id = R.id.pickedUpInfo;
      TextView pickedUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickedUpInfo == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      return new ItemPickupCardBinding((CardView) rootView, cardView, itemsQuantity, pickedUpInfo,
          storeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing storeName yields a message ending in the package:id/storeName
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
