/*
 * Binds the fragment_pickup_info layout to typed fields, so callers can reach its views without
 * calling findViewById again. Each inflate overload builds the view tree and passes it to bind.
 * bind looks up every required child by id and throws at the first one it cannot find; if all are
 * found, it passes them to the private constructor. Because no partial instance is ever returned,
 * every public field of a binding refers to a view that was found under the root.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v3.shopper.fragments.pickups.ExpandButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class FragmentPickupInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot(). Its type is LinearLayout because
   * bind casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView emailButton;

  @NonNull
  public final TextView firstStepLabel;

  @NonNull
  public final ExpandButton instructionButton;

  @NonNull
  public final LinearLayout instructionContent;

  @NonNull
  public final FrameLayout instructionHeaderView;

  @NonNull
  public final TextView itemsPickupLabel;

  @NonNull
  public final LinearLayout pickupContainer;

  @NonNull
  public final TextView pickupDateView;

  @NonNull
  public final RecyclerView pickupItemsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondStepLabel;

  @NonNull
  public final MaterialCardView storeButton;

  @NonNull
  public final TextView storeInfoNameView;

  @NonNull
  public final TextView storeNameView;

  @NonNull
  public final TextView thirdStepLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The only caller is bind, so every argument has already passed a null check and the constructor
   * just stores the references.
   */
  private FragmentPickupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView emailButton,
      @NonNull TextView firstStepLabel, @NonNull ExpandButton instructionButton,
      @NonNull LinearLayout instructionContent, @NonNull FrameLayout instructionHeaderView,
      @NonNull TextView itemsPickupLabel, @NonNull LinearLayout pickupContainer,
      @NonNull TextView pickupDateView, @NonNull RecyclerView pickupItemsView,
      @NonNull NestedScrollView scrollView, @NonNull TextView secondStepLabel,
      @NonNull MaterialCardView storeButton, @NonNull TextView storeInfoNameView,
      @NonNull TextView storeNameView, @NonNull TextView thirdStepLabel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailButton = emailButton;
    this.firstStepLabel = firstStepLabel;
    this.instructionButton = instructionButton;
    this.instructionContent = instructionContent;
    this.instructionHeaderView = instructionHeaderView;
    this.itemsPickupLabel = itemsPickupLabel;
    this.pickupContainer = pickupContainer;
    this.pickupDateView = pickupDateView;
    this.pickupItemsView = pickupItemsView;
    this.scrollView = scrollView;
    this.secondStepLabel = secondStepLabel;
    this.storeButton = storeButton;
    this.storeInfoNameView = storeInfoNameView;
    this.storeNameView = storeNameView;
    this.thirdStepLabel = thirdStepLabel;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no LayoutParams from a container.
   * The caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentPickupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so LayoutInflater returns the new root rather than
   * the parent; bind needs that root. A non-null parent still supplies the root's LayoutParams.
   * Attaching is done afterwards by addView, so passing true with a null parent throws
   * NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentPickupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that has already been inflated, not only one from inflate. Lookups run in
   * field order, so if both emailButton and toolbar are absent the exception names emailButton. If
   * a view has the right id but not the declared class, the cast from the generic return type
   * throws ClassCastException at the assignment instead of reporting it as missing.
   */
  @NonNull
  public static FragmentPickupInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every break skips the return at the end of this block and falls through to the throw,
    // leaving id set to the constant whose lookup failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emailButton;
      TextView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.firstStepLabel;
      TextView firstStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLabel == null) {
        break missingId;
      }

      // ExpandButton is a type from the pickups package. It is looked up here like any other
      // required view.
      id = R.id.instructionButton;
      ExpandButton instructionButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionButton == null) {
        break missingId;
      }

      id = R.id.instructionContent;
      LinearLayout instructionContent = ViewBindings.findChildViewById(rootView, id);
      if (instructionContent == null) {
        break missingId;
      }

      id = R.id.instructionHeaderView;
      FrameLayout instructionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (instructionHeaderView == null) {
        break missingId;
      }

      id = R.id.itemsPickupLabel;
      TextView itemsPickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsPickupLabel == null) {
        break missingId;
      }

      id = R.id.pickupContainer;
      LinearLayout pickupContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupContainer == null) {
        break missingId;
      }

      id = R.id.pickupDateView;
      TextView pickupDateView = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateView == null) {
        break missingId;
      }

      id = R.id.pickupItemsView;
      RecyclerView pickupItemsView = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemsView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondStepLabel;
      TextView secondStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondStepLabel == null) {
        break missingId;
      }

      id = R.id.storeButton;
      MaterialCardView storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.storeInfoNameView;
      TextView storeInfoNameView = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoNameView == null) {
        break missingId;
      }

      id = R.id.storeNameView;
      TextView storeNameView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameView == null) {
        break missingId;
      }

      id = R.id.thirdStepLabel;
      TextView thirdStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only after all seventeen lookups succeed, so a root of another class
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentPickupInfoBinding((LinearLayout) rootView, appBarLayout, emailButton,
          firstStepLabel, instructionButton, instructionContent, instructionHeaderView,
          itemsPickupLabel, pickupContainer, pickupDateView, pickupItemsView, scrollView,
          secondStepLabel, storeButton, storeInfoNameView, storeNameView, thirdStepLabel, toolbar);
    }
    // id still holds the constant of the failed lookup. getResourceName gives the full
    // package:type/entry form, so a missing toolbar reads "Missing required view with ID:
    // com.belvevex.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
