/*
 * Holds typed references to the views of the stores-map layout so callers can reach them without
 * repeated lookups. An instance comes from one of the inflate overloads, which inflate the layout
 * and hand its root to bind, or from calling bind directly on a root that is already inflated.
 * bind looks up each required child in a fixed order. It either builds the instance with all of
 * them or throws, naming the first id it could not find. The root must be a SlidingUpPanelLayout,
 * and slidingCart refers to that same root object.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v2.views.BlockingSlideUpPanel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentStoresMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot; it is the object a fragment would
   * return as its view.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView arrowDownImageView;

  @NonNull
  public final CoordinatorLayout coordinatorMainLayout;

  @NonNull
  public final SwipeRefreshLayout itemsSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView radiusTextView;

  @NonNull
  public final RecyclerView recyclerViewStores;

  @NonNull
  public final Button searchStoresButton;

  @NonNull
  public final ViewAnimator slideUpViewAnimator;

  /**
   * Not a child of the root: bind fills this by casting the root itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingCart;

  @NonNull
  public final BlockingSlideUpPanel slidingStore;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Its id comes from com.appsflyer.R rather than the app's own R class; see the matching lookup
   * in bind.
   */
  @NonNull
  public final View topPanel;

  @NonNull
  public final ImageView userLocation;

  @NonNull
  public final View whiteView;

  /**
   * Private, so an instance can only come from bind, which passes a non-null view for every field.
   */
  private FragmentStoresMapBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageView arrowDownImageView,
      @NonNull CoordinatorLayout coordinatorMainLayout,
      @NonNull SwipeRefreshLayout itemsSwipeRefreshLayout, @NonNull RelativeLayout mainView,
      @NonNull FrameLayout mapFragment, @NonNull ImageView menu, @NonNull RelativeLayout panel,
      @NonNull TextView radiusTextView, @NonNull RecyclerView recyclerViewStores,
      @NonNull Button searchStoresButton, @NonNull ViewAnimator slideUpViewAnimator,
      @NonNull SlidingUpPanelLayout slidingCart, @NonNull BlockingSlideUpPanel slidingStore,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView, @NonNull View topPanel,
      @NonNull ImageView userLocation, @NonNull View whiteView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowDownImageView = arrowDownImageView;
    this.coordinatorMainLayout = coordinatorMainLayout;
    this.itemsSwipeRefreshLayout = itemsSwipeRefreshLayout;
    this.mainView = mainView;
    this.mapFragment = mapFragment;
    this.menu = menu;
    this.panel = panel;
    this.radiusTextView = radiusTextView;
    this.recyclerViewStores = recyclerViewStores;
    this.searchStoresButton = searchStoresButton;
    this.slideUpViewAnimator = slideUpViewAnimator;
    this.slidingCart = slidingCart;
    this.slidingStore = slidingStore;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.topPanel = topPanel;
    this.userLocation = userLocation;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentStoresMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoresMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // suit the parent without adding the view. Adding is done below so bind still receives the
    // layout root; with attach set to true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_stores_map, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoresMapBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step; after a break it still holds the id that failed,
    // which the error path below turns into a name.
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path, so the
    // constructor call at its end runs only when every lookup succeeded.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the variable's type, so a view of another class carrying this id fails with
      // ClassCastException instead.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrowDownImageView;
      ImageView arrowDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownImageView == null) {
        break missingId;
      }

      id = R.id.coordinatorMainLayout;
      CoordinatorLayout coordinatorMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainLayout == null) {
        break missingId;
      }

      id = R.id.items_swipe_refresh_layout;
      SwipeRefreshLayout itemsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.radiusTextView;
      TextView radiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (radiusTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view_stores;
      RecyclerView recyclerViewStores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStores == null) {
        break missingId;
      }

      id = R.id.search_stores_button;
      Button searchStoresButton = ViewBindings.findChildViewById(rootView, id);
      if (searchStoresButton == null) {
        break missingId;
      }

      id = R.id.slideUpViewAnimator;
      ViewAnimator slideUpViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (slideUpViewAnimator == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by a cast with no lookup and no missing-id
      // check; a root that is not a SlidingUpPanelLayout throws ClassCastException here, after the
      // earlier lookups succeeded.
      SlidingUpPanelLayout slidingCart = (SlidingUpPanelLayout) rootView;

      id = R.id.slidingStore;
      BlockingSlideUpPanel slidingStore = ViewBindings.findChildViewById(rootView, id);
      if (slidingStore == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The id constant is read through another package's R class, and the search looks in this
      // layout's tree for whatever value that constant holds.
      id = com.appsflyer.R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userLocation;
      ImageView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.whiteView;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and slidingCart end up as
      // the same object.
      return new FragmentStoresMapBinding((SlidingUpPanelLayout) rootView, appBar,
          arrowDownImageView, coordinatorMainLayout, itemsSwipeRefreshLayout, mainView, mapFragment,
          menu, panel, radiusTextView, recyclerViewStores, searchStoresButton, slideUpViewAnimator,
          slidingCart, slidingStore, subTitleTextView, titleTextView, topPanel, userLocation,
          whiteView);
    }
    // Reached only through a break. For example, if appBar is found but arrowDownImageView is not,
    // id still holds R.id.arrowDownImageView, and getResourceName turns it into the
    // package:id/arrowDownImageView form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resource name appended, not as a
    // layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
