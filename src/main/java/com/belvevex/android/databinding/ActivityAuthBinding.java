/*
 * Inflates or wraps the activity_auth layout and exposes its ConstraintLayout root and the
 * fragment container inside it. Both inflate overloads end in bind, which can also be called on a
 * view that already holds this layout. bind throws if the container is absent, so a returned
 * binding always has both fields set.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView authNavHostFragment;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView authNavHostFragment) {
    this.rootView = rootView;
    this.authNavHostFragment = authNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs; the parent, when given, still supplies layout
    // params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.auth_nav_host_fragment;
      FragmentContainerView authNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (authNavHostFragment == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAuthBinding((ConstraintLayout) rootView, authNavHostFragment);
    }
    // id still holds the lookup that failed, so the message carries the resource name of
    // auth_nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
