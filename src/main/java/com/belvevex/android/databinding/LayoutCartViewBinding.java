/*
 * Wraps an inflated cart layout, whose root is a RelativeLayout, in an object with final fields
 * for its seven required child views, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds each child in a fixed order
 * and then calls the private constructor. If any of the seven ids is missing, bind throws instead
 * of returning a partly filled binding.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class LayoutCartViewBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView belowFiftyMsg;

  @NonNull
  public final LinearLayout checkoutContainer;

  @NonNull
  public final AppCompatTextView countViewCart;

  @NonNull
  public final Button payment;

  @NonNull
  public final RecyclerView recyclerViewCart;

  @NonNull
  public final TextView shoppingCartLabel;

  @NonNull
  public final LinearLayout viewCart;

  private LayoutCartViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView belowFiftyMsg,
      @NonNull LinearLayout checkoutContainer, @NonNull AppCompatTextView countViewCart,
      @NonNull Button payment, @NonNull RecyclerView recyclerViewCart,
      @NonNull TextView shoppingCartLabel, @NonNull LinearLayout viewCart) {
    this.rootView = rootView;
    this.belowFiftyMsg = belowFiftyMsg;
    this.checkoutContainer = checkoutContainer;
    this.countViewCart = countViewCart;
    this.payment = payment;
    this.recyclerViewCart = recyclerViewCart;
    this.shoppingCartLabel = shoppingCartLabel;
    this.viewCart = viewCart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached, and the caller must place it in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. Attaching is done separately by addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.belowFiftyMsg;
      TextView belowFiftyMsg = ViewBindings.findChildViewById(rootView, id);
      if (belowFiftyMsg == null) {
        break missingId;
      }

      id = R.id.checkoutContainer;
      LinearLayout checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }

      id = R.id.countViewCart;
      AppCompatTextView countViewCart = ViewBindings.findChildViewById(rootView, id);
      if (countViewCart == null) {
        break missingId;
      }

      id = R.id.payment;
      Button payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.recyclerViewCart;
      RecyclerView recyclerViewCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCart == null) {
        break missingId;
      }

      id = R.id.shoppingCartLabel;
      TextView shoppingCartLabel = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartLabel == null) {
        break missingId;
      }

      id = R.id.viewCart;
      LinearLayout viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new LayoutCartViewBinding((RelativeLayout) rootView, belowFiftyMsg, checkoutContainer,
          countViewCart, payment, recyclerViewCart, shoppingCartLabel, viewCart);
    }
    // Example: if belowFiftyMsg and checkoutContainer are found but countViewCart is not, id still
    // holds R.id.countViewCart, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
