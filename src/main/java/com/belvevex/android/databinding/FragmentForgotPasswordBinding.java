/*
 * Binds the fragment_forgot_password layout, a ConstraintLayout with an email field, a reset
 * control and a close icon, to typed fields. inflate reads the layout and hands its root to bind,
 * which looks up the three views in order and builds the object only when all are found. Callers
 * read the public fields and attach getRoot where needed.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

@SuppressWarnings("unused")
public final class FragmentForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as a TextView rather than a Button, so only TextView methods are reachable through
     * this field.
     */
    @NonNull
    public final TextView btnResetPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final ImageView ivClose;

    private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnResetPassword, @NonNull EditText etEmail,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.btnResetPassword = btnResetPassword;
        this.etEmail = etEmail;
        this.ivClose = ivClose;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout root rather than parent; the addView
        // below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id;
        // The first view not found breaks out of this block with id still set to its id. If both
        // et_email and iv_close were absent, only et_email would be named.
        missingId:
        {
            id = R.id.btn_reset_password;
            TextView btnResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPassword == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This cast needs the layout's root to be a ConstraintLayout; any other root type
            // raises ClassCastException here.
            return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnResetPassword,
                    etEmail, ivClose);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view by its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
