/*
 * Binds the fragment_splash_v3 layout, which has email, Facebook, Google and guest login entries,
 * a logo container and a skip link under a CoordinatorLayout root. The inflate overloads create
 * the tree and call bind. bind checks the six named children in order and fails on the first one
 * that is absent. It returns a holder whose fields are all non-null, with the root stored as both
 * rootView and fragmentMainCoordinator.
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

public final class FragmentSplashV3Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is filled only after its lookup returned non-null, so callers can use
     * them without null checks.
     */
    @NonNull
    public final LinearLayout emailLogin;

    @NonNull
    public final LinearLayout fbLogin;

    /**
     * Not looked up by id: it is the root view cast to CoordinatorLayout, so it equals getRoot().
     */
    @NonNull
    public final CoordinatorLayout fragmentMainCoordinator;

    @NonNull
    public final LinearLayout googleLogin;

    @NonNull
    public final LinearLayout guestLoginIU;

    @NonNull
    public final LinearLayout guestSplashLogo;

    @NonNull
    public final TextView skipSignIn;

    private FragmentSplashV3Binding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout emailLogin,
            @NonNull LinearLayout fbLogin,
            @NonNull CoordinatorLayout fragmentMainCoordinator,
            @NonNull LinearLayout googleLogin,
            @NonNull LinearLayout guestLoginIU,
            @NonNull LinearLayout guestSplashLogo,
            @NonNull TextView skipSignIn) {
        this.rootView = rootView;
        this.emailLogin = emailLogin;
        this.fbLogin = fbLogin;
        this.fragmentMainCoordinator = fragmentMainCoordinator;
        this.googleLogin = googleLogin;
        this.guestLoginIU = guestLoginIU;
        this.guestSplashLogo = guestSplashLogo;
        this.skipSignIn = skipSignIn;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root; parent, if
        // given, only shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_splash_v3, parent, false);
        // A true attachToParent with a null parent fails inside addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashV3Binding bind(@NonNull View rootView) {

        int id;
        // A missing view breaks out of this block with id holding that view's id, and the shared
        // code after it builds the exception.
        missingId: {
            // The check order decides which id is reported: emailLogin, fbLogin, googleLogin,
            // guestLoginIU, guestSplashLogo, then skipSignIn.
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

            // Cast after the emailLogin and fbLogin checks, so a missing id among those two is
            // reported before a wrong root type throws ClassCastException.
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

            id = R.id.guestSplashLogo;
            LinearLayout guestSplashLogo = ViewBindings.findChildViewById(rootView, id);
            if (guestSplashLogo == null) {
                break missingId;
            }

            id = R.id.skipSignIn;
            // The type is inferred from the assignment, so a view with this id that is not a
            // TextView throws ClassCastException.
            TextView skipSignIn = ViewBindings.findChildViewById(rootView, id);
            if (skipSignIn == null) {
                break missingId;
            }

            // fragmentMainCoordinator and the cast rootView are one object, passed in two
            // positions.
            return new FragmentSplashV3Binding((CoordinatorLayout) rootView, emailLogin, fbLogin, fragmentMainCoordinator,
                    googleLogin, guestLoginIU, guestSplashLogo, skipSignIn);
        }
        // For example, a missing googleLogin gives "Missing required view with ID:
        // com.belvevex.android:id/googleLogin".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
