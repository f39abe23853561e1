/*
 * Binds the dialog_progress_purchasev2 layout, a CardView root holding a DotProgressBar and two
 * TextViews for a counter and a message. bind is the path every instance goes through: it takes
 * content from the root and finds the other three by id, returning only when all are found and
 * otherwise throwing with the first missing id's resource name. content and getRoot() return the
 * same CardView.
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
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public final class DialogProgressPurchasev2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id; bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final DotProgressBar dotProgressBar;

  @NonNull
  public final TextView processingCounter;

  @NonNull
  public final TextView processingMessage;

  private DialogProgressPurchasev2Binding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull DotProgressBar dotProgressBar, @NonNull TextView processingCounter,
      @NonNull TextView processingMessage) {
    this.rootView = rootView;
    this.content = content;
    this.dotProgressBar = dotProgressBar;
    this.processingCounter = processingCounter;
    this.processingMessage = processingMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressPurchasev2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressPurchasev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the parent only lends its
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_progress_purchasev2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressPurchasev2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another class throws ClassCastException instead of
      // reporting a missing id.
      CardView content = (CardView) rootView;

      // This is the same id the dialog_progress_purchaise binding looks up; each binding searches
      // only inside its own root, so the two do not interfere.
      id = R.id.dot_progress_bar;
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.processingCounter;
      TextView processingCounter = ViewBindings.findChildViewById(rootView, id);
      if (processingCounter == null) {
        break missingId;
      }

      id = R.id.processingMessage;
      TextView processingMessage = ViewBindings.findChildViewById(rootView, id);
      if (processingMessage == null) {
        break missingId;
      }

      return new DialogProgressPurchasev2Binding((CardView) rootView, content, dotProgressBar,
          processingCounter, processingMessage);
    }
    // Example: if processingCounter is absent, id still equals R.id.processingCounter,
    // processingMessage is never searched, and the message ends with id/processingCounter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
