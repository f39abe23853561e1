/*
 * Binds the dialog_fragment_purchase_error layout: a CardView root with a plain View, a
 * positiveButton TextView, an error text and a title. Callers inflate it or pass an existing view
 * to bind; bind resolves the four children by id and either returns a populated instance or throws
 * naming the first missing one. balanceDialog and getRoot() are the same CardView.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class DialogFragmentPurchaseErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root in bind, not found by id, so it is never the missing view.
   */
  @NonNull
  public final CardView balanceDialog;

  @NonNull
  public final View devideLine;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView titleText;

  private DialogFragmentPurchaseErrorBinding(@NonNull CardView rootView,
      @NonNull CardView balanceDialog, @NonNull View devideLine, @NonNull TextView positiveButton,
      @NonNull TextView textError, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.balanceDialog = balanceDialog;
    this.devideLine = devideLine;
    this.positiveButton = positiveButton;
    this.textError = textError;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPurchaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false makes inflate return the layout root while taking
    // LayoutParams from the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_purchase_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPurchaseErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root comes first, so a root of another class fails with ClassCastException
      // before any id check.
      CardView balanceDialog = (CardView) rootView;

      id = R.id.devideLine;
      View devideLine = ViewBindings.findChildViewById(rootView, id);
      if (devideLine == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every local here has passed its null check, which the @NonNull fields rely on.
      return new DialogFragmentPurchaseErrorBinding((CardView) rootView, balanceDialog, devideLine,
          positiveButton, textError, titleText);
    }
    // If textError alone is missing, id equals R.id.textError and the message ends with
    // id/textError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
