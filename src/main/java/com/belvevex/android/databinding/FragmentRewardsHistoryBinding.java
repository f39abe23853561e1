/*
 * Holds typed references to the views of the rewards history layout: a RelativeLayout root, an app
 * bar with a toolbar, a swipe-to-refresh wrapper, a RecyclerView and a plain View named shadow.
 * inflate builds the tree and passes it to bind, which resolves the five child ids in order and
 * throws on the first missing one.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Built only by bind; rootView and rewardsHistoryRoot are the same RelativeLayout.
 */
public final class FragmentRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rewardsHistoryRoot;

  @NonNull
  public final RecyclerView rvCreditsHistory;

  /**
   * Typed only as View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutForHistory;

  @NonNull
  public final MaterialToolbar toolbarView2;

  @NonNull
  public final AppBarLayout topView3;

  private FragmentRewardsHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rewardsHistoryRoot, @NonNull RecyclerView rvCreditsHistory,
      @NonNull View shadow, @NonNull SwipeRefreshLayout swipeRefreshLayoutForHistory,
      @NonNull MaterialToolbar toolbarView2, @NonNull AppBarLayout topView3) {
    this.rootView = rootView;
    this.rewardsHistoryRoot = rewardsHistoryRoot;
    this.rvCreditsHistory = rvCreditsHistory;
    this.shadow = shadow;
    this.swipeRefreshLayoutForHistory = swipeRefreshLayoutForHistory;
    this.toolbarView2 = toolbarView2;
    this.topView3 = topView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_rewards_history, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens first, before any lookup.
   */
  @NonNull
  public static FragmentRewardsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The root cast comes first and sets no id, so id is assigned before any break can reach the
    // throw; if toolbar_view2 is missing, the message names it and top_view_3 is never looked up.
    missingId: {
      RelativeLayout rewardsHistoryRoot = (RelativeLayout) rootView;

      id = R.id.rvCreditsHistory;
      RecyclerView rvCreditsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvCreditsHistory == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutForHistory;
      SwipeRefreshLayout swipeRefreshLayoutForHistory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutForHistory == null) {
        break missingId;
      }

      id = R.id.toolbar_view2;
      MaterialToolbar toolbarView2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView2 == null) {
        break missingId;
      }

      id = R.id.top_view_3;
      AppBarLayout topView3 = ViewBindings.findChildViewById(rootView, id);
      if (topView3 == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded.
      return new FragmentRewardsHistoryBinding((RelativeLayout) rootView, rewardsHistoryRoot,
          rvCreditsHistory, shadow, swipeRefreshLayoutForHistory, toolbarView2, topView3);
    }
    // Gives a name such as com.belvevex.android:id/shadow for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
