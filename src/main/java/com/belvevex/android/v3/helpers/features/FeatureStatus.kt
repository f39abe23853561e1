/*
 * Treatment strings that flag results are compared against; "control" means undetermined.
 */
package com.belvevex.android.v3.helpers.features

object FeatureStatus {
    const val OFF = "off"
    const val ON = "on"
    const val UNKNOWN = "control"
}
