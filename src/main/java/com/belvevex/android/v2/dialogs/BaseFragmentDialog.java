package com.belvevex.android.v2.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belvevex.android.v2.utils.ResultListener;

/**
 * A dialog whose content is inflated from getLayoutId() and handed to initViews(). A dialog with
 * bottom set sits at the bottom of the screen at full width; the listener receives its result.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    protected boolean bottom = false;

    @Nullable
    protected ResultListener<Object> listener;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public void setListener(@Nullable ResultListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog, tagged with its class name, and returns it so the caller can dismiss it later.
     */
    public BaseFragmentDialog show(@NonNull FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(isCancelable());
        Dialog dialog = getDialog();
        if (bottom && dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
