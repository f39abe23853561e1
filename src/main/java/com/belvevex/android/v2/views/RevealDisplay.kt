/*
 * Hides or shows a view with a circular reveal centred on its bottom-right corner. isEnabled
 * serves as the shown-or-shown-again flag, so repeated calls in the same direction start nothing.
 */
package com.belvevex.android.v2.views

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import com.belvevex.android.v2.utils.simplify.SimpleAnimatorListener

/**
 * Extensions to control reveal animation
 */

fun View.hideWithReveal() {
	if (isEnabled) {
		isEnabled = false
		val hide: Animator =
			ViewAnimationUtils.createCircularReveal(this, width, height, width.toFloat(), 0f)
		hide.addListener(object : SimpleAnimatorListener() {
			override fun onAnimationEnd(animation: Animator) {
				// A show started while the hide was running re-enables the view, so the view stays
				// visible.
				if (!isEnabled) {
					visibility = View.INVISIBLE
				}
			}
		})
		hide.start()
	}
}

fun View.showWithReveal() {
	if (!isEnabled) {
		isEnabled = true
		val show: Animator = ViewAnimationUtils.createCircularReveal(this, width, height, 0f,
			width.toFloat()
		)
		show.start()
		visibility = View.VISIBLE
	}
}
