/*
 * A radius callback that discards every value it receives.
 */
package com.belvevex.android.v2.fragments

object RadiusChangeIgnorer : (String) -> Unit {
    override fun invoke(radius: String) {}
}
