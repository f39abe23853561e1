/*
 * Binds the dialog_signup_terms layout, a LinearLayout root with a ListView and a title TextView.
 * Both inflate methods end in bind, which finds the two views by id and returns an instance
 * holding them, or throws naming the first id it could not find.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class DialogSignupTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView optionsList;

  @NonNull
  public final TextView titleView;

  private DialogSignupTermsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView optionsList, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignupTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignupTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_signup_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignupTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // optionsList is checked first, so if both views are missing only R.id.optionsList is
    // reported.
    missingId: {
      id = R.id.optionsList;
      ListView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even after both
      // lookups succeed.
      return new DialogSignupTermsBinding((LinearLayout) rootView, optionsList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
