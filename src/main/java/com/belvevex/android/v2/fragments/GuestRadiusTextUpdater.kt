/*
 * Shows a radius string in guestRadiusTextView, splitting its last two characters off with a
 * space, and makes the view visible.
 */
package com.belvevex.android.v2.fragments

import android.view.View
import android.widget.TextView
import com.belvevex.android.R

internal class GuestRadiusTextUpdater(private val view: View) : (String) -> Unit {
    override fun invoke(radius: String) {
        // Everything but the last two characters is the number and the last two are the unit, so
        // "10mi" becomes "10 mi".
        val take = radius.dropLast(2)
        val currency =
            radius.drop(n = radius.length - 2)
        val radiusStr = "$take $currency"
        view.findViewById<TextView>(R.id.guestRadiusTextView).text = radiusStr
        view.findViewById<TextView>(R.id.guestRadiusTextView).visibility = View.VISIBLE
    }
}
