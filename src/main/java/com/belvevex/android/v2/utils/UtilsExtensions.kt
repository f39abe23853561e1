package com.belvevex.android.v2.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.belvevex.android.presentation.UiText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nostra13.universalimageloader.core.ImageLoader
import java.util.Locale
import java.util.UUID

/**
 * Loads the image at this url into the view; a null or empty url clears the view.
 */
fun String?.customDisplay(imageView: ImageView?) {
    if (imageView == null) return
    if (this.isNullOrEmpty()) {
        imageView.setImageDrawable(null)
        return
    }
    val imageLoader = ImageLoader.getInstance()
    if (imageLoader.isInited) {
        imageLoader.displayImage(this, imageView)
    }
}

@JvmName("customDisplayOf")
fun customDisplay(url: String?, imageView: ImageView?) = url.customDisplay(imageView)

/**
 * Draws the window behind the status bar; lightStatusBar picks dark icons for a light background.
 */
fun Window.enableFullScreenLightStatusBar(lightStatusBar: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = android.graphics.Color.TRANSPARENT
    setLightStatusBars(lightStatusBar)
}

/**
 * Lays the content out below the status bar again.
 */
fun Window.disableFullScreenLightStatusBar(lightStatusBar: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, true)
    setLightStatusBars(lightStatusBar)
}

fun Window.setLightStatusBars(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = light
    }
}

/**
 * A coordinate written with six decimals and a dot, whatever the device locale.
 */
fun formatLocationParam(value: Double): String = String.format(Locale.US, "%.6f", value)

fun String.convertToDouble(): Double = toDoubleOrNull() ?: 0.0

/**
 * A fresh random key, e.g. for the idempotency of a payment request.
 */
fun getRandomString(): String = UUID.randomUUID().toString()

fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

fun Fragment.hideKeyboard() {
    val view = activity?.currentFocus ?: view ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * While this fragment's view (or, before the view exists, the fragment) lives, back presses run
 * onBack instead of the default handling.
 */
fun Fragment.overrideOnBackPress(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(
        if (view != null) viewLifecycleOwner else this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        }
    )
}

fun Fragment.showMaterialAlertDialogOk(@StringRes titleId: Int, @StringRes messageId: Int) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(titleId)
        .setMessage(messageId)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

fun Fragment.showToastMessage(message: UiText) {
    val context = context ?: return
    val text = message.asString(context)
    if (text.isNotEmpty()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

/**
 * A view that cannot be clicked is also shown dimmed. Whether it is enabled is left alone: the add-card
 * screens enable their button from the form's checks and switch clickability while saving.
 */
fun View.switchClickableTo(isClickable: Boolean) {
    this.isClickable = isClickable
    this.alpha = if (isClickable) 1f else 0.5f
}
