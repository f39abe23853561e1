/*
 * Gives typed access to the tax info card: order info, pickup date, the store's GST text, and the
 * root card. inflate loads content_tax_info and calls bind, which requires the three text views
 * and throws a NullPointerException naming the first missing id. On success bind reuses the cast
 * root both as rootView and as storeInfoCard.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ContentTaxInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final @NonNull TextView orderInfo;

  public final @NonNull TextView pickupDate;

  public final @NonNull TextView storeGST;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final MaterialCardView storeInfoCard;

  private ContentTaxInfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView orderInfo,
      @NonNull TextView pickupDate, @NonNull TextView storeGST,
      @NonNull MaterialCardView storeInfoCard) {
    this.rootView = rootView;
    this.orderInfo = orderInfo;
    this.pickupDate = pickupDate;
    this.storeGST = storeGST;
    this.storeInfoCard = storeInfoCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTaxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTaxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens below with addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_tax_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTaxInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.orderInfo;
      TextView orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.pickupDate;
      TextView pickupDate = ViewBindings.findChildViewById(rootView, id);
      if (pickupDate == null) {
        break missingId;
      }

      id = R.id.storeGST;
      TextView storeGST = ViewBindings.findChildViewById(rootView, id);
      if (storeGST == null) {
        break missingId;
      }

      // Done after the three lookups, so a root that is not a MaterialCardView fails here with
      // ClassCastException only after every child has been found.
      MaterialCardView storeInfoCard = (MaterialCardView) rootView;

      return new ContentTaxInfoBinding((MaterialCardView) rootView, orderInfo, pickupDate, storeGST,
          storeInfoCard);
    }
    // Only a break reaches here, so id names the first text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
