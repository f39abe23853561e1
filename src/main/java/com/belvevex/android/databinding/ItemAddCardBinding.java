/*
 * Binds the item_add_card layout: inflating it and calling bind yields its RelativeLayout root and
 * its one required TextView, or throws naming the view that is missing.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCard;

  /**
   * Private, so instances come only from bind after addCard has been found.
   */
  private ItemAddCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCard) {
    this.rootView = rootView;
    this.addCard = addCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed only when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.item_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The lookup uses the add_card id, which differs in spelling from the addCard field.
      id = R.id.add_card;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemAddCardBinding((RelativeLayout) rootView, addCard);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
