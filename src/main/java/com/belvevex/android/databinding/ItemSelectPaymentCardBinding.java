/*
 * Wraps the views of the item_select_payment_card layout in typed final fields: a card image, two
 * text views, a check icon and a delete icon. Both inflate overloads build the layout and hand its
 * root to bind. bind resolves each child once, then either returns a complete instance or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ItemSelectPaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final TextView cardInfoView;

  @NonNull
  public final TextView cardNumberView;

  /**
   * Same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ImageView deleteButton;

  private ItemSelectPaymentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cardImageView, @NonNull TextView cardInfoView,
      @NonNull TextView cardNumberView, @NonNull MaterialCardView cardView,
      @NonNull ImageView checkView, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.cardInfoView = cardInfoView;
    this.cardNumberView = cardNumberView;
    this.cardView = cardView;
    this.checkView = checkView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. attachToRoot false keeps
    // the return value the layout root rather than parent, so attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_select_payment_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the ID that was just tried.
    missingId: {
      id = R.id.cardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.cardInfoView;
      TextView cardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoView == null) {
        break missingId;
      }

      id = R.id.cardNumberView;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      // cardView is the root itself, not a child, so it comes from a cast of rootView. A root that
      // is not a MaterialCardView throws ClassCastException here, after the first three lookups
      // have passed.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemSelectPaymentCardBinding((MaterialCardView) rootView, cardImageView,
          cardInfoView, cardNumberView, cardView, checkView, deleteButton);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message. For
    // example, with checkView absent, the first three lookups pass, id becomes R.id.checkView, and
    // only that ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
