/*
 * Binds the item_empty layout: inflate builds it and bind returns its FrameLayout root plus the
 * one required TextView, throwing with the view's resource name if that TextView is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemEmptyTextView;

  /**
   * Private, so bind is the only path to an instance, and it runs only after itemEmptyTextView has
   * been found.
   */
  private ItemEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView itemEmptyTextView) {
    this.rootView = rootView;
    this.itemEmptyTextView = itemEmptyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the next step attaches by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The lookup searches under the root, so the TextView must be a descendant of the
      // FrameLayout.
      id = R.id.itemEmptyTextView;
      TextView itemEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyTextView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemEmptyBinding((FrameLayout) rootView, itemEmptyTextView);
    }
    // id holds the failed lookup, so the message names itemEmptyTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
