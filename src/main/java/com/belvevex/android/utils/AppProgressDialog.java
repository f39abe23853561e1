/*
 * Builds a dialog under the given title that holds a single wrap-content progress spinner, and
 * shows it at once. Each shorter show overload fills in the missing arguments and passes them on,
 * ending in the six-argument version, so cancelable defaults to false and the cancel listener to
 * null. Callers get the already shown dialog back and must dismiss it themselves.
 */
package com.belvevex.android.utils;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.belvevex.android.R;

public class AppProgressDialog extends Dialog {
    public static AppProgressDialog show(Context context, CharSequence title,
                                         CharSequence message) {
        return show(context, title, message, false);
    }

    public static AppProgressDialog show(Context context, CharSequence title,
                                         CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static AppProgressDialog show(Context context, CharSequence title,
                                         CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static AppProgressDialog show(Context context, CharSequence title,
                                         CharSequence message, boolean indeterminate, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        AppProgressDialog dialog = new AppProgressDialog(context);
        dialog.setTitle(title);
        // With cancelable false, neither the back key nor a tap outside closes the dialog, so it
        // stays until code dismisses it.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        ProgressBar progressBar = new ProgressBar(context);
        dialog.addContentView(progressBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT));

        dialog.show();
        return dialog;
    }

    public AppProgressDialog(Context context) {
        // Every instance, whether built here or by a caller, uses the app's NewDialog style.
        super(context, R.style.NewDialog);
    }
}
