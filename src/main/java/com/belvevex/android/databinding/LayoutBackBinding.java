/*
 * Wraps the layout_back layout in an object with typed fields for its views, so callers do not
 * look them up by id. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id and throws if any is missing, naming the missing id. The root
 * view serves as both getRoot() and layoutClose, so the layout's root must be a RelativeLayout.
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

public final class LayoutBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final TextView screenTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private LayoutBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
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
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the result is always the
    // inflated view and not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutClose = (RelativeLayout) rootView;

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      return new LayoutBackBinding((RelativeLayout) rootView, close, layoutClose, screenTitle);
    }
    // Reached only through a break, so id still holds the id that failed. For example, if close is
    // found but screen_title is not, the message names screen_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
