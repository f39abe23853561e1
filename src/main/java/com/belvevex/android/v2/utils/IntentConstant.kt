/*
 * Holds the PART_DATA string constant in one place so callers share the same key.
 */
package com.belvevex.android.v2.utils

object IntentConstant {

    const val PART_DATA: String = "part_registration_data"
}
