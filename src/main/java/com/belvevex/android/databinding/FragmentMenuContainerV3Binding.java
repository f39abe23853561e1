/*
 * Wraps the fragment_menu_container_v3 layout. It needs exactly one child, a FrameLayout, and a
 * RelativeLayout root. inflate hands the new view to bind, which checks that one child and then
 * builds the object. A missing child raises a NullPointerException that names the id.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentMenuContainerV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout menuContainerId;

  private FragmentMenuContainerV3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout menuContainerId) {
    this.rootView = rootView;
    this.menuContainerId = menuContainerId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuContainerV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuContainerV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, reaches bind. Adding it
    // to the parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_container_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuContainerV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menuContainerId;
      // The generic result is inferred as FrameLayout. A view with this id but another class
      // throws a ClassCastException instead of reaching the missing-view path.
      FrameLayout menuContainerId = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerId == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws. The cast runs only after the
      // single lookup has succeeded.
      return new FragmentMenuContainerV3Binding((RelativeLayout) rootView, menuContainerId);
    }
    // Reached only through the break above, with id still equal to R.id.menuContainerId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
