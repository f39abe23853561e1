/*
 * Binds the dialog_fragment_balance_ebt layout, a RelativeLayout root holding a LinearLayout, a
 * plain View and four TextViews: two balance texts, a title and one named positiveButton. inflate
 * creates the view tree and bind resolves each child by id, returning an instance only when all
 * are present and throwing otherwise. balanceDialog is the root itself, so it and getRoot() refer
 * to the same object.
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

public final class DialogFragmentBalanceEbtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout balanceDialog;

  @NonNull
  public final LinearLayout balanceLL;

  /**
   * Declared as a plain View, so bind accepts any view class under this id without a
   * ClassCastException.
   */
  @NonNull
  public final View devideLine;

  @NonNull
  public final TextView ebtCashBalanceText;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView snapBalanceText;

  @NonNull
  public final TextView titleText;

  private DialogFragmentBalanceEbtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout balanceDialog, @NonNull LinearLayout balanceLL,
      @NonNull View devideLine, @NonNull TextView ebtCashBalanceText,
      @NonNull TextView positiveButton, @NonNull TextView snapBalanceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.balanceDialog = balanceDialog;
    this.balanceLL = balanceLL;
    this.devideLine = devideLine;
    this.ebtCashBalanceText = ebtCashBalanceText;
    this.positiveButton = positiveButton;
    this.snapBalanceText = snapBalanceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBalanceEbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBalanceEbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent still provides
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_fragment_balance_ebt, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBalanceEbtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child exists.
      RelativeLayout balanceDialog = (RelativeLayout) rootView;

      // From here on each id is stored before its lookup; a null result breaks out with id still
      // naming that view, and every later lookup is skipped.
      id = R.id.balanceLL;
      LinearLayout balanceLL = ViewBindings.findChildViewById(rootView, id);
      if (balanceLL == null) {
        break missingId;
      }

      id = R.id.devideLine;
      View devideLine = ViewBindings.findChildViewById(rootView, id);
      if (devideLine == null) {
        break missingId;
      }

      id = R.id.ebtCashBalanceText;
      TextView ebtCashBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (ebtCashBalanceText == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.snapBalanceText;
      TextView snapBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (snapBalanceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogFragmentBalanceEbtBinding((RelativeLayout) rootView, balanceDialog, balanceLL,
          devideLine, ebtCashBalanceText, positiveButton, snapBalanceText, titleText);
    }
    // Example: if snapBalanceText is absent but the four lookups before it succeed, id equals
    // R.id.snapBalanceText and the message ends with id/snapBalanceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
