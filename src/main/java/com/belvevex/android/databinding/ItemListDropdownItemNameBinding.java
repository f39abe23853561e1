/*
 * Binds the item_list_dropdown_item_name layout, whose root is itself a TextView. There are no
 * child lookups; bind casts the root and stores it under both references.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class ItemListDropdownItemNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a separate child, so changing text1 changes the root.
   */
  @NonNull
  public final TextView text1;

  private ItemListDropdownItemNameBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDropdownItemNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDropdownItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_dropdown_item_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDropdownItemNameBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs here that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView; no id is ever checked.
    TextView text1 = (TextView) rootView;

    return new ItemListDropdownItemNameBinding((TextView) rootView, text1);
  }
}
