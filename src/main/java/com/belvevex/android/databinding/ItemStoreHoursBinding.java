/*
 * Exposes the day and time TextViews of the item_store_hours layout, whose root is a
 * RelativeLayout. inflate creates the layout and passes it to bind. bind fails with a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemStoreHoursBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView time;

  private ItemStoreHoursBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.day = day;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true, the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreHoursBinding bind(@NonNull View rootView) {
    int id;
    // day is checked before time, so if both are absent, only day is reported.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as
      // ClassCastException, not a missing-ID error.
      return new ItemStoreHoursBinding((RelativeLayout) rootView, day, time);
    }
    // id holds whichever lookup failed last, and getResourceName expands it to package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
