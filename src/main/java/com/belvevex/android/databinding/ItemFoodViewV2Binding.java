/*
 * Binds one food-item row: title, image, current and original price, date, and several labels, all
 * inside a CardView root. The inflate overloads inflate the layout and pass its root to bind,
 * which can also be called on a recycled root. bind finds the children in a fixed order. It
 * returns a binding only when all of them exist; otherwise it throws, naming the first missing id.
 * itemFoodView is the root itself, not a child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemFoodViewV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView foodTitle;

  @NonNull
  public final LinearLayout frozenLL;

  @NonNull
  public final ImageView imageFood;

  /**
   * Filled by casting the root in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView itemFoodView;

  @NonNull
  public final TextView newItemTextView;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView snapLabel;

  private ItemFoodViewV2Binding(@NonNull CardView rootView, @NonNull LinearLayout cell,
      @NonNull TextView currentPrice, @NonNull TextView date, @NonNull TextView foodTitle,
      @NonNull LinearLayout frozenLL, @NonNull ImageView imageFood,
      @NonNull CardView itemFoodView, @NonNull TextView newItemTextView,
      @NonNull TextView originalPrice, @NonNull TextView snapLabel) {
    this.rootView = rootView;
    this.cell = cell;
    this.currentPrice = currentPrice;
    this.date = date;
    this.foodTitle = foodTitle;
    this.frozenLL = frozenLL;
    this.imageFood = imageFood;
    this.itemFoodView = itemFoodView;
    this.newItemTextView = newItemTextView;
    this.originalPrice = originalPrice;
    this.snapLabel = snapLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the row layout params matching the
    // parent while keeping the row root as the returned view. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_food_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodViewV2Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can report which view stopped the
    // chain.
    int id;
    // Every null lookup breaks out of this block, skipping the constructor, so a partly found
    // layout never produces a binding.
    missingId: {
      id = R.id.cell;
      // Returns null when no view under the root carries this id. A view of another class with the
      // id throws ClassCastException at this assignment instead.
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.currentPrice;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.foodTitle;
      TextView foodTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodTitle == null) {
        break missingId;
      }

      id = R.id.frozenLL;
      LinearLayout frozenLL = ViewBindings.findChildViewById(rootView, id);
      if (frozenLL == null) {
        break missingId;
      }

      id = R.id.imageFood;
      ImageView imageFood = ViewBindings.findChildViewById(rootView, id);
      if (imageFood == null) {
        break missingId;
      }

      // The row root is taken by cast between the imageFood and newItemTextView lookups; a root
      // that is not a CardView throws ClassCastException here rather than reporting a missing id.
      CardView itemFoodView = (CardView) rootView;

      id = R.id.newItemTextView;
      TextView newItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (newItemTextView == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.snapLabel;
      TextView snapLabel = ViewBindings.findChildViewById(rootView, id);
      if (snapLabel == null) {
        break missingId;
      }

      // The root is passed both as rootView and as itemFoodView.
      return new ItemFoodViewV2Binding((CardView) rootView, cell, currentPrice, date, foodTitle,
          frozenLL, imageFood, itemFoodView, newItemTextView, originalPrice, snapLabel);
    }
    // For example, if frozenLL is missing, id still holds R.id.frozenLL after the break, and the
    // message ends in its package:id/frozenLL name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
