/*
 * Shows a radius on the guest radius label, with a space before its last two characters, then
 * makes the label visible.
 */
package com.belvevex.android.presentation.ui.guest

import android.view.View
import android.widget.TextView
import com.belvevex.android.R

class GuestStoresMapFragmentInitViews7(
    private val view: View
) : (String) -> Unit {
    /**
     * Input shorter than two characters gives drop a negative count, which throws
     * IllegalArgumentException.
     */
    override fun invoke(radius: String) {
        // Splits the value from its two-character unit suffix, e.g. "10mi" -> "10 mi"
        val radiusString = radius.dropLast(2) + " " + radius.drop(radius.length - 2)

        view.findViewById<TextView>(R.id.guestRadiusTextView).text = radiusString
        view.findViewById<TextView>(R.id.guestRadiusTextView).visibility = View.VISIBLE
    }

}
