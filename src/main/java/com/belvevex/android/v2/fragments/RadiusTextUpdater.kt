package com.belvevex.android.v2.fragments

import android.view.View
import android.widget.TextView
import com.belvevex.android.R

class RadiusTextUpdater(private val view: View) : (String) -> Unit {
    /**
     * Input needs at least two characters. With fewer, drop gets a negative count and throws. For
     * example "10km" becomes "10 km".
     */
    override fun invoke(radius: String) {
        // Separate the two-character unit suffix from the number with a space
        view.findViewById<TextView>(R.id.radiusTextView).text = radius.dropLast(2) + " " + radius.drop(radius.length - 2)
        // Made visible on every update, so the label shows once a radius arrives.
        view.findViewById<TextView>(R.id.radiusTextView).visibility = View.VISIBLE
    }
}
