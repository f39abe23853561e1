/*
 * Inflates or wraps the activity_guest layout and gives typed access to its ConstraintLayout root
 * and its single fragment container. Each inflate overload funnels into bind, which is also usable
 * on an already inflated view. A binding comes back only when the container is found, so neither
 * field is ever null.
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

public final class ActivityGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView guestNavHostFragment;

  private ActivityGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView guestNavHostFragment) {
    this.rootView = rootView;
    this.guestNavHostFragment = guestNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflating so that bind receives the inflated
    // layout itself and not the parent. A true attachToParent with a null parent fails in addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guest_nav_host_fragment;
      // A null result means the view under rootView has no child with this id, and control leaves
      // the labeled block to the throw below.
      FragmentContainerView guestNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (guestNavHostFragment == null) {
        break missingId;
      }

      return new ActivityGuestBinding((ConstraintLayout) rootView, guestNavHostFragment);
    }
    // Because id was set just before the lookup, the resource name in the message identifies
    // guest_nav_host_fragment as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
