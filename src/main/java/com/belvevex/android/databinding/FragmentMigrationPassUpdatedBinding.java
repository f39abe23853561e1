/*
 * Binds the password-updated screen, a LinearLayout root with a single done button. inflate loads
 * the layout and bind resolves that one child, throwing a NullPointerException that names
 * doneButton when it is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMigrationPassUpdatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  private FragmentMigrationPassUpdatedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationPassUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationPassUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_migration_pass_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationPassUpdatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so id can only be R.id.doneButton at the break, and that is the
    // only name this exception can carry.
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException instead of
      // returning a binding.
      return new FragmentMigrationPassUpdatedBinding((LinearLayout) rootView, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
