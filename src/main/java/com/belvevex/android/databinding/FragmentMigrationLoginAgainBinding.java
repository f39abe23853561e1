/*
 * Gives typed access to the migration re-login screen. The screen has a password field and its
 * layout, login and forgot-password controls, a close button, a message text, a progress bar and a
 * container for the buttons. The inflate overloads load the layout into a LinearLayout root and
 * pass it to bind, which resolves eight children by id in a fixed order. bind either returns a
 * binding whose fields are all non-null or throws an exception naming the first view it could not
 * find.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMigrationLoginAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id like the other children rather than taken from the root, so it is a
   * separate reference from rootView.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView closeButton;

  /**
   * Declared as MaterialTextView, so the view with the id forgot_password_button must be of that
   * class for the cast in bind to succeed.
   */
  @NonNull
  public final MaterialTextView forgotPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final ProgressBar progressView;

  private FragmentMigrationLoginAgainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView closeButton,
      @NonNull MaterialTextView forgotPasswordButton, @NonNull MaterialButton loginButton,
      @NonNull TextView messageView, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInput, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.closeButton = closeButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.messageView = messageView;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordInput;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationLoginAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationLoginAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the screen's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_migration_login_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationLoginAgainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is buttons_container, close_button, forgot_password_button, loginButton,
    // message_view, passwordEditText, passwordInput, progress_view. The ids mix naming styles, and
    // each lookup uses the exact layout id. For example, if only progress_view is missing, seven
    // lookups succeed and id is R.id.progress_view when the break happens.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialTextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // All eight references are non-null at this point. The root is cast to LinearLayout, and any
      // other root class throws a ClassCastException.
      return new FragmentMigrationLoginAgainBinding((LinearLayout) rootView, buttonsContainer,
          closeButton, forgotPasswordButton, loginButton, messageView, passwordEditText,
          passwordInput, progressView);
    }
    // The resource name, not the raw int, goes into the message, so a failure names the view
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
