/*
 * Binds the item_loyalty_card layout, whose root is a MaterialCardView containing two TextViews
 * and an ImageView. bind finds cardNumber, cardType and deleteButton by id, in that order, and
 * throws with the name of the first one that is missing. cardView is simply the root itself.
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

public final class ItemLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardType;

  /**
   * The same object as rootView, not a nested card, so styling cardView styles the root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Private; bind passes rootView twice, once as the root and once as cardView.
   */
  private ItemLoyaltyCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardNumber,
      @NonNull TextView cardType, @NonNull MaterialCardView cardView,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // cardNumber is checked first, so if it and deleteButton are both missing, the error names
      // cardNumber.
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      // Not found by id, so it has no failure path and never changes id. If the root is not a
      // MaterialCardView, this throws ClassCastException before deleteButton is looked up.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemLoyaltyCardBinding((MaterialCardView) rootView, cardNumber, cardType, cardView,
          deleteButton);
    }
    // id names the lookup that failed: cardNumber, cardType or deleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
