/*
 * Inflates or wraps the activity_onboard layout and exposes its ConstraintLayout root together
 * with the fragment container it holds. Callers inflate fresh through either inflate overload or
 * call bind on a view that already contains the layout. bind throws when the container is missing,
 * so any binding it returns has both references set.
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

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView onboardNavHostFragment;

  private ActivityOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView onboardNavHostFragment) {
    this.rootView = rootView;
    this.onboardNavHostFragment = onboardNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's root, which bind expects;
    // attaching afterwards needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.onboard_nav_host_fragment;
      // The lookup searches under rootView for onboard_nav_host_fragment, and null sends control
      // to the throw after the block.
      FragmentContainerView onboardNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardNavHostFragment == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityOnboardBinding((ConstraintLayout) rootView, onboardNavHostFragment);
    }
    // id was set before the failed lookup, so the message reports onboard_nav_host_fragment by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
