/*
 * Wraps the fragment_guest_stores_map_v3 layout and exposes its views as typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind looks up
 * twenty-one child ids in a fixed order, casts the root itself to a LinearLayout, and only then
 * calls the private constructor. If an id is missing, binding stops at the first gap and throws a
 * NullPointerException naming it. So a returned instance never carries a null view, and it keeps
 * no state beyond these references.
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
import android.widget.Space;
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

public final class FragmentGuestStoresMapV3Binding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. It is the same object as
   * mainGuestID, because bind casts the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestAppBar;

  @NonNull
  public final ImageView guestArrowDownImageView;

  @NonNull
  public final LinearLayout guestBackToLogin;

  @NonNull
  public final CoordinatorLayout guestCoordinatorMainLayout;

  @NonNull
  public final SwipeRefreshLayout guestItemsSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout guestMainView;

  @NonNull
  public final FrameLayout guestMapFragment;

  @NonNull
  public final Space guestMenu;

  @NonNull
  public final RelativeLayout guestPanel;

  @NonNull
  public final TextView guestRadiusTextView;

  @NonNull
  public final RecyclerView guestRecyclerViewStores;

  @NonNull
  public final Button guestSearchStoresButton;

  @NonNull
  public final ViewAnimator guestSlideUpViewAnimator;

  @NonNull
  public final SlidingUpPanelLayout guestSlidingCart;

  @NonNull
  public final BlockingSlideUpPanel guestSlidingStore;

  @NonNull
  public final TextView guestSubTitleTextView;

  @NonNull
  public final TextView guestTitleTextView;

  @NonNull
  public final View guestTopPanel;

  @NonNull
  public final ImageView guestUserLocation;

  @NonNull
  public final View guestWhiteView;

  /**
   * Not a looked-up child: bind fills this field by casting the root view, so it aliases rootView
   * rather than pointing at a separate view.
   */
  @NonNull
  public final LinearLayout mainGuestID;

  @NonNull
  public final FrameLayout storeDetailsContainer;

  private FragmentGuestStoresMapV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestAppBar, @NonNull ImageView guestArrowDownImageView,
      @NonNull LinearLayout guestBackToLogin, @NonNull CoordinatorLayout guestCoordinatorMainLayout,
      @NonNull SwipeRefreshLayout guestItemsSwipeRefreshLayout,
      @NonNull RelativeLayout guestMainView, @NonNull FrameLayout guestMapFragment,
      @NonNull Space guestMenu, @NonNull RelativeLayout guestPanel,
      @NonNull TextView guestRadiusTextView, @NonNull RecyclerView guestRecyclerViewStores,
      @NonNull Button guestSearchStoresButton, @NonNull ViewAnimator guestSlideUpViewAnimator,
      @NonNull SlidingUpPanelLayout guestSlidingCart,
      @NonNull BlockingSlideUpPanel guestSlidingStore, @NonNull TextView guestSubTitleTextView,
      @NonNull TextView guestTitleTextView, @NonNull View guestTopPanel,
      @NonNull ImageView guestUserLocation, @NonNull View guestWhiteView,
      @NonNull LinearLayout mainGuestID, @NonNull FrameLayout storeDetailsContainer) {
    this.rootView = rootView;
    this.guestAppBar = guestAppBar;
    this.guestArrowDownImageView = guestArrowDownImageView;
    this.guestBackToLogin = guestBackToLogin;
    this.guestCoordinatorMainLayout = guestCoordinatorMainLayout;
    this.guestItemsSwipeRefreshLayout = guestItemsSwipeRefreshLayout;
    this.guestMainView = guestMainView;
    this.guestMapFragment = guestMapFragment;
    this.guestMenu = guestMenu;
    this.guestPanel = guestPanel;
    this.guestRadiusTextView = guestRadiusTextView;
    this.guestRecyclerViewStores = guestRecyclerViewStores;
    this.guestSearchStoresButton = guestSearchStoresButton;
    this.guestSlideUpViewAnimator = guestSlideUpViewAnimator;
    this.guestSlidingCart = guestSlidingCart;
    this.guestSlidingStore = guestSlidingStore;
    this.guestSubTitleTextView = guestSubTitleTextView;
    this.guestTitleTextView = guestTitleTextView;
    this.guestTopPanel = guestTopPanel;
    this.guestUserLocation = guestUserLocation;
    this.guestWhiteView = guestWhiteView;
    this.mainGuestID = mainGuestID;
    this.storeDetailsContainer = storeDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers add or return this view to show the layout. Every public field refers to this view
    // or to one of its descendants.
    return rootView;
  }

  @NonNull
  public static FragmentGuestStoresMapV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout_ attributes are not turned into
    // LayoutParams. The returned view is detached, and the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestStoresMapV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then cast the wrong view. The parent still lets the
    // root's layout params be generated.
    View root = inflater.inflate(R.layout.fragment_guest_stores_map_v3, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced directly.
    // Adding happens only after inflation, so bind still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Either path ends here, so the same checks apply whether the view was inflated here or handed
    // in by a caller.
    return bind(root);
  }

  @NonNull
  public static FragmentGuestStoresMapV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block instead of returning. Control then
    // falls through to the throw below with id still holding the view that was not found.
    missingId: {
      // id is assigned before each lookup so that a break leaves it pointing at the failing view.
      // For example, if guestAppBar exists but guestArrowDownImageView does not, id ends as
      // R.id.guestArrowDownImageView.
      id = R.id.guestAppBar;
      // The generic return type is inferred from this declaration. A view with the right id but
      // another class fails with a ClassCastException here, not with the missing-view exception.
      LinearLayout guestAppBar = ViewBindings.findChildViewById(rootView, id);
      if (guestAppBar == null) {
        break missingId;
      }

      id = R.id.guestArrowDownImageView;
      ImageView guestArrowDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestArrowDownImageView == null) {
        break missingId;
      }

      id = R.id.guestBackToLogin;
      LinearLayout guestBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (guestBackToLogin == null) {
        break missingId;
      }

      id = R.id.guestCoordinatorMainLayout;
      CoordinatorLayout guestCoordinatorMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestCoordinatorMainLayout == null) {
        break missingId;
      }

      id = R.id.guestItemsSwipeRefreshLayout;
      SwipeRefreshLayout guestItemsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestItemsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.guestMainView;
      RelativeLayout guestMainView = ViewBindings.findChildViewById(rootView, id);
      if (guestMainView == null) {
        break missingId;
      }

      id = R.id.guestMapFragment;
      FrameLayout guestMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (guestMapFragment == null) {
        break missingId;
      }

      id = R.id.guestMenu;
      Space guestMenu = ViewBindings.findChildViewById(rootView, id);
      if (guestMenu == null) {
        break missingId;
      }

      id = R.id.guestPanel;
      RelativeLayout guestPanel = ViewBindings.findChildViewById(rootView, id);
      if (guestPanel == null) {
        break missingId;
      }

      id = R.id.guestRadiusTextView;
      TextView guestRadiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestRadiusTextView == null) {
        break missingId;
      }

      id = R.id.guestRecyclerViewStores;
      RecyclerView guestRecyclerViewStores = ViewBindings.findChildViewById(rootView, id);
      if (guestRecyclerViewStores == null) {
        break missingId;
      }

      id = R.id.guestSearchStoresButton;
      Button guestSearchStoresButton = ViewBindings.findChildViewById(rootView, id);
      if (guestSearchStoresButton == null) {
        break missingId;
      }

      id = R.id.guestSlideUpViewAnimator;
      ViewAnimator guestSlideUpViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (guestSlideUpViewAnimator == null) {
        break missingId;
      }

      id = R.id.guestSlidingCart;
      SlidingUpPanelLayout guestSlidingCart = ViewBindings.findChildViewById(rootView, id);
      if (guestSlidingCart == null) {
        break missingId;
      }

      id = R.id.guestSlidingStore;
      BlockingSlideUpPanel guestSlidingStore = ViewBindings.findChildViewById(rootView, id);
      if (guestSlidingStore == null) {
        break missingId;
      }

      id = R.id.guestSubTitleTextView;
      TextView guestSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.guestTitleTextView;
      TextView guestTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestTitleTextView == null) {
        break missingId;
      }

      id = R.id.guestTopPanel;
      View guestTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (guestTopPanel == null) {
        break missingId;
      }

      id = R.id.guestUserLocation;
      ImageView guestUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (guestUserLocation == null) {
        break missingId;
      }

      id = R.id.guestWhiteView;
      View guestWhiteView = ViewBindings.findChildViewById(rootView, id);
      if (guestWhiteView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout root must be a LinearLayout. This
      // cast runs only after all earlier lookups succeed, so a missing child is reported before a
      // wrong root type.
      LinearLayout mainGuestID = (LinearLayout) rootView;

      // This is the last check. storeDetailsContainer is looked up after the root cast, so its
      // absence is reported only when every earlier view was found.
      id = R.id.storeDetailsContainer;
      FrameLayout storeDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, so rootView and mainGuestID end up
      // as the same reference.
      return new FragmentGuestStoresMapV3Binding((LinearLayout) rootView, guestAppBar,
          guestArrowDownImageView, guestBackToLogin, guestCoordinatorMainLayout,
          guestItemsSwipeRefreshLayout, guestMainView, guestMapFragment, guestMenu, guestPanel,
          guestRadiusTextView, guestRecyclerViewStores, guestSearchStoresButton,
          guestSlideUpViewAnimator, guestSlidingCart, guestSlidingStore, guestSubTitleTextView,
          guestTitleTextView, guestTopPanel, guestUserLocation, guestWhiteView, mainGuestID,
          storeDetailsContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails loudly instead of returning null or a partial object. Callers therefore never
    // have to null-check individual fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
