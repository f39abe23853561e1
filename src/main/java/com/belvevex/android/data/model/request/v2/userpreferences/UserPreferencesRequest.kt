/*
 * Top-level request body; Gson nests all preferences under a "preferences" key taken from the
 * field name.
 */
package com.belvevex.android.data.model.request.v2.userpreferences

data class UserPreferencesRequest(val preferences: UserPreferences)
