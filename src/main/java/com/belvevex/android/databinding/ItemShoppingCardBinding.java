/*
 * Holds typed references to every view of the item_shopping_card layout: name, date, image, two
 * prices, a counter with plus and minus icons, a frozen marker and snapLabel. inflate builds the
 * layout and delegates to bind, and only bind resolves the children, so both entry points yield an
 * instance whose fields are all non-null. The root RelativeLayout is exposed both through getRoot
 * and as cartItemRootVew. Any absent child ends binding with a NullPointerException that names
 * that child's ID.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemShoppingCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; bind fills both from the root passed to it.
   */
  @NonNull
  public final RelativeLayout cartItemRootVew;

  @NonNull
  public final TextView counter;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView frozenIcon;

  /**
   * Bound from the resource ID frozen_l_l rather than an ID spelled like the field.
   */
  @NonNull
  public final LinearLayout frozenLL;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageRL;

  @NonNull
  public final TextView itemCurrentPrice;

  @NonNull
  public final TextView itemOriginalPrice;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView snapLabel;

  private ItemShoppingCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartItemRootVew, @NonNull TextView counter,
      @NonNull LinearLayout counterLayout, @NonNull TextView date, @NonNull ImageView frozenIcon,
      @NonNull LinearLayout frozenLL, @NonNull ImageView image, @NonNull RelativeLayout imageRL,
      @NonNull TextView itemCurrentPrice, @NonNull TextView itemOriginalPrice,
      @NonNull ImageView minus, @NonNull TextView name, @NonNull ImageView plus,
      @NonNull TextView snapLabel) {
    this.rootView = rootView;
    this.cartItemRootVew = cartItemRootVew;
    this.counter = counter;
    this.counterLayout = counterLayout;
    this.date = date;
    this.frozenIcon = frozenIcon;
    this.frozenLL = frozenLL;
    this.image = image;
    this.imageRL = imageRL;
    this.itemCurrentPrice = itemCurrentPrice;
    this.itemOriginalPrice = itemOriginalPrice;
    this.minus = minus;
    this.name = name;
    this.plus = plus;
    this.snapLabel = snapLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build LayoutParams for the root. attachToRoot stays
    // false so the returned view is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.item_shopping_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block. id is set before each lookup, so after
    // the break it still names the view that was missing.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child ID is checked.
      RelativeLayout cartItemRootVew = (RelativeLayout) rootView;

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counterLayout;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.frozenIcon;
      ImageView frozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (frozenIcon == null) {
        break missingId;
      }

      // The snake-case ID frozen_l_l feeds the camel-case field frozenLL.
      id = R.id.frozen_l_l;
      LinearLayout frozenLL = ViewBindings.findChildViewById(rootView, id);
      if (frozenLL == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageRL;
      RelativeLayout imageRL = ViewBindings.findChildViewById(rootView, id);
      if (imageRL == null) {
        break missingId;
      }

      id = R.id.itemCurrentPrice;
      TextView itemCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentPrice == null) {
        break missingId;
      }

      id = R.id.itemOriginalPrice;
      TextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.snapLabel;
      TextView snapLabel = ViewBindings.findChildViewById(rootView, id);
      if (snapLabel == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as cartItemRootVew, so getRoot()
      // and cartItemRootVew return one object.
      return new ItemShoppingCardBinding((RelativeLayout) rootView, cartItemRootVew, counter,
          counterLayout, date, frozenIcon, frozenLL, image, imageRL, itemCurrentPrice,
          itemOriginalPrice, minus, name, plus, snapLabel);
    }
    // Example: if the layout lacks date, counter and counterLayout are found, id is set to
    // R.id.date, and that lookup returns null. The break lands here, so the message names date
    // even if later views are also missing. Only the first absent ID is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
