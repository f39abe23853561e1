/*
 * Inflates or wraps the activity_pickup layout, whose FrameLayout root is the only view the
 * binding exposes. No child is looked up, so bind fails only on a null or non-FrameLayout root.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class ActivityPickupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPickupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the layout root rather than the parent;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, and casting null succeeds,
    // so this check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPickupBinding((FrameLayout) rootView);
  }
}
