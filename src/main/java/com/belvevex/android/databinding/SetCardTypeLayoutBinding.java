/*
 * Binds set_card_type_layout, a RelativeLayout holding a dialog title, a RadioGroup, two
 * RadioButtons (creditCardVariant and ebtCardVariant), an errorText view, and cancel and next
 * buttons. The inflate overloads create the views and hand the root to bind. bind finds every
 * required child and fails with the missing id's name if any is absent. cardTypeDialog is the root
 * itself, so callers reach the same RelativeLayout through it and through getRoot().
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class SetCardTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Same instance as rootView; bind never looks it up by id.
   */
  @NonNull
  public final RelativeLayout cardTypeDialog;

  @NonNull
  public final RadioButton creditCardVariant;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioButton ebtCardVariant;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private; bind is the only caller, and it calls this only after every view has been found.
   */
  private SetCardTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull RelativeLayout cardTypeDialog,
      @NonNull RadioButton creditCardVariant, @NonNull TextView dialogTitle,
      @NonNull RadioButton ebtCardVariant, @NonNull TextView errorText,
      @NonNull TextView nextButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cardTypeDialog = cardTypeDialog;
    this.creditCardVariant = creditCardVariant;
    this.dialogTitle = dialogTitle;
    this.ebtCardVariant = ebtCardVariant;
    this.errorText = errorText;
    this.nextButton = nextButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetCardTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when attachToParent is true; parent
   * must then be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static SetCardTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_card_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetCardTypeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each break, id holds the last id tried, which is the one that returned null; checks stop
    // at the first missing view.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast does not touch id, so a later failure still reports the right view. A root
      // that is not a RelativeLayout throws ClassCastException here, after cancelButton was
      // already found.
      RelativeLayout cardTypeDialog = (RelativeLayout) rootView;

      id = R.id.creditCardVariant;
      RadioButton creditCardVariant = ViewBindings.findChildViewById(rootView, id);
      if (creditCardVariant == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ebtCardVariant;
      RadioButton ebtCardVariant = ViewBindings.findChildViewById(rootView, id);
      if (ebtCardVariant == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new SetCardTypeLayoutBinding((RelativeLayout) rootView, cancelButton, cardTypeDialog,
          creditCardVariant, dialogTitle, ebtCardVariant, errorText, nextButton, radioGroup);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
