/*
 * Binds snap_nonsnap_header, a LinearLayout root with a single required TextView. inflate produces
 * the view tree and passes its root to bind, which finds that TextView and throws if it is
 * missing.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class SnapNonsnapHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by the id header_tittle; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView headerTittle;

  private SnapNonsnapHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTittle) {
    this.rootView = rootView;
    this.headerTittle = headerTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapNonsnapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapNonsnapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.snap_nonsnap_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapNonsnapHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Set before the lookup so the exception below can name this id if it is not found.
      id = R.id.header_tittle;
      TextView headerTittle = ViewBindings.findChildViewById(rootView, id);
      if (headerTittle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view is not a LinearLayout.
      return new SnapNonsnapHeaderBinding((LinearLayout) rootView, headerTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
