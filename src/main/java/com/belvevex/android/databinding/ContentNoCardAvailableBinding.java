/*
 * Inflates or wraps the content_no_card_available layout, whose only exposed view is its
 * MaterialCardView root. The root is available both through getRoot and as
 * paymentCardNotAvailable. Since no child is looked up, bind fails only on a null or
 * non-MaterialCardView root.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentNoCardAvailableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView paymentCardNotAvailable;

  private ContentNoCardAvailableBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView paymentCardNotAvailable) {
    this.rootView = rootView;
    this.paymentCardNotAvailable = paymentCardNotAvailable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNoCardAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNoCardAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind gets the card root and not the parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_no_card_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNoCardAvailableBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is the only guard against a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: the field is the root itself, so it and getRoot refer to the same card.
    MaterialCardView paymentCardNotAvailable = (MaterialCardView) rootView;

    return new ContentNoCardAvailableBinding((MaterialCardView) rootView, paymentCardNotAvailable);
  }
}
