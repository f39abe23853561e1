/*
 * Gives typed access to the login choices on the fragment_splash_v2 layout. Either inflate
 * overload inflates the layout and calls bind. bind can also wrap an existing tree. It finds six
 * required children under the CoordinatorLayout root, in a fixed order. If any is missing, it
 * throws and reports the first one missing. Otherwise it returns one immutable holder, with the
 * root also exposed as fragmentMainCoordinator.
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

public final class FragmentSplashV2Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This field and the other LinearLayout and TextView fields are all required; bind never
     * builds an instance with any of them null.
     */
    @NonNull
    public final LinearLayout emailLogin;

    @NonNull
    public final LinearLayout fbLogin;

    /**
     * The same view as rootView: bind casts the root and stores it in both places.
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

    private FragmentSplashV2Binding(@NonNull CoordinatorLayout rootView,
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
    public static FragmentSplashV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the CoordinatorLayout itself rather than
        // parent, so bind receives the right view; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_splash_v2, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashV2Binding bind(@NonNull View rootView) {

        int id;
        // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
        // names that exact view for the error message.
        missingId: {
            // Lookups run in field order, so when several views are missing, the earliest one is
            // reported; for example, with fbLogin and skipSignIn both absent, the message names
            // fbLogin.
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

            // Done after the first two lookups, so a layout that lacks emailLogin or fbLogin
            // reports the missing id before a wrong root type can raise ClassCastException.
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
            // The generic findChildViewById infers TextView from the variable type, so a view with
            // this id of another type fails with ClassCastException.
            TextView skipSignIn = ViewBindings.findChildViewById(rootView, id);
            if (skipSignIn == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it is the same object as
            // fragmentMainCoordinator.
            return new FragmentSplashV2Binding((CoordinatorLayout) rootView, emailLogin, fbLogin, fragmentMainCoordinator,
                    googleLogin, guestLoginIU, guestSplashLogo, skipSignIn);
        }
        // The missing id is turned into its "package:type/entry" resource name, so the exception
        // gives a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
