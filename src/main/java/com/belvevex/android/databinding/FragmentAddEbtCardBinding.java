/*
 * Binds the R.layout.fragment_add_ebt_card layout to typed fields: a button, an edit text with its
 * check icon and error text, a RecyclerView, an app bar and a toolbar, among others. inflate loads
 * the layout and calls bind. bind finds each view below the root by id in a fixed order and passes
 * them to the private constructor. bind also works on an existing tree. If any lookup fails, bind
 * throws and no instance is made, so all fields are non-null whenever a binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentAddEbtCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final TextView addEbtTittle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText ebtNumber;

  @NonNull
  public final ImageView ebtNumberCheck;

  @NonNull
  public final View fakeStatusView;

  @NonNull
  public final TextView inputErrorText;

  @NonNull
  public final LinearLayout llEditText;

  /**
   * Set by casting the root in bind rather than by an id lookup, so it is the view that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvOfSteps;

  @NonNull
  public final TextView stepsTittle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAddEbtCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addCardButton, @NonNull TextView addEbtTittle,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText ebtNumber,
      @NonNull ImageView ebtNumberCheck, @NonNull View fakeStatusView,
      @NonNull TextView inputErrorText, @NonNull LinearLayout llEditText,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvOfSteps,
      @NonNull TextView stepsTittle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addEbtTittle = addEbtTittle;
    this.appBarLayout = appBarLayout;
    this.ebtNumber = ebtNumber;
    this.ebtNumberCheck = ebtNumberCheck;
    this.fakeStatusView = fakeStatusView;
    this.inputErrorText = inputErrorText;
    this.llEditText = llEditText;
    this.rootLayout = rootLayout;
    this.rvOfSteps = rvOfSteps;
    this.stepsTittle = stepsTittle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEbtCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout_* attributes of the layout's root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEbtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the view is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_ebt_card, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the inflated root has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEbtCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null result breaks to the code after this block; the return inside is reached only
    // when all lookups succeed.
    missingId: {
      id = R.id.addCardButton;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.addEbtTittle;
      TextView addEbtTittle = ViewBindings.findChildViewById(rootView, id);
      if (addEbtTittle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ebtNumber;
      EditText ebtNumber = ViewBindings.findChildViewById(rootView, id);
      if (ebtNumber == null) {
        break missingId;
      }

      id = R.id.ebtNumberCheck;
      ImageView ebtNumberCheck = ViewBindings.findChildViewById(rootView, id);
      if (ebtNumberCheck == null) {
        break missingId;
      }

      id = R.id.fakeStatusView;
      // Typed as a plain View, so only the presence of a view with this id is checked, whatever
      // its class.
      View fakeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusView == null) {
        break missingId;
      }

      id = R.id.inputErrorText;
      TextView inputErrorText = ViewBindings.findChildViewById(rootView, id);
      if (inputErrorText == null) {
        break missingId;
      }

      id = R.id.llEditText;
      LinearLayout llEditText = ViewBindings.findChildViewById(rootView, id);
      if (llEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the eight lookups
      // above have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvOfSteps;
      RecyclerView rvOfSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvOfSteps == null) {
        break missingId;
      }

      id = R.id.stepsTittle;
      TextView stepsTittle = ViewBindings.findChildViewById(rootView, id);
      if (stepsTittle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root fills both rootView and rootLayout.
      return new FragmentAddEbtCardBinding((LinearLayout) rootView, addCardButton, addEbtTittle,
          appBarLayout, ebtNumber, ebtNumberCheck, fakeStatusView, inputErrorText, llEditText,
          rootLayout, rvOfSteps, stepsTittle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name of the last id tried; a
    // missing toolbar, for example, leaves id at R.id.toolbar and names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
