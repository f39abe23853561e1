package com.belvevex.android.presentation.ui.guest

import android.view.View
import android.widget.TextView
import com.belvevex.android.R
import kotlin.text.drop
import kotlin.text.dropLast

// Inserts a space before the two-character unit suffix and shows the radius label
private class RadiusTextUpdater(private val view: View) : (String) -> Unit {
    override operator fun invoke(radius: String) {
        // "10km" becomes "10" and "km", shown as "10 km".
        val firstPart = radius.dropLast(2)
        // Input shorter than two characters makes drop throw on a negative count.
        val secondPart = radius.drop(radius.length - 2)
        val newVal = "$firstPart $secondPart"
        view.findViewById<TextView>(R.id.guestRadiusTextView).text = newVal
        view.findViewById<TextView>(R.id.guestRadiusTextView).visibility = View.VISIBLE
    }
}
