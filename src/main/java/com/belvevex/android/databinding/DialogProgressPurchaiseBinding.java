/*
 * Binds the dialog_progress_purchaise layout, a RelativeLayout root around one DotProgressBar;
 * inflate builds the tree and bind looks the progress bar up by id, returning an instance or
 * throwing with that id's resource name if it is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public final class DialogProgressPurchaiseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotProgressBar dotProgressBar;

  private DialogProgressPurchaiseBinding(@NonNull RelativeLayout rootView,
      @NonNull DotProgressBar dotProgressBar) {
    this.rootView = rootView;
    this.dotProgressBar = dotProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressPurchaiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressPurchaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_progress_purchaise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressPurchaiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, leaving this block always reports R.id.dot_progress_bar.
    missingId: {
      id = R.id.dot_progress_bar;
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogProgressPurchaiseBinding((RelativeLayout) rootView, dotProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
