/*
 * Gives subclasses shared UI plumbing. It keeps one progress dialog in a field, creating and
 * cancelling it on the UI thread. Toasts and snackbars skip null or empty text, and message
 * dialogs go through DialogUtils. The drawer calls do nothing until a subclass sets drawer, and
 * the window can be set up so content draws under the status bar. Requests use RestFactory's
 * shared client and enqueue. Through onResume and onPause the activity registers with
 * DefaultProxyErrorHandler, and it clears that registration only while it still holds it.
 */
package com.belvevex.android.v2.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belvevex.android.R;
import com.belvevex.android.v2.rest.DialogUtils;
import com.belvevex.android.v2.rest.RestClient;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.proxy.errorhandler.DefaultProxyErrorHandler;
import com.belvevex.android.v2.views.FFDrawerLayout;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the shopper and partner activities: one progress dialog at a time, toasts, snackbars and
 * message dialogs, requests through RestFactory with this activity as their context, the drawer
 * the main screen installs, and a back listener that the current screen may register.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Asked by the host before it handles a back press; false keeps the press from going further.
     */
    public interface BackPressedListener {
        boolean isBackCanBePressed();
    }

    /**
     * Stays null until a subclass assigns it; every navigation method checks for null first.
     */
    protected FFDrawerLayout drawer;

    /**
     * Only one listener is held; setting a new one replaces the old one.
     */
    private BackPressedListener backPressedListener;

    /**
     * Non-null exactly while this activity holds a shown progress dialog; it guards against
     * showing a second one.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    /**
     * Every activity gets the same client from the RestFactory singleton.
     */
    public RestClient getClient() {
        return RestFactory.getInstance().getClient();
    }

    /**
     * The callback reports to this activity: its progress dialog, failure snackbar and retry
     * dialog all show here.
     */
    public <T> void enqueue(retrofit2.Call<T> call, RestFactory.CallbackResponse<T> callbackResponse) {
        RestFactory.enqueue(call, callbackResponse, this);
    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }

    public void showProgressDialog(final boolean cancelable) {
        // A quick check that avoids posting when a dialog is already up. It is checked again on
        // the UI thread, because an earlier post may have created the dialog in the meantime.
        if (progressDialog != null) {
            return;
        }
        runOnUiThread(() -> {
            try {
                // No dialog is shown for a finishing activity. The catch keeps a failed window add
                // from crashing the app.
                if (!isFinishing() && progressDialog == null) {
                    // Indeterminate, with an empty title; whether back cancels it depends on the
                    // argument.
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, cancelable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void cancelProgressDialog() {
        runOnUiThread(() -> {
            try {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    // Cleared so that the next showProgressDialog can create a new dialog.
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void cancelDialog() {
        cancelProgressDialog();
    }

    public void showToastMessage(@Nullable String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Posted to the UI thread so that network callbacks on other threads can call it.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showToastMessage(@StringRes int messageId) {
        showToastMessage(getString(messageId));
    }

    public void showSnackbar(@Nullable String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        runOnUiThread(() -> {
            // The content root is null before setContentView; in that case a long toast shows the
            // message.
            View root = findViewById(android.R.id.content);
            if (root != null) {
                Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * An OK-only dialog dismisses itself when no listener is given; otherwise the listener gets
     * both the OK and the cancel button.
     */
    public void showMessageDialog(@Nullable String title, @Nullable String message,
                                  @Nullable DialogInterface.OnClickListener listener, boolean isOkOnly) {
        // Showing a dialog on a finishing activity is skipped.
        if (isFinishing()) {
            return;
        }
        DialogInterface.OnClickListener okListener = listener != null
                ? listener : (dialog, which) -> dialog.dismiss();
        DialogUtils.showDialog(this, getString(android.R.string.ok), title, message, true,
                okListener, isOkOnly ? null : okListener);
    }

    /**
     * The same dialog without a title.
     */
    public void showMessageDialog(@Nullable String message,
                                  @Nullable DialogInterface.OnClickListener listener, boolean isOkOnly) {
        showMessageDialog(null, message, listener, isOkOnly);
    }

    public void setToolbarTitle(@Nullable String title) {
        // The action bar is null when the theme has no app bar; the window title is still set
        // below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        setTitle(title);
    }

    /**
     * Lays the content under a transparent status bar and pads the given top view by the status
     * bar's height, so it starts below the bar.
     */
    public void changeStatusBarColor(@Nullable View topView) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Content now draws behind the status bar, which is why the top view is padded below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (topView != null) {
            // Looks up the platform's status_bar_height dimension by name. If it is not found the
            // id is 0, so the padding is 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
            // Only the top padding is replaced, and it is set rather than added, so calling this
            // twice does not stack the padding.
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight,
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * Another name for changeStatusBarColor.
     */
    public void chaneStatusBasColor(@Nullable View topView) {
        changeStatusBarColor(topView);
    }

    public void openNavigation() {
        if (drawer != null) {
            drawer.openDrawer(Gravity.START);
        }
    }

    public void closeNavigation() {
        // Only an open drawer is closed.
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * Keeps the drawer closed and stops it from being swiped open.
     */
    public void lockNavigation() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void unlockNavigation() {
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * The proxy sign-in dialog shows on the activity in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DefaultProxyErrorHandler.getInstance().updateHandlingActivity(this);
    }

    @Override
    protected void onPause() {
        if (DefaultProxyErrorHandler.getInstance().isHandlingActivity(this)) {
            // Cleared only if this activity is still the one registered, so a pause cannot remove
            // an activity that registered after it.
            DefaultProxyErrorHandler.getInstance().updateHandlingActivity(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so the dialog is dismissed directly, keeping its window
        // from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
