/*
 * Binds the fragment_email_auth layout, a ScrollView holding a sign-in form, to typed fields for
 * its sign-in button, email and password inputs, close icon and two text links. inflate reads the
 * layout and passes its root to bind. bind looks up the six views in a fixed order and builds the
 * object only once all of them are found. Callers then read the public fields directly and use
 * getRoot to place the hierarchy.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

@SuppressWarnings("unused")
public final class FragmentEmailAuthBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCreateNewAccount;

    @NonNull
    public final TextView tvForgotPassword;

    /**
     * Private, so instances come only from bind, which has already checked every reference it
     * passes in.
     */
    private FragmentEmailAuthBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
            @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ImageView ivClose,
            @NonNull TextView tvCreateNewAccount, @NonNull TextView tvForgotPassword) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivClose = ivClose;
        this.tvCreateNewAccount = tvCreateNewAccount;
        this.tvForgotPassword = tvForgotPassword;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout root, not parent; the addView below
        // attaches it when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_email_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailAuthBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id;
        // Each lookup leaves this block at the first view not found, with id still set to that
        // view's id. If both et_email and iv_close were absent, only et_email would be named.
        missingId:
        {
            id = R.id.btn_sign_in;
            Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_create_new_account;
            TextView tvCreateNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateNewAccount == null) {
                break missingId;
            }
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ScrollView; any other root type raises
            // ClassCastException here.
            return new FragmentEmailAuthBinding((ScrollView) rootView, btnSignIn, etEmail, etPassword,
                    ivClose, tvCreateNewAccount, tvForgotPassword);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view by its layout name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
