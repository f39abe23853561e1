/*
 * Resolves string resources through the application context and returns an empty string whenever
 * the lookup throws.
 */
package com.belvevex.android.utils.resources

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(@ApplicationContext private val context: Context) :
    ResourceProvider {
    override fun getString(id: Int): String {
        // Any exception, such as an unknown id, yields an empty string rather than reaching the
        // caller.
        return try {
            context.resources.getString(id)
        } catch (e: Exception) {
            ""
        }
    }
}
