/*
 * Binds the fragment_pickups layout, whose FrameLayout root holds an empty-state text view, a
 * progress bar, a recycler view and an included toolbar. bind finds each child by id, wraps the
 * toolbar view in its own binding, and builds an instance only when all are present.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentPickupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyPickupsTextView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view. The toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarShopperBinding pickupsToolbar;

  @NonNull
  public final RecyclerView recyclerViewPickUps;

  /**
   * The same object as rootView and getRoot(). bind fills it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout rootPickupsLayout;

  private FragmentPickupsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyPickupsTextView, @NonNull ProgressBar loadingView,
      @NonNull ToolbarShopperBinding pickupsToolbar, @NonNull RecyclerView recyclerViewPickUps,
      @NonNull FrameLayout rootPickupsLayout) {
    this.rootView = rootView;
    this.emptyPickupsTextView = emptyPickupsTextView;
    this.loadingView = loadingView;
    this.pickupsToolbar = pickupsToolbar;
    this.recyclerViewPickUps = recyclerViewPickUps;
    this.rootPickupsLayout = rootPickupsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.emptyPickupsTextView;
      TextView emptyPickupsTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPickupsTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pickupsToolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View pickupsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickupsToolbar == null) {
        break missingId;
      }
      // Created only after the null check, so the nested bind always receives a found view.
      // Nothing here catches its exceptions, so any failure inside it propagates out of this bind.
      ToolbarShopperBinding binding_pickupsToolbar = ToolbarShopperBinding.bind(pickupsToolbar);

      id = R.id.recyclerViewPickUps;
      RecyclerView recyclerViewPickUps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPickUps == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched for by id, which is why it has no null
      // check.
      FrameLayout rootPickupsLayout = (FrameLayout) rootView;

      return new FragmentPickupsBinding((FrameLayout) rootView, emptyPickupsTextView, loadingView,
          binding_pickupsToolbar, recyclerViewPickUps, rootPickupsLayout);
    }
    // For example, a missing loadingView produces "com.belvevex.android:id/loadingView" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
