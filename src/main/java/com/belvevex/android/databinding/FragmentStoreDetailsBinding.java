/*
 * Gives the store details screen typed access to its header, its contact and address texts, its
 * pickup and checkout instructions and its opening-hours list. inflate builds the tree from
 * R.layout.fragment_store_details and hands it to bind. bind resolves all thirteen views one at a
 * time and stops at the first id it cannot find. A binding therefore either holds every view or is
 * never created, and the screen can use each field without null checks.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

/**
 * Binds fragment_store_details, whose root must be a LinearLayout. The map is a child fragment
 * (R.id.map) and is found through the fragment manager, not through this binding.
 */
public final class FragmentStoreDetailsBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView instructionsCheckoutTextView;

  @NonNull
  public final TextView instructionsPickupTextView;

  @NonNull
  public final TextView phone;

  /**
   * The binding only finds the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewHours;

  @NonNull
  public final TextView screenSubTitle;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final ImageView userLocation;

  @NonNull
  public final TextView webSite;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private FragmentStoreDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView direction, @NonNull TextView email,
      @NonNull TextView instructionsCheckoutTextView, @NonNull TextView instructionsPickupTextView,
      @NonNull TextView phone, @NonNull RecyclerView recyclerViewHours,
      @NonNull TextView screenSubTitle, @NonNull TextView screenTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView storeAddress,
      @NonNull ImageView userLocation, @NonNull TextView webSite) {
    this.rootView = rootView;
    this.close = close;
    this.direction = direction;
    this.email = email;
    this.instructionsCheckoutTextView = instructionsCheckoutTextView;
    this.instructionsPickupTextView = instructionsPickupTextView;
    this.phone = phone;
    this.recyclerViewHours = recyclerViewHours;
    this.screenSubTitle = screenSubTitle;
    this.screenTitle = screenTitle;
    this.scrollView = scrollView;
    this.storeAddress = storeAddress;
    this.userLocation = userLocation;
    this.webSite = webSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params on the layout's root element are dropped, so the caller
    // sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only lends LayoutParams, and the layout's
    // own root is returned.
    View root = inflater.inflate(R.layout.fragment_store_details, parent, false);
    // Adds the root by hand; a null parent with attachToParent true calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block sends any failed lookup to one error path. Checks run in declaration
    // order, so if both phone and webSite are missing, phone is reported.
    missingId: {
      id = R.id.close;
      // findChildViewById returns the view cast to the declared type, so a view of another class
      // under this id makes the assignment throw ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.instructionsCheckoutTextView;
      TextView instructionsCheckoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsCheckoutTextView == null) {
        break missingId;
      }

      id = R.id.instructionsPickupTextView;
      TextView instructionsPickupTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsPickupTextView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recyclerViewHours;
      RecyclerView recyclerViewHours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHours == null) {
        break missingId;
      }

      id = R.id.screenSubTitle;
      TextView screenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenSubTitle == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The NestedScrollView is looked up like the others and must exist even if the screen never
      // scrolls it from code.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.storeAddress;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.userLocation;
      ImageView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.webSite;
      TextView webSite = ViewBindings.findChildViewById(rootView, id);
      if (webSite == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentStoreDetailsBinding((LinearLayout) rootView, close, direction, email,
          instructionsCheckoutTextView, instructionsPickupTextView, phone, recyclerViewHours,
          screenSubTitle, screenTitle, scrollView, storeAddress, userLocation, webSite);
    }
    // id holds the failed lookup at this point, and getResourceName turns it into its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is thrown, so no binding is returned with a view
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
