/*
 * Selects which message set InternetIssueFragment shows; the constants travel by name.
 */
package com.belvevex.android.v2.vendor.fragments.main

enum class InternetIssueType {
    NO_INTERNET,
    POOR_INTERNET
}
