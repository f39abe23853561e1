/*
 * Inflates or wraps the content_frozen_faq layout, a MaterialCardView root holding an arrow image,
 * a title text view, a LinearLayout and a second image. bind resolves the four children in order
 * and throws with the name of the first one missing. The root itself is also exposed as
 * frozenFAQMCV, so a returned binding has all six references set.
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

public final class ContentFrozenFaqBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowRightImageView;

  @NonNull
  public final MaterialCardView frozenFAQMCV;

  @NonNull
  public final TextView frozenTittle;

  @NonNull
  public final LinearLayout frozenView;

  @NonNull
  public final ImageView snowImg;

  private ContentFrozenFaqBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowRightImageView, @NonNull MaterialCardView frozenFAQMCV,
      @NonNull TextView frozenTittle, @NonNull LinearLayout frozenView,
      @NonNull ImageView snowImg) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.frozenFAQMCV = frozenFAQMCV;
    this.frozenTittle = frozenTittle;
    this.frozenView = frozenView;
    this.snowImg = snowImg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFrozenFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFrozenFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the card root because attach is false; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_frozen_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFrozenFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so leaving the block reports the exact view; for example,
    // a missing frozenView produces a message with its resource name, and snow_img is then not
    // searched.
    missingId: {
      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      // frozenFAQMCV is the root cast, not a child lookup, so id is left unchanged here and the
      // field is the same object getRoot returns; a non-MaterialCardView root throws
      // ClassCastException.
      MaterialCardView frozenFAQMCV = (MaterialCardView) rootView;

      id = R.id.frozenTittle;
      TextView frozenTittle = ViewBindings.findChildViewById(rootView, id);
      if (frozenTittle == null) {
        break missingId;
      }

      id = R.id.frozenView;
      LinearLayout frozenView = ViewBindings.findChildViewById(rootView, id);
      if (frozenView == null) {
        break missingId;
      }

      id = R.id.snow_img;
      ImageView snowImg = ViewBindings.findChildViewById(rootView, id);
      if (snowImg == null) {
        break missingId;
      }

      return new ContentFrozenFaqBinding((MaterialCardView) rootView, arrowRightImageView,
          frozenFAQMCV, frozenTittle, frozenView, snowImg);
    }
    // The message uses the resource name of whichever id was being searched when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
