/*
 * Wraps the fragment_sign_up_success_v2 layout, which exposes no child views, only its root
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind only checks for
 * null and casts, so it never fails on a missing id.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvevex.android.R;

public final class FragmentSignUpSuccessV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set to the root itself by bind, so it matches getRoot().
     */
    @Nullable
    public final LinearLayout onboadingScreen;

    private FragmentSignUpSuccessV2Binding(@NonNull LinearLayout rootView,
            @Nullable LinearLayout onboadingScreen) {
        this.rootView = rootView;
        this.onboadingScreen = onboadingScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpSuccessV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpSuccessV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent, because attachToRoot is false; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_sign_up_success_v2, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpSuccessV2Binding bind(@NonNull View rootView) {

        // bind looks up no children, so nothing else would reject a null root; without this check
        // the cast would pass null through into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        LinearLayout root = (LinearLayout) rootView;

        return new FragmentSignUpSuccessV2Binding(root, root);
    }
}
