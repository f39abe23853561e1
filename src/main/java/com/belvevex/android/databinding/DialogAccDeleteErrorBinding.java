/*
 * Binds the dialog_acc_delete_error layout, whose root is a CardView holding a title, a message
 * and an instructions TextView. Both inflate methods end in bind, which looks the three views up
 * by id and either returns an instance with every field set or throws naming the first missing id;
 * callers then set text through the public fields and display getRoot().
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

public final class DialogAccDeleteErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView errorInstructions;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  private DialogAccDeleteErrorBinding(@NonNull CardView rootView,
      @NonNull TextView errorInstructions, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorInstructions = errorInstructions;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccDeleteErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccDeleteErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to the check below so the
    // returned view is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.dialog_acc_delete_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccDeleteErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; if errorInstructions is missing, id still holds
    // R.id.errorInstructions when the block is left and the other two are never searched.
    missingId: {
      id = R.id.errorInstructions;
      TextView errorInstructions = ViewBindings.findChildViewById(rootView, id);
      if (errorInstructions == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CardView, even when
      // all three children were found.
      return new DialogAccDeleteErrorBinding((CardView) rootView, errorInstructions, errorMessage,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
