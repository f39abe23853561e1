/*
 * Binds title_divider; its ConstraintLayout root is the only view the binding keeps, and no
 * children are looked up.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class TitleDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TitleDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so placing the root is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.title_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDividerBinding bind(@NonNull View rootView) {
    // No child lookup runs that could fail first, so this is the only null check; the cast below
    // then throws ClassCastException for a view that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TitleDividerBinding((ConstraintLayout) rootView);
  }
}
