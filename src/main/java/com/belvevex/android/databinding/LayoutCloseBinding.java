/*
 * Binds a small layout under a RelativeLayout root: bind finds the close image and the screen
 * title and keeps them in final fields, and the inflate overloads inflate the layout first and
 * then call bind.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class LayoutCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final TextView screenTitle;

  private LayoutCloseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout layoutClose, @NonNull TextView screenTitle) {
    this.rootView = rootView;
    this.close = close;
    this.layoutClose = layoutClose;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup is needed because layoutClose is the root itself, so layoutClose and getRoot()
      // return the same view. This step cannot fail on a missing id, so id keeps R.id.close.
      RelativeLayout layoutClose = (RelativeLayout) rootView;

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      return new LayoutCloseBinding((RelativeLayout) rootView, close, layoutClose, screenTitle);
    }
    // This is reached only after a break, so id is R.id.close or R.id.screenTitle, whichever
    // lookup first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
