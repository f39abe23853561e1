/*
 * Builds and immediately shows platform or Material alert dialogs from a title, message,
 * cancelable flag and up to two click listeners, returning the dialog so callers can dismiss it
 * later. The two seven-argument builders do the work; the shorter helpers only choose the OK label
 * and listeners before delegating to them. A button appears only when its listener is non-null,
 * and the negative button always takes its label from the common_cancel string resource. In those
 * builders an exception thrown by show is caught and printed, so a dialog object is still returned
 * even if it never appeared.
 */
package com.belvevex.android.v2.rest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvevex.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogUtils {

    public static AlertDialog showDialog(Context context, String title,
                                         String content,
                                         boolean isCancelable,
                                         DialogInterface.OnClickListener onOkClickListener,
                                         DialogInterface.OnClickListener onCancelClickListener) {

        // The positive button's label comes from the error_internet_connection_tap_to_retry_btn
        // resource rather than from a parameter; callers wanting another label use the overload
        // that takes okButtonName.
        String okButtonMessage = context.getString(R.string.error_internet_connection_tap_to_retry_btn);

        return showDialog(context, okButtonMessage, title, content, isCancelable, onOkClickListener, onCancelClickListener);
    }

    public static AlertDialog showDialog(Context context,
                                         String okButtonName,
                                         String title,
                                         String content,
                                         boolean isCancelable,
                                         DialogInterface.OnClickListener onOkClickListener,
                                         DialogInterface.OnClickListener onCancelClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title or content leaves that part of the dialog unset instead of passing null to
        // the builder.
        if (title != null) builder.setTitle(title);
        if (content != null) builder.setMessage(content);
        builder.setCancelable(isCancelable);

        if (onOkClickListener != null) {
            builder.setPositiveButton(okButtonName, onOkClickListener);
        }

        if (onCancelClickListener != null) {
            builder.setNegativeButton(context.getString(R.string.common_cancel), onCancelClickListener);
        }

        AlertDialog alertDialog = builder.create();
        // show is wrapped so that an exception from it is printed and the already built dialog is
        // still returned to the caller.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alertDialog;
    }


    public static androidx.appcompat.app.AlertDialog showMaterialDialog(Context context,
                                                                       String okButtonName,
                                                                       String title,
                                                                       String content,
                                                                       boolean isCancelable,
                                                                       DialogInterface.OnClickListener onOkClickListener,
                                                                       DialogInterface.OnClickListener onCancelClickListener) {

        // MaterialAlertDialogBuilder extends the appcompat builder, so the same setup steps apply
        // and the result is an appcompat AlertDialog, not the platform one.
        androidx.appcompat.app.AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);

        if (title != null) builder.setTitle(title);
        if (content != null) builder.setMessage(content);
        builder.setCancelable(isCancelable);

        if (onOkClickListener != null) {
            builder.setPositiveButton(okButtonName, onOkClickListener);
        }

        if (onCancelClickListener != null) {
            builder.setNegativeButton(context.getString(R.string.common_cancel), onCancelClickListener);
        }

        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        try {
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alert11;
    }


    public static AlertDialog showOkDialog(Context context, String title, String message, boolean isError) {

        // isError is passed through as the cancelable flag. When tapped, OK dismisses this
        // dialog.
        AlertDialog alertDialog = showDialog(context, title, message, isError, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }, null);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Non-cancelable dialog whose only button uses the platform OK label and the caller's
     * listener; with a null listener no button is added. Returns null if building the dialog
     * throws.
     */
    public static AlertDialog showOkDialogUnAuthDialog(Context context, String title, String message,
                                                          DialogInterface.OnClickListener onOkClickListener) {
        AlertDialog alertDialog = null;
        try {
            alertDialog = showDialog(context, context.getString(android.R.string.ok), title, message, false, onOkClickListener, null);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alertDialog;
    }

    /**
     * Passes onOkClickListener as both the positive and the negative listener, so either button
     * runs the same callback; a null listener yields a dialog with no buttons. Returns null if
     * building throws.
     */
    public static AlertDialog showOkDialog(Context context, String title, String message, boolean isError, DialogInterface.OnClickListener onOkClickListener) {
        AlertDialog alertDialog = null;
        try {
            alertDialog = showDialog(context, title, message, isError, onOkClickListener, onOkClickListener);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alertDialog;
    }
}
