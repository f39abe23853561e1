/*
 * Binds the R.layout.fragment_auth_method layout to typed fields: four LinearLayout entries, three
 * text views, and the root CoordinatorLayout. inflate loads the layout and hands it to bind. bind
 * finds each child by id, casts the root, and calls the private constructor. bind can also be
 * applied to an already inflated tree. When a child is missing, bind throws and names the missing
 * id, so an existing binding always has every field set.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentAuthMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emailLogin;

  @NonNull
  public final LinearLayout fbLogin;

  @NonNull
  public final CoordinatorLayout fragmentMainCoordinator;

  @NonNull
  public final LinearLayout googleLogin;

  @NonNull
  public final LinearLayout guestLoginIU;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView skipSignIn;

  @NonNull
  public final TextView terms;

  private FragmentAuthMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emailLogin, @NonNull LinearLayout fbLogin,
      @NonNull CoordinatorLayout fragmentMainCoordinator, @NonNull LinearLayout googleLogin,
      @NonNull LinearLayout guestLoginIU, @NonNull TextView privacy, @NonNull TextView skipSignIn,
      @NonNull TextView terms) {
    this.rootView = rootView;
    this.emailLogin = emailLogin;
    this.fbLogin = fbLogin;
    this.fragmentMainCoordinator = fragmentMainCoordinator;
    this.googleLogin = googleLogin;
    this.guestLoginIU = guestLoginIU;
    this.privacy = privacy;
    this.skipSignIn = skipSignIn;
    this.terms = terms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is left to addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks past the return to the exception, with id still holding the failing
    // lookup's id.
    missingId: {
      id = R.id.emailLogin;
      LinearLayout emailLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLogin == null) {
        break missingId;
      }

      id = R.id.fbLogin;
      LinearLayout fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      // The root has no id lookup; a root that is not a CoordinatorLayout throws
      // ClassCastException here, after emailLogin and fbLogin have been found.
      CoordinatorLayout fragmentMainCoordinator = (CoordinatorLayout) rootView;

      id = R.id.googleLogin;
      LinearLayout googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.guestLoginIU;
      LinearLayout guestLoginIU = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginIU == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.skipSignIn;
      TextView skipSignIn = ViewBindings.findChildViewById(rootView, id);
      if (skipSignIn == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The root fills both rootView and fragmentMainCoordinator.
      return new FragmentAuthMethodBinding((CoordinatorLayout) rootView, emailLogin, fbLogin,
          fragmentMainCoordinator, googleLogin, guestLoginIU, privacy, skipSignIn, terms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the missing id; for
    // example, a missing terms view leaves id at R.id.terms, and that entry's name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
