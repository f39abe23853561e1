/*
 * Fragment helpers that reach through the host activity to change the status bar's look, toggle
 * the progress dialog and bottom menu, set up a toolbar and show message dialogs. Most cast the
 * host to BaseActivity, MainActivity or AppCompatActivity and do nothing when it is another type.
 * They must run while the fragment is attached, because requireActivity() throws otherwise; only
 * hideBottomMenu and showBottomMenu read the nullable activity and skip when it is missing.
 */
package com.belvevex.android.v2.fragments

import android.content.DialogInterface
import android.os.Build
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.activities.MainActivity
import com.google.android.material.appbar.MaterialToolbar

fun Fragment.clearLightStatusBar() {
    // Below API 29 the status bar appearance is left unchanged.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).isAppearanceLightStatusBars = false
    }
}

fun Fragment.setLightStatusBar() {
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).isAppearanceLightStatusBars = true
    }
}

inline fun Fragment.cancelProgressDialog() {
    if (requireActivity() is BaseActivity) {
        (requireActivity() as BaseActivity).cancelProgressDialog()
    }
}

inline fun Fragment.showProgressDialog(cancelable: Boolean = false) {
    if (requireActivity() is BaseActivity) {
        (requireActivity() as BaseActivity).showProgressDialog(cancelable)
    }
}

inline fun Fragment.setTitle(@StringRes resId: Int) {
    (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = getString(resId)!!
}

inline fun Fragment.displayToolbar(
    toolbar: MaterialToolbar,
    @DrawableRes backCloseDrawableRes: Int,
    @StringRes titleRes: Int
) {
    if (requireActivity() is AppCompatActivity) {
        val activity = requireActivity() as AppCompatActivity
        // The toolbar must become the action bar before supportActionBar is read, so that the up
        // indicator and title below apply to this toolbar.
        activity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            // Navigation clicks go through the back dispatcher, so any registered back callbacks
            // handle them the same way as a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activity.supportActionBar?.setHomeAsUpIndicator(backCloseDrawableRes)
        setTitle(titleRes)
    }
}

inline fun Fragment.hideBottomMenu() {
    (this.activity as? MainActivity)?.hideBottomMenu()
}

inline fun Fragment.showBottomMenu() {
    (this.activity as? MainActivity)?.showBottomMenu()
}

inline fun Fragment.setStatusBarColor(@ColorInt color: Int) {
    // Any exception from the window call is swallowed and leaves the colour unchanged.
    try {
        requireActivity().window.setStatusBarColor(color)
    } catch (e: Exception) {
    }
}

inline fun Fragment.onBackPressed(view: View, crossinline additionalFun: () -> Unit = {}) {
    view.setOnClickListener {
        // additionalFun runs first, before the back press is dispatched.
        additionalFun()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

inline fun Fragment.showOkDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener? = null, isOkOnly: Boolean = true) {
    (requireActivity() as? BaseActivity)?.showMessageDialog(title, message, listener,isOkOnly)
}
