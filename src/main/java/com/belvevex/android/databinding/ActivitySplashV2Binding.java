/*
 * Binds the splash layout, whose root is a ConstraintLayout, to a typed binding; inflate builds
 * the tree and bind wraps its root, which getRoot then returns without a cast by callers.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class ActivitySplashV2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivitySplashV2Binding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets its layout parameters shape the root, while attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.activity_splash_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashV2Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ActivitySplashV2Binding((ConstraintLayout) rootView);
  }
}
