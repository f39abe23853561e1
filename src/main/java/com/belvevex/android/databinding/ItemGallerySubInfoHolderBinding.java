/*
 * Holds typed references to a card layout's arrow image and two text views, so callers avoid
 * repeated view lookups. Callers either call inflate, which builds
 * R.layout.item_gallery_sub_info_holder and passes its root to bind, or call bind on a view they
 * already have. bind resolves every child by id and returns the holder only when all three are
 * present.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemGallerySubInfoHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowSubIfoHolder;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView message;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * children is null.
   */
  private ItemGallerySubInfoHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowSubIfoHolder, @NonNull TextView button, @NonNull TextView message) {
    this.rootView = rootView;
    this.arrowSubIfoHolder = arrowSubIfoHolder;
    this.button = button;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallerySubInfoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallerySubInfoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater.inflate
    // returns the parent rather than the new view when it attaches. The root is added by hand
    // below, so bind always receives the card itself, and passing parent still applies its layout
    // params to the card.
    View root = inflater.inflate(R.layout.item_gallery_sub_info_holder, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument inflate passes null together
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallerySubInfoHolderBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on its first null, which jumps straight to the
    // throw; only a complete set of three views reaches the return.
    missingId: {
      id = R.id.arrowSubIfoHolder;
      ImageView arrowSubIfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (arrowSubIfoHolder == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ItemGallerySubInfoHolderBinding((CardView) rootView, arrowSubIfoHolder, button,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if button is absent, id is R.id.button at the break, and the message ends with that
    // id's resource name in package:id/button form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
