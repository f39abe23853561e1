/*
 * Binds the dialog_code_entry_successful layout: a FrameLayout root containing a LinearLayout, a
 * message and a title TextView, a MaterialButton and one more TextView. Both inflate methods
 * funnel into bind, which looks each child up by id and returns an instance only when all are
 * found, otherwise throwing with the first missing id's resource name. The public root field and
 * getRoot() return the same FrameLayout.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCodeEntrySuccessfulBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseShape;

  @NonNull
  public final TextView message;

  /**
   * Taken from the layout root itself in bind, not found by id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialButton startShopping;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewRewards;

  private DialogCodeEntrySuccessfulBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseShape, @NonNull TextView message, @NonNull FrameLayout root,
      @NonNull MaterialButton startShopping, @NonNull TextView title,
      @NonNull TextView viewRewards) {
    this.rootView = rootView;
    this.baseShape = baseShape;
    this.message = message;
    this.root = root;
    this.startShopping = startShopping;
    this.title = title;
    this.viewRewards = viewRewards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeEntrySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeEntrySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned; a true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_code_entry_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeEntrySuccessfulBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_shape;
      LinearLayout baseShape = ViewBindings.findChildViewById(rootView, id);
      if (baseShape == null) {
        break missingId;
      }

      // This id constant comes from another package's R class, not the app's own; the lookup
      // succeeds only if the layout's view carries the value that constant holds. The title lookup
      // below does the same.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast, not looked up, so a root that is not a FrameLayout throws ClassCastException here
      // before the remaining lookups run.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.start_shopping;
      MaterialButton startShopping = ViewBindings.findChildViewById(rootView, id);
      if (startShopping == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_rewards;
      TextView viewRewards = ViewBindings.findChildViewById(rootView, id);
      if (viewRewards == null) {
        break missingId;
      }

      return new DialogCodeEntrySuccessfulBinding((FrameLayout) rootView, baseShape, message, root,
          startShopping, title, viewRewards);
    }
    // id holds the last id assigned before the break, so the message names the first missing view;
    // for example, if only the button is absent it ends with id/start_shopping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
