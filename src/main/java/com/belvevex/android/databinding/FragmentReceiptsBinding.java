/*
 * Holds typed references to the views of the receipts list layout: a ConstraintLayout root holding
 * a coordinator layout, a swipe-to-refresh wrapper, a RecyclerView, an empty-state text, a title
 * and a close icon. inflate builds the tree and passes it to bind, and bind finds each required id
 * in turn and throws on the first missing one, so a returned binding always has every field set.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

/**
 * Built only through bind; rootView and rootReceiptsLayout are the same ConstraintLayout.
 */
public final class FragmentReceiptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView emptyReceiptsTextView;

  @NonNull
  public final CoordinatorLayout receiptsCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerViewStores;

  @NonNull
  public final ConstraintLayout rootReceiptsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  private FragmentReceiptsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView emptyReceiptsTextView,
      @NonNull CoordinatorLayout receiptsCoordinatorLayout,
      @NonNull RecyclerView recyclerViewStores,
      @NonNull ConstraintLayout rootReceiptsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.emptyReceiptsTextView = emptyReceiptsTextView;
    this.receiptsCoordinatorLayout = receiptsCoordinatorLayout;
    this.recyclerViewStores = recyclerViewStores;
    this.rootReceiptsLayout = rootReceiptsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, as it is cast to one for the root and for
   * rootReceiptsLayout.
   */
  @NonNull
  public static FragmentReceiptsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks to the code after this block with id still holding that
    // lookup's id; if swipeRefreshLayout is missing, the message names it and title is not
    // checked.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.emptyReceiptsTextView;
      TextView emptyReceiptsTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyReceiptsTextView == null) {
        break missingId;
      }

      id = R.id.receiptsCoordinatorLayout;
      CoordinatorLayout receiptsCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptsCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewStores;
      RecyclerView recyclerViewStores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStores == null) {
        break missingId;
      }

      // The cast assigns no id, so a later miss still reports its own id rather than the root's.
      ConstraintLayout rootReceiptsLayout = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new FragmentReceiptsBinding((ConstraintLayout) rootView, close, emptyReceiptsTextView,
          receiptsCoordinatorLayout, recyclerViewStores, rootReceiptsLayout, swipeRefreshLayout,
          title);
    }
    // Produces a name such as com.belvevex.android:id/title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the resource, at binding time
    // rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
