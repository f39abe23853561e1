/*
 * Exposes the taxTitle and taxValue TextViews of the item_tax layout under its LinearLayout root.
 * The views are built by inflate, which delegates to bind, or by bind on an existing view. A
 * NullPointerException naming the first missing ID is thrown if either child is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemTaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextView taxValue;

  private ItemTaxBinding(@NonNull LinearLayout rootView, @NonNull TextView taxTitle,
      @NonNull TextView taxValue) {
    this.rootView = rootView;
    this.taxTitle = taxTitle;
    this.taxValue = taxValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent: no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, and parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_tax, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share this labeled exit, and id records which one failed.
    missingId: {
      id = R.id.taxTitle;
      TextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.taxValue;
      TextView taxValue = ViewBindings.findChildViewById(rootView, id);
      if (taxValue == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a wrong root type fails
      // with ClassCastException.
      return new ItemTaxBinding((LinearLayout) rootView, taxTitle, taxValue);
    }
    // taxTitle is tried first, so when both views are absent, the message names only taxTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
