/*
 * Inflates or wraps the content_no_ebt_card_available layout, exposing only its MaterialCardView
 * root. The root is reachable both through getRoot and as ebtCardNotAvailable. With no child
 * lookups, bind throws only when the root is null or is not a MaterialCardView.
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

public final class ContentNoEbtCardAvailableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView ebtCardNotAvailable;

  private ContentNoEbtCardAvailableBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView ebtCardNotAvailable) {
    this.rootView = rootView;
    this.ebtCardNotAvailable = ebtCardNotAvailable;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNoEbtCardAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNoEbtCardAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the card root for bind; the later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_no_ebt_card_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNoEbtCardAvailableBinding bind(@NonNull View rootView) {
    // This explicit null check is required because the cast below lets null through, which would
    // yield a binding without a root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root cast rather than a found child, so both references point to the same
    // card view.
    MaterialCardView ebtCardNotAvailable = (MaterialCardView) rootView;

    return new ContentNoEbtCardAvailableBinding((MaterialCardView) rootView, ebtCardNotAvailable);
  }
}
