/*
 * Binds one payment-card row: three text views, a delete icon, and the MaterialCardView that is
 * the row's root. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up the children in order and either returns a complete binding or throws, naming the first
 * missing id.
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

public final class ItemCardViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardFlagView;

  @NonNull
  public final TextView cardInfoView;

  @NonNull
  public final TextView cardNumberView;

  /**
   * Set by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView deleteButton;

  private ItemCardViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardFlagView,
      @NonNull TextView cardInfoView, @NonNull TextView cardNumberView,
      @NonNull MaterialCardView cardView, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.cardFlagView = cardFlagView;
    this.cardInfoView = cardInfoView;
    this.cardNumberView = cardNumberView;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the card root; the row is added to the parent
    // below only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardViewBinding bind(@NonNull View rootView) {
    // Records the id being looked up; when a lookup returns null, the break leaves it pointing at
    // that view for the error message.
    int id;
    missingId: {
      id = R.id.card_flag_view;
      TextView cardFlagView = ViewBindings.findChildViewById(rootView, id);
      if (cardFlagView == null) {
        break missingId;
      }

      id = R.id.card_info_view;
      TextView cardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoView == null) {
        break missingId;
      }

      id = R.id.card_number_view;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast instead of searched for; a root that is not a
      // MaterialCardView throws ClassCastException here, before delete_button is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView.
      return new ItemCardViewBinding((MaterialCardView) rootView, cardFlagView, cardInfoView,
          cardNumberView, cardView, deleteButton);
    }
    // Example: if card_info_view is absent, id still holds R.id.card_info_view, and the thrown
    // message ends in its package:id/card_info_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
