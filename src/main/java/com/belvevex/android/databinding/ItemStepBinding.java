/*
 * Gives typed access to the single stepText TextView inside the LinearLayout root of item_step,
 * built either through inflate, which delegates to bind, or by calling bind on an existing view.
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

public final class ItemStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepText;

  private ItemStepBinding(@NonNull LinearLayout rootView, @NonNull TextView stepText) {
    this.rootView = rootView;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, with id still set to the ID that failed.
    missingId: {
      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-ID error.
      return new ItemStepBinding((LinearLayout) rootView, stepText);
    }
    // getResourceName gives the package:id/stepText form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
