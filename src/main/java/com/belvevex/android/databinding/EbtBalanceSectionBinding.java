/*
 * Holds typed references to the views of the R.layout.ebt_balance_section layout so callers read
 * them as fields instead of repeating id lookups. Either inflate overload loads the layout and
 * hands its root to bind, which finds each child by id in a fixed order and passes the results to
 * the private constructor. Calling bind alone wraps a view tree that already exists. A missing
 * child stops binding with an exception naming its id, so every field is set once an instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class EbtBalanceSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cashBalanceAmount;

  @NonNull
  public final TextView cashTittle;

  @NonNull
  public final ImageView dropdownEbtBalance;

  @NonNull
  public final LinearLayout ebtBalanceSection;

  /**
   * Not found by id: bind casts the root into this field, so it always refers to the same view
   * that getRoot() returns.
   */
  @NonNull
  public final MaterialCardView ebtMCV;

  @NonNull
  public final TextView lastNumber;

  @NonNull
  public final TextView orderCreditsAppliedLabel;

  @NonNull
  public final TextView orderPaymentHeader;

  @NonNull
  public final TextView snapBalanceAmount;

  @NonNull
  public final TextView snapTittle;

  private EbtBalanceSectionBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cashBalanceAmount, @NonNull TextView cashTittle,
      @NonNull ImageView dropdownEbtBalance, @NonNull LinearLayout ebtBalanceSection,
      @NonNull MaterialCardView ebtMCV, @NonNull TextView lastNumber,
      @NonNull TextView orderCreditsAppliedLabel, @NonNull TextView orderPaymentHeader,
      @NonNull TextView snapBalanceAmount, @NonNull TextView snapTittle) {
    this.rootView = rootView;
    this.cashBalanceAmount = cashBalanceAmount;
    this.cashTittle = cashTittle;
    this.dropdownEbtBalance = dropdownEbtBalance;
    this.ebtBalanceSection = ebtBalanceSection;
    this.ebtMCV = ebtMCV;
    this.lastNumber = lastNumber;
    this.orderCreditsAppliedLabel = orderCreditsAppliedLabel;
    this.orderPaymentHeader = orderPaymentHeader;
    this.snapBalanceAmount = snapBalanceAmount;
    this.snapTittle = snapTittle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EbtBalanceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_* attributes of the layout's root, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbtBalanceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters that suit it; attaching
    // is done separately below, so attachToParent true needs a non-null parent to call addView on.
    View root = inflater.inflate(R.layout.ebt_balance_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbtBalanceSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the
    // exception with id still holding the id that failed.
    missingId: {
      id = R.id.cashBalanceAmount;
      // findChildViewById searches only below the root, not the root itself, and if an id appears
      // more than once the first child subtree that contains it wins.
      TextView cashBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashBalanceAmount == null) {
        break missingId;
      }

      id = R.id.cashTittle;
      TextView cashTittle = ViewBindings.findChildViewById(rootView, id);
      if (cashTittle == null) {
        break missingId;
      }

      id = R.id.dropdown_ebt_balance;
      ImageView dropdownEbtBalance = ViewBindings.findChildViewById(rootView, id);
      if (dropdownEbtBalance == null) {
        break missingId;
      }

      id = R.id.ebtBalanceSection;
      LinearLayout ebtBalanceSection = ViewBindings.findChildViewById(rootView, id);
      if (ebtBalanceSection == null) {
        break missingId;
      }

      // The root has no lookup and is cast directly, so a root that is not a MaterialCardView
      // throws ClassCastException here, though only after the four lookups above succeed.
      MaterialCardView ebtMCV = (MaterialCardView) rootView;

      id = R.id.lastNumber;
      TextView lastNumber = ViewBindings.findChildViewById(rootView, id);
      if (lastNumber == null) {
        break missingId;
      }

      id = R.id.orderCreditsAppliedLabel;
      TextView orderCreditsAppliedLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCreditsAppliedLabel == null) {
        break missingId;
      }

      id = R.id.orderPaymentHeader;
      TextView orderPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentHeader == null) {
        break missingId;
      }

      id = R.id.snapBalanceAmount;
      TextView snapBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (snapBalanceAmount == null) {
        break missingId;
      }

      id = R.id.snapTittle;
      TextView snapTittle = ViewBindings.findChildViewById(rootView, id);
      if (snapTittle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ebtMCV.
      return new EbtBalanceSectionBinding((MaterialCardView) rootView, cashBalanceAmount, cashTittle,
          dropdownEbtBalance, ebtBalanceSection, ebtMCV, lastNumber, orderCreditsAppliedLabel,
          orderPaymentHeader, snapBalanceAmount, snapTittle);
    }
    // The name has the package:type/entry form, for example
    // "com.belvevex.android:id/snapTittle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
