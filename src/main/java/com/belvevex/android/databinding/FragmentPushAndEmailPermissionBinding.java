/*
 * Binds the fragment_push_and_email_permission layout, whose RelativeLayout root holds two
 * switches with their labels and messages, an image, three linear containers and a next button.
 * inflate creates the tree, and bind resolves thirteen children by id in a fixed order, throwing
 * at the first one that is absent. Only a complete set reaches the private constructor, so no
 * field of a returned instance is null.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPushAndEmailPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a RelativeLayout, which is the class bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailMessage;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView pushNotification;

  @NonNull
  public final SwitchCompat swEmail;

  @NonNull
  public final SwitchCompat swNotifications;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextEmail;

  /**
   * Reachable only from bind, so all thirteen arguments have already been checked for null.
   */
  private FragmentPushAndEmailPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull TextView email, @NonNull TextView emailMessage,
      @NonNull ImageView imageView7, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutNotifications, @NonNull LinearLayout llNotification,
      @NonNull TextView notificationMessage, @NonNull TextView pushNotification,
      @NonNull SwitchCompat swEmail, @NonNull SwitchCompat swNotifications, @NonNull TextView tvText,
      @NonNull TextView tvTextEmail) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.email = email;
    this.emailMessage = emailMessage;
    this.imageView7 = imageView7;
    this.layoutEmail = layoutEmail;
    this.layoutNotifications = layoutNotifications;
    this.llNotification = llNotification;
    this.notificationMessage = notificationMessage;
    this.pushNotification = pushNotification;
    this.swEmail = swEmail;
    this.swNotifications = swNotifications;
    this.tvText = tvText;
    this.tvTextEmail = tvTextEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. The caller must attach the root returned by getRoot() before it is
   * shown.
   */
  @NonNull
  public static FragmentPushAndEmailPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflate call so the new root is returned for bind; a non-null
   * parent still provides its LayoutParams. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentPushAndEmailPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_and_email_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names do not always match resource names. Underscored ids become camelCase fields, so
   * check the layout by the R.id name shown at each lookup, not by the field name.
   */
  @NonNull
  public static FragmentPushAndEmailPermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break from any lookup abandons the views already found and goes straight to the throw.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailMessage;
      TextView emailMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailMessage == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      // The resource is push_notification, but the field and constructor parameter are
      // pushNotification.
      id = R.id.push_notification;
      TextView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.swEmail;
      SwitchCompat swEmail = ViewBindings.findChildViewById(rootView, id);
      if (swEmail == null) {
        break missingId;
      }

      id = R.id.swNotifications;
      SwitchCompat swNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swNotifications == null) {
        break missingId;
      }

      // The ids tv_text and tv_text_email feed tvText and tvTextEmail.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_email;
      TextView tvTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEmail == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all thirteen lookups succeed, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new FragmentPushAndEmailPermissionBinding((RelativeLayout) rootView, btnNext, email,
          emailMessage, imageView7, layoutEmail, layoutNotifications, llNotification,
          notificationMessage, pushNotification, swEmail, swNotifications, tvText, tvTextEmail);
    }
    // Produces the qualified name for the message, e.g. "Missing required view with ID:
    // com.belvevex.android:id/swEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
