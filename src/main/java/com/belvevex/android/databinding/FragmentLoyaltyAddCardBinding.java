/*
 * Holds typed references to the add-loyalty-card form. The form has card number and card type
 * inputs (each an outer layout plus an inner edit text), a subtitle, a create button and an extra
 * focus view. inflate loads the layout into a LinearLayout root, and bind resolves all seven
 * children by id. The binding is returned only when every child is present. Callers reach the
 * views through public final fields that never change after construction.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v3.views.SelectableTextLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoyaltyAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View with the id addition_focus_view. bind requires only that it exists, not that it
   * is any particular widget class.
   */
  @NonNull
  public final View additionFocusView;

  @NonNull
  public final TextInputEditText cardNumberEditView;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final TextInputEditText cardTypeEditView;

  /**
   * The view found under cardTypeInputLayout is cast to this type, so the layout must declare
   * SelectableTextLayout or a subclass of it for that id.
   */
  @NonNull
  public final SelectableTextLayout cardTypeInputLayout;

  @NonNull
  public final MaterialButton createCardButton;

  @NonNull
  public final TextView subtitleView;

  private FragmentLoyaltyAddCardBinding(@NonNull LinearLayout rootView,
      @NonNull View additionFocusView, @NonNull TextInputEditText cardNumberEditView,
      @NonNull TextInputLayout cardNumberInputLayout, @NonNull TextInputEditText cardTypeEditView,
      @NonNull SelectableTextLayout cardTypeInputLayout, @NonNull MaterialButton createCardButton,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.additionFocusView = additionFocusView;
    this.cardNumberEditView = cardNumberEditView;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cardTypeEditView = cardTypeEditView;
    this.cardTypeInputLayout = cardTypeInputLayout;
    this.createCardButton = createCardButton;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the form's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and each step sets id before searching so that a break reports
    // the right name. If cardNumberEditView and subtitleView are both missing, id is
    // R.id.cardNumberEditView at the break, and only that view is named.
    missingId: {
      id = R.id.addition_focus_view;
      View additionFocusView = ViewBindings.findChildViewById(rootView, id);
      if (additionFocusView == null) {
        break missingId;
      }

      id = R.id.cardNumberEditView;
      TextInputEditText cardNumberEditView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditView == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      TextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.cardTypeEditView;
      TextInputEditText cardTypeEditView = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeEditView == null) {
        break missingId;
      }

      id = R.id.cardTypeInputLayout;
      // The cast happens as the result is assigned. A view with this id but a different class
      // therefore throws a ClassCastException rather than the missing-id NullPointerException.
      SelectableTextLayout cardTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.createCardButton;
      MaterialButton createCardButton = ViewBindings.findChildViewById(rootView, id);
      if (createCardButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which matches the @NonNull fields.
      // The root cast assumes the layout's top view is a LinearLayout.
      return new FragmentLoyaltyAddCardBinding((LinearLayout) rootView, additionFocusView,
          cardNumberEditView, cardNumberInputLayout, cardTypeEditView, cardTypeInputLayout,
          createCardButton, subtitleView);
    }
    // Resolves the int id to its resource name so the exception message identifies which view of
    // the form is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
