/*
 * Gives typed access to the views of the activity_splash_v3 layout. Both inflate overloads build
 * the view tree and pass it to bind. bind can also wrap a tree that was inflated elsewhere. It
 * checks that splash_main_container is present and returns one object holding the root and that
 * container.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.belvevex.android.v2.views.WindowInsetsFrameLayout;

public final class ActivitySplashV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both, so it is non-null
     * whenever bind built this instance.
     */
    @Nullable
    public final FrameLayout mainCoordinatorV2;

    @NonNull
    public final WindowInsetsFrameLayout splashMainContainer;

    private ActivitySplashV3Binding(@NonNull FrameLayout rootView,
            @Nullable FrameLayout mainCoordinatorV2,
            @NonNull WindowInsetsFrameLayout splashMainContainer) {
        this.rootView = rootView;
        this.mainCoordinatorV2 = mainCoordinatorV2;
        this.splashMainContainer = splashMainContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the inflated view itself rather than the parent,
        // while parent is still used to build layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_splash_v3, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashV3Binding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // id, so the error below can name it.
        missingId: {
            // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException
            // before any lookup.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.splash_main_container;
            WindowInsetsFrameLayout splashMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashMainContainer == null) {
                break missingId;
            }

            return new ActivitySplashV3Binding(root, root, splashMainContainer);
        }
        // getResourceName yields a "package:type/entry" string, which becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
