/*
 * Binds the item_shopping_card_total layout into typed final fields: a subtotal label and value, a
 * saving amount, snap and non-snap rows with their amounts, and a divider view. inflate builds the
 * layout and passes its root to bind. bind looks up eleven children in a fixed order and either
 * returns a fully populated instance or throws a NullPointerException naming the first ID it could
 * not find. The root RelativeLayout itself is reachable only through getRoot.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemShoppingCardTotalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardSubtotalLabel;

  /**
   * Typed as plain View, so the layout may use any view class for this element.
   */
  @NonNull
  public final View devideLine;

  @NonNull
  public final TextView nonSnap;

  @NonNull
  public final TextView nonSnapAmount;

  @NonNull
  public final LinearLayout nonSnapLL;

  @NonNull
  public final TextView savingAmount;

  @NonNull
  public final TextView snapAmount;

  /**
   * Bound from R.id.snapEligible, a LinearLayout. It is a different view from snapEligible1.
   */
  @NonNull
  public final LinearLayout snapEligible;

  /**
   * Bound from R.id.snap_eligible, a TextView. That ID and snapEligible map to the same camel-case
   * name, and the 1 suffix keeps the two fields apart.
   */
  @NonNull
  public final TextView snapEligible1;

  @NonNull
  public final LinearLayout snapLL;

  @NonNull
  public final TextView subtotal;

  private ItemShoppingCardTotalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardSubtotalLabel, @NonNull View devideLine, @NonNull TextView nonSnap,
      @NonNull TextView nonSnapAmount, @NonNull LinearLayout nonSnapLL,
      @NonNull TextView savingAmount, @NonNull TextView snapAmount,
      @NonNull LinearLayout snapEligible, @NonNull TextView snapEligible1,
      @NonNull LinearLayout snapLL, @NonNull TextView subtotal) {
    this.rootView = rootView;
    this.cardSubtotalLabel = cardSubtotalLabel;
    this.devideLine = devideLine;
    this.nonSnap = nonSnap;
    this.nonSnapAmount = nonSnapAmount;
    this.nonSnapLL = nonSnapLL;
    this.savingAmount = savingAmount;
    this.snapAmount = snapAmount;
    this.snapEligible = snapEligible;
    this.snapEligible1 = snapEligible1;
    this.snapLL = snapLL;
    this.subtotal = subtotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCardTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: the root gets no parent LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCardTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root even when parent is
    // given. The parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.item_shopping_card_total, parent, false);
    // addView is called on parent, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCardTotalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit, and id records which lookup failed.
    missingId: {
      id = R.id.cardSubtotalLabel;
      TextView cardSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.devideLine;
      View devideLine = ViewBindings.findChildViewById(rootView, id);
      if (devideLine == null) {
        break missingId;
      }

      id = R.id.nonSnap;
      TextView nonSnap = ViewBindings.findChildViewById(rootView, id);
      if (nonSnap == null) {
        break missingId;
      }

      // IDs here mix naming styles: non_snap_amount feeds nonSnapAmount and non_snapLL feeds
      // nonSnapLL, so a field name does not always match its ID spelling.
      id = R.id.non_snap_amount;
      TextView nonSnapAmount = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapAmount == null) {
        break missingId;
      }

      id = R.id.non_snapLL;
      LinearLayout nonSnapLL = ViewBindings.findChildViewById(rootView, id);
      if (nonSnapLL == null) {
        break missingId;
      }

      id = R.id.savingAmount;
      TextView savingAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingAmount == null) {
        break missingId;
      }

      id = R.id.snapAmount;
      TextView snapAmount = ViewBindings.findChildViewById(rootView, id);
      if (snapAmount == null) {
        break missingId;
      }

      id = R.id.snapEligible;
      LinearLayout snapEligible = ViewBindings.findChildViewById(rootView, id);
      if (snapEligible == null) {
        break missingId;
      }

      id = R.id.snap_eligible;
      TextView snapEligible1 = ViewBindings.findChildViewById(rootView, id);
      if (snapEligible1 == null) {
        break missingId;
      }

      id = R.id.snapLL;
      LinearLayout snapLL = ViewBindings.findChildViewById(rootView, id);
      if (snapLL == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      // Only the root is cast; all eleven children have already passed their null checks at this
      // point.
      return new ItemShoppingCardTotalBinding((RelativeLayout) rootView, cardSubtotalLabel,
          devideLine, nonSnap, nonSnapAmount, nonSnapLL, savingAmount, snapAmount, snapEligible,
          snapEligible1, snapLL, subtotal);
    }
    // The thrown message carries the full resource name, for example the package:id/subtotal form
    // if subtotal was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
