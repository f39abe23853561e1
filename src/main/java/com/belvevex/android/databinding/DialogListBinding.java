/*
 * Binds the list dialog layout: a RelativeLayout root holding a title, a divider line, a
 * RecyclerView and a cancel TextView. inflate and bind follow the usual path. bind resolves
 * children in the order cancel, line, recyclerView, title, and stops at the first one that is
 * absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed only as View, so a view of any widget class with the id line satisfies bind.
   */
  @NonNull
  public final View line;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogListBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull View line, @NonNull RelativeLayout mainContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.mainContent = mainContent;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order, and the message names only the first missing one. So if
    // both line and title are absent, the exception reports line.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // mainContent is taken from the root itself rather than looked up, so it can never trigger
      // the missing-id exception. A root that is not a RelativeLayout throws a ClassCastException
      // here instead.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogListBinding((RelativeLayout) rootView, cancel, line, mainContent,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
