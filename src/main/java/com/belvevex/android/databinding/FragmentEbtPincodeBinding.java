/*
 * Wraps the fragment_ebt_pincode layout so callers reach its root FrameLayout and its one WebView
 * through typed fields instead of repeated id lookups. Either inflate overload reads the layout
 * and hands its root to bind, which finds the WebView and stops with an exception if it is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

@SuppressWarnings("unused")
public final class FragmentEbtPincodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView pinCodeView;

    private FragmentEbtPincodeBinding(@NonNull FrameLayout rootView, @NonNull WebView pinCodeView) {
        this.rootView = rootView;
        this.pinCodeView = pinCodeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEbtPincodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEbtPincodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, which
        // bind needs. parent still supplies layout params, and the addView below attaches the root
        // by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ebt_pincode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEbtPincodeBinding bind(@NonNull View rootView) {
        WebView pinCodeView = ViewBindings.findChildViewById(rootView, R.id.pinCodeView);
        if (pinCodeView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pinCodeView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast needs the layout's root to be a FrameLayout; any other root type raises
        // ClassCastException here.
        return new FragmentEbtPincodeBinding((FrameLayout) rootView, pinCodeView);
    }
}
