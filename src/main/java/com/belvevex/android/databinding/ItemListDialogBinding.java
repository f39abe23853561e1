/*
 * Binds the item_list_dialog layout: the root, an inner cell layout and a text view. bind looks up
 * cell and then text, and throws with the name of the first one that is absent.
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

public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so this LinearLayout is a separate view from rootView even though
   * the two share a type.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView text;

  /**
   * Private; bind passes cell and text in this order after both lookups succeed.
   */
  private ItemListDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.cell = cell;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the next line throw NullPointerException.
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Looked up before text, so when both are missing the error names cell.
      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemListDialogBinding((LinearLayout) rootView, cell, text);
    }
    // id is the one whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
