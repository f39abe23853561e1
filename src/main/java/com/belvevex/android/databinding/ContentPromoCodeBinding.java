/*
 * Binds the content_promo_code layout, whose MaterialCardView root holds an add-promo area, an
 * applied-promo area, an icon and an arrow. A caller inflates it with one of the inflate methods
 * or passes an existing tree to bind. bind resolves each required child by id and builds the
 * object through the private constructor. bind fails on the first id it cannot find, so no
 * partially filled binding is ever returned.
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

public final class ContentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addPromoCode;

  @NonNull
  public final LinearLayout addPromoLayout;

  @NonNull
  public final LinearLayout appliedLayout;

  @NonNull
  public final ImageView arrowRightImageView;

  @NonNull
  public final TextView getting;

  @NonNull
  public final TextView promoApplied;

  @NonNull
  public final LinearLayout promoCode;

  /**
   * Not a child lookup: bind stores the root here, so this field and getRoot refer to the same
   * card.
   */
  @NonNull
  public final MaterialCardView promoCodeContent;

  @NonNull
  public final ImageView promoCodeIcon;

  /**
   * Parameter order is what bind's call must follow, since several same-typed views are passed
   * positionally.
   */
  private ContentPromoCodeBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView addPromoCode, @NonNull LinearLayout addPromoLayout,
      @NonNull LinearLayout appliedLayout, @NonNull ImageView arrowRightImageView,
      @NonNull TextView getting, @NonNull TextView promoApplied, @NonNull LinearLayout promoCode,
      @NonNull MaterialCardView promoCodeContent, @NonNull ImageView promoCodeIcon) {
    this.rootView = rootView;
    this.addPromoCode = addPromoCode;
    this.addPromoLayout = addPromoLayout;
    this.appliedLayout = appliedLayout;
    this.arrowRightImageView = arrowRightImageView;
    this.getting = getting;
    this.promoApplied = promoApplied;
    this.promoCode = promoCode;
    this.promoCodeContent = promoCodeContent;
    this.promoCodeIcon = promoCodeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns this layout's root. The optional addView
    // below then attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id before searching, so the first null leaves that id behind. If
    // getting is absent, id is R.id.getting at the break, and promoApplied is never checked.
    missingId: {
      id = R.id.addPromoCode;
      TextView addPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (addPromoCode == null) {
        break missingId;
      }

      id = R.id.addPromoLayout;
      LinearLayout addPromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPromoLayout == null) {
        break missingId;
      }

      id = R.id.appliedLayout;
      LinearLayout appliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (appliedLayout == null) {
        break missingId;
      }

      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.getting;
      TextView getting = ViewBindings.findChildViewById(rootView, id);
      if (getting == null) {
        break missingId;
      }

      id = R.id.promoApplied;
      TextView promoApplied = ViewBindings.findChildViewById(rootView, id);
      if (promoApplied == null) {
        break missingId;
      }

      id = R.id.promoCode;
      LinearLayout promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      // No id check happens here, so this step cannot end the block. The cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView promoCodeContent = (MaterialCardView) rootView;

      id = R.id.promoCodeIcon;
      ImageView promoCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeIcon == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as promoCodeContent.
      return new ContentPromoCodeBinding((MaterialCardView) rootView, addPromoCode, addPromoLayout,
          appliedLayout, arrowRightImageView, getting, promoApplied, promoCode, promoCodeContent,
          promoCodeIcon);
    }
    // Only a break leads here. getResourceName converts the recorded id into its resource name so
    // the message identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
