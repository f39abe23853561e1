/*
 * Binds the payment card's root and four child views so code can set the card code text and icons
 * through typed fields. inflate loads content_snap_payment_card and may add it to a parent. Both
 * inflate and direct callers go through bind, which finds each child by id in turn and throws a
 * NullPointerException naming the first absent one. The root must be a MaterialCardView, because
 * bind casts it.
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

public final class ContentSnapPaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final @NonNull ImageView arrowRightImageView;

  public final @NonNull LinearLayout ebtCard;

  public final @NonNull TextView ebtCardCode;

  public final @NonNull ImageView ebtCardIcon;

  /**
   * bind passes arguments in this order. arrowRightImageView and ebtCardIcon are both ImageView,
   * so swapping them would still compile but bind the wrong icons.
   */
  private ContentSnapPaymentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull LinearLayout ebtCard,
      @NonNull TextView ebtCardCode, @NonNull ImageView ebtCardIcon) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.ebtCard = ebtCard;
    this.ebtCardCode = ebtCardCode;
    this.ebtCardIcon = ebtCardIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSnapPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSnapPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_snap_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSnapPaymentCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // The id arrow_right_image_view is also looked up by both store card bindings; each search
      // stays inside its own rootView, so the shared id does not mix up views across cards.
      id = R.id.arrow_right_image_view;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.ebtCard;
      LinearLayout ebtCard = ViewBindings.findChildViewById(rootView, id);
      if (ebtCard == null) {
        break missingId;
      }

      id = R.id.ebtCardCode;
      TextView ebtCardCode = ViewBindings.findChildViewById(rootView, id);
      if (ebtCardCode == null) {
        break missingId;
      }

      id = R.id.ebtCardIcon;
      ImageView ebtCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ebtCardIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups, so a root of the wrong type fails
      // with ClassCastException once every child has been found.
      return new ContentSnapPaymentCardBinding((MaterialCardView) rootView, arrowRightImageView,
          ebtCard, ebtCardCode, ebtCardIcon);
    }
    // Reached only through a break, so id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
