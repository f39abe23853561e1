/*
 * Binds the user-login layout by finding its required container view under a ConstraintLayout
 * root; inflate builds the tree and bind checks for that child, returning a binding or throwing
 * with the missing id's resource name.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v2.views.WindowInsetsFrameLayout;

public final class ActivityUserLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WindowInsetsFrameLayout container;

  public final ConstraintLayout mainCoordinator;

  private ActivityUserLoginBinding(ConstraintLayout rootView,
      WindowInsetsFrameLayout container, ConstraintLayout mainCoordinator) {
    this.rootView = rootView;
    this.container = container;
    this.mainCoordinator = mainCoordinator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUserLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserLoginBinding bind(View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this labeled block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.container;
      WindowInsetsFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // mainCoordinator is the root itself, so it and getRoot refer to the same view.
      ConstraintLayout mainCoordinator = (ConstraintLayout) rootView;

      return new ActivityUserLoginBinding((ConstraintLayout) rootView, container, mainCoordinator);
    }
    // Reached only on a failed lookup; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
