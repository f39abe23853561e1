/*
 * Binds the loyalty card list screen: a FrameLayout root holding a RecyclerView of cards and an
 * add-card button. inflate loads the layout and passes the root to bind. bind finds the button and
 * then the list, and throws an exception naming whichever of the two is missing first.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoyaltyCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final RecyclerView cardsView;

  private FragmentLoyaltyCardsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addCardButton, @NonNull RecyclerView cardsView) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.cardsView = cardsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it at the failing id. With the button
    // present and cardsView absent, the message names cardsView.
    missingId: {
      id = R.id.addCardButton;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cardsView;
      RecyclerView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      // Both children are non-null here. The root must be a FrameLayout, or this cast throws a
      // ClassCastException.
      return new FragmentLoyaltyCardsBinding((FrameLayout) rootView, addCardButton, cardsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
