/*
 * Wraps the inflated sign-up layout in a binding that exposes only its root view; both inflate
 * paths build the tree and pass it to bind, the single place a binding is constructed.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class ActivitySignUpUserBinding implements ViewBinding {
  private final View rootView;

  private ActivitySignUpUserBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySignUpUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignUpUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up_user, parent, false);
    // The tree is always inflated unattached; a true flag adds it afterward, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignUpUserBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySignUpUserBinding(rootView);
  }
}
