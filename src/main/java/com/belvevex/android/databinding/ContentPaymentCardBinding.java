/*
 * Binds the content_payment_card layout, a MaterialCardView root with a card icon, code, validity
 * text and an arrow. Both inflate methods end in bind. bind looks up each child by id, stops with
 * a NullPointerException at the first one missing, and otherwise passes every view to the private
 * constructor.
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

public final class ContentPaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowRightImageView;

  @NonNull
  public final TextView cardCode;

  @NonNull
  public final TextView cardValidDate;

  @NonNull
  public final LinearLayout paymentCard;

  @NonNull
  public final ImageView paymentCardIcon;

  /**
   * bind passes these positionally, so its argument order must match this parameter list.
   */
  private ContentPaymentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull TextView cardCode,
      @NonNull TextView cardValidDate, @NonNull LinearLayout paymentCard,
      @NonNull ImageView paymentCardIcon) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.cardCode = cardCode;
    this.cardValidDate = cardValidDate;
    this.paymentCard = paymentCard;
    this.paymentCardIcon = paymentCardIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. Attaching
    // happens separately when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.content_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first absent id. If only paymentCard is missing,
    // id ends as R.id.paymentCard and that name appears in the message.
    missingId: {
      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.cardCode;
      TextView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = R.id.cardValidDate;
      TextView cardValidDate = ViewBindings.findChildViewById(rootView, id);
      if (cardValidDate == null) {
        break missingId;
      }

      id = R.id.paymentCard;
      LinearLayout paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.paymentCardIcon;
      ImageView paymentCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardIcon == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a MaterialCardView fails with
      // ClassCastException.
      return new ContentPaymentCardBinding((MaterialCardView) rootView, arrowRightImageView,
          cardCode, cardValidDate, paymentCard, paymentCardIcon);
    }
    // Reached only through a break, with id holding the missing view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
