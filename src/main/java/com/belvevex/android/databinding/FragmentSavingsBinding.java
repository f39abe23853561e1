/*
 * Binds the fragment_savings layout to typed fields through the same inflate-then-bind path:
 * inflate builds the tree, and bind looks up each required child by id in order and throws if one
 * is missing. The app bar is handled differently: its view is found here and then wrapped by
 * ToolbarShopperBinding.bind, so appBarLl holds a nested binding rather than a view. The root must
 * be a LinearLayout and is exposed both by getRoot and as rootLayout.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentSavingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object built from the app bar view by ToolbarShopperBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final ToolbarShopperBinding appBarLl;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView co2;

  @NonNull
  public final View fakeStatusView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView saved;

  @NonNull
  public final TextView savedYear;

  private FragmentSavingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarShopperBinding appBarLl, @NonNull ImageView close, @NonNull TextView co2,
      @NonNull View fakeStatusView, @NonNull LinearLayout rootLayout, @NonNull TextView saved,
      @NonNull TextView savedYear) {
    this.rootView = rootView;
    this.appBarLl = appBarLl;
    this.close = close;
    this.co2 = co2;
    this.fakeStatusView = fakeStatusView;
    this.rootLayout = rootLayout;
    this.saved = saved;
    this.savedYear = savedYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment happens by hand below, and attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.app_bar_ll;
      View appBarLl = ViewBindings.findChildViewById(rootView, id);
      if (appBarLl == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises comes ahead of
      // the checks on close, co2 and the rest.
      ToolbarShopperBinding binding_appBarLl = ToolbarShopperBinding.bind(appBarLl);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.co2;
      TextView co2 = ViewBindings.findChildViewById(rootView, id);
      if (co2 == null) {
        break missingId;
      }

      id = R.id.fakeStatusView;
      View fakeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusView == null) {
        break missingId;
      }

      // No lookup for rootLayout: it is the root itself, cast to LinearLayout, so its id is never
      // checked and a root of another type throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.saved;
      TextView saved = ViewBindings.findChildViewById(rootView, id);
      if (saved == null) {
        break missingId;
      }

      id = R.id.savedYear;
      TextView savedYear = ViewBindings.findChildViewById(rootView, id);
      if (savedYear == null) {
        break missingId;
      }

      return new FragmentSavingsBinding((LinearLayout) rootView, binding_appBarLl, close, co2,
          fakeStatusView, rootLayout, saved, savedYear);
    }
    // Names the first view that was not found, e.g. "com.belvevex.android:id/savedYear" if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
