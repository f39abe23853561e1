/*
 * Inflates or wraps the activity_main_v3 layout and gives typed access to its bottom navigation
 * bar, drawer, containers and relative layout. The CoordinatorLayout root is exposed both through
 * getRoot and as mainCoordinator. Both inflate overloads funnel into bind, which looks up the five
 * child views in a fixed order and stops at the first one that is missing. A binding is returned
 * only when every lookup succeeds, so none of its fields are null.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v2.views.FFDrawerLayout;
import com.belvevex.android.v2.views.WindowInsetsFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainV3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  @NonNull
  public final FFDrawerLayout drawerLayout;

  @NonNull
  public final WindowInsetsFrameLayout mainContainer;

  @NonNull
  public final CoordinatorLayout mainCoordinator;

  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final FrameLayout menuContainerId;

  private ActivityMainV3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationBar, @NonNull FFDrawerLayout drawerLayout,
      @NonNull WindowInsetsFrameLayout mainContainer, @NonNull CoordinatorLayout mainCoordinator,
      @NonNull RelativeLayout mainRelativeLayout, @NonNull FrameLayout menuContainerId) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.drawerLayout = drawerLayout;
    this.mainContainer = mainContainer;
    this.mainCoordinator = mainCoordinator;
    this.mainRelativeLayout = mainRelativeLayout;
    this.menuContainerId = menuContainerId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating so the inflater returns the layout root for bind
    // instead of the parent; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search in id before the lookup, so breaking out
    // leaves id naming exactly the view not found. For example, with bottomNavigationBar present
    // but drawer_layout absent, the thrown message carries the resource name of drawer_layout, and
    // the later ids are never searched.
    missingId: {
      id = R.id.bottomNavigationBar;
      BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      FFDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      WindowInsetsFrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // mainCoordinator is the root itself rather than a child, so no lookup or id update happens
      // here; it and getRoot return the same object, and a root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout mainCoordinator = (CoordinatorLayout) rootView;

      id = R.id.main_relative_layout;
      RelativeLayout mainRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRelativeLayout == null) {
        break missingId;
      }

      id = R.id.menu_container_id;
      FrameLayout menuContainerId = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerId == null) {
        break missingId;
      }

      return new ActivityMainV3Binding((CoordinatorLayout) rootView, bottomNavigationBar,
          drawerLayout, mainContainer, mainCoordinator, mainRelativeLayout, menuContainerId);
    }
    // Reached only through a break; getResourceName turns the remembered id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
