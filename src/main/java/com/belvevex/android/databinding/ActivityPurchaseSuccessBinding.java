/*
 * Inflates or wraps the activity_purchase_success layout and exposes its LinearLayout root, three
 * text views and openPickupButton. bind resolves the four children in the order body text,
 * checkout instruction, open pickup button and pickup instruction, and throws at the first one
 * missing. Only a fully resolved binding is returned.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ActivityPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView checkoutInstructionTextView;

  @NonNull
  public final Button openPickupButton;

  @NonNull
  public final TextView pickupInstructionTextView;

  private ActivityPurchaseSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTextView, @NonNull TextView checkoutInstructionTextView,
      @NonNull Button openPickupButton, @NonNull TextView pickupInstructionTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.checkoutInstructionTextView = checkoutInstructionTextView;
    this.openPickupButton = openPickupButton;
    this.pickupInstructionTextView = pickupInstructionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; the manual addView afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the thrown message names the failing view. For example, if
    // bodyTextView and checkoutInstructionTextView are found but openPickupButton is not, id
    // equals R.id.openPickupButton when the block is left, and pickupInstructionTextView is never
    // searched.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.checkoutInstructionTextView;
      TextView checkoutInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInstructionTextView == null) {
        break missingId;
      }

      id = R.id.openPickupButton;
      // The result is cast to Button at this assignment, so a view with this id of another type
      // throws ClassCastException instead of reaching the missing-view error.
      Button openPickupButton = ViewBindings.findChildViewById(rootView, id);
      if (openPickupButton == null) {
        break missingId;
      }

      id = R.id.pickupInstructionTextView;
      TextView pickupInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickupInstructionTextView == null) {
        break missingId;
      }

      return new ActivityPurchaseSuccessBinding((LinearLayout) rootView, bodyTextView,
          checkoutInstructionTextView, openPickupButton, pickupInstructionTextView);
    }
    // Only a break reaches here; the message is built from the resource name of the id that was
    // last searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
