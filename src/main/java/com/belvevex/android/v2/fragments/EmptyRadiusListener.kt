/*
 * Radius callback that accepts a string and ignores it, leaving every view untouched.
 */
package com.belvevex.android.v2.fragments

internal object EmptyRadiusListener : (String) -> Unit {
    override fun invoke(it: String) {
        //do nothing
    }
}
