/*
 * Binds the placeholder row for an empty card list, a layout whose only bound view is its CardView
 * root. bind takes the root by cast and needs no child lookups, so it never throws for a missing
 * id.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class ItemEmptyCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView emptyCardsView;

  private ItemEmptyCardViewBinding(@NonNull CardView rootView, @NonNull CardView emptyCardsView) {
    this.rootView = rootView;
    this.emptyCardsView = emptyCardsView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCardViewBinding bind(@NonNull View rootView) {
    // An explicit null check, since no child lookup runs first to fail; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a root that is not a CardView throws
    // ClassCastException here.
    CardView emptyCardsView = (CardView) rootView;

    // emptyCardsView and rootView are the same object.
    return new ItemEmptyCardViewBinding((CardView) rootView, emptyCardsView);
  }
}
