/*
 * Wraps the migration screen's inflated layout so callers get a typed reference instead of calling
 * findViewById. Its root FrameLayout is also exposed as container. Both inflate overloads lead
 * into bind, which checks the root for null and wraps it.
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

public final class ActivityAuth0MigrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityAuth0MigrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuth0MigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuth0MigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, and bind relies on that. Attaching is then done by hand, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth0_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuth0MigrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and container are the same object. A root that is not a FrameLayout fails here with
    // a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityAuth0MigrationBinding((FrameLayout) rootView, container);
  }
}
