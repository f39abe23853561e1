/*
 * Binds a RelativeLayout header holding a dot progress bar, a swipe-blocking pager and a progress
 * container, and exposes them as typed fields. inflate builds R.layout.item_map_header_v3 and
 * hands its root to bind; bind may also be called on an existing view. The private root and the
 * public rlOfPager field refer to the same RelativeLayout object.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v2.views.BlockingSwipeViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public final class ItemMapHeaderV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotProgressBar dotProgressBar;

  @NonNull
  public final BlockingSwipeViewPager pager;

  @NonNull
  public final RelativeLayout progress;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlOfPager;

  private ItemMapHeaderV3Binding(@NonNull RelativeLayout rootView,
      @NonNull DotProgressBar dotProgressBar, @NonNull BlockingSwipeViewPager pager,
      @NonNull RelativeLayout progress, @NonNull RelativeLayout rlOfPager) {
    this.rootView = rootView;
    this.dotProgressBar = dotProgressBar;
    this.pager = pager;
    this.progress = progress;
    this.rlOfPager = rlOfPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapHeaderV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapHeaderV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the header root, not the parent; parent only
    // supplies layout params until the manual addView below, which needs it to be non-null.
    View root = inflater.inflate(R.layout.item_map_header_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapHeaderV3Binding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null jumps to the throw with id still naming
    // it; for example, a missing pager leaves id equal to R.id.pager.
    missingId: {
      id = R.id.dot_progress_bar;
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      BlockingSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root by a cast because findChildViewById searches only below rootView; a
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlOfPager = (RelativeLayout) rootView;

      return new ItemMapHeaderV3Binding((RelativeLayout) rootView, dotProgressBar, pager, progress,
          rlOfPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
