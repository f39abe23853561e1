/*
 * Binds the R.layout.fragment_add_payment layout to typed fields: three edit texts, each with a
 * state icon, two text views, a button, an app bar and a toolbar. Either inflate overload loads
 * the layout and passes its root to bind. bind looks up every child by id, casts the root, and
 * builds the instance through the private constructor. bind may also be called on a tree inflated
 * elsewhere. Binding stops with an exception on the first missing id, so a constructed binding
 * never holds a null view.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentAddPaymentBinding implements ViewBinding {
  /**
   * Same LinearLayout as rootLayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView billingCountryView;

  @NonNull
  public final ImageView cardNumberStateView;

  @NonNull
  public final EditText cardNumberView;

  @NonNull
  public final TextView cardTypeView;

  @NonNull
  public final ImageView cvvStateView;

  @NonNull
  public final EditText cvvView;

  @NonNull
  public final ImageView expireStateView;

  @NonNull
  public final EditText expiryDateView;

  @NonNull
  public final View fakeStatusView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAddPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addCardButton, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView billingCountryView, @NonNull ImageView cardNumberStateView,
      @NonNull EditText cardNumberView, @NonNull TextView cardTypeView,
      @NonNull ImageView cvvStateView, @NonNull EditText cvvView,
      @NonNull ImageView expireStateView, @NonNull EditText expiryDateView,
      @NonNull View fakeStatusView, @NonNull LinearLayout rootLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.appBarLayout = appBarLayout;
    this.billingCountryView = billingCountryView;
    this.cardNumberStateView = cardNumberStateView;
    this.cardNumberView = cardNumberView;
    this.cardTypeView = cardTypeView;
    this.cvvStateView = cvvStateView;
    this.cvvView = cvvView;
    this.expireStateView = expireStateView;
    this.expiryDateView = expiryDateView;
    this.fakeStatusView = fakeStatusView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_* attributes are ignored and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // happens in the next step, which calls addView on the parent and so needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup, so a break from this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.addCardButton;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.billingCountryView;
      TextView billingCountryView = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryView == null) {
        break missingId;
      }

      id = R.id.cardNumberStateView;
      ImageView cardNumberStateView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberStateView == null) {
        break missingId;
      }

      id = R.id.cardNumberView;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException here instead of the missing-view exception.
      EditText cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.cardTypeView;
      TextView cardTypeView = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeView == null) {
        break missingId;
      }

      id = R.id.cvvStateView;
      ImageView cvvStateView = ViewBindings.findChildViewById(rootView, id);
      if (cvvStateView == null) {
        break missingId;
      }

      id = R.id.cvvView;
      EditText cvvView = ViewBindings.findChildViewById(rootView, id);
      if (cvvView == null) {
        break missingId;
      }

      id = R.id.expireStateView;
      ImageView expireStateView = ViewBindings.findChildViewById(rootView, id);
      if (expireStateView == null) {
        break missingId;
      }

      id = R.id.expiryDateView;
      EditText expiryDateView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateView == null) {
        break missingId;
      }

      id = R.id.fakeStatusView;
      // Declared as View, so any view class under this id passes; only its presence is required.
      View fakeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // after the eleven lookups above have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      // Lookups run in this order, so when several views are missing only the first is reported;
      // if both cvvView and toolbar are absent, the message names cvvView.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same root object.
      return new FragmentAddPaymentBinding((LinearLayout) rootView, addCardButton, appBarLayout,
          billingCountryView, cardNumberStateView, cardNumberView, cardTypeView, cvvStateView,
          cvvView, expireStateView, expiryDateView, fakeStatusView, rootLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id left at the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
