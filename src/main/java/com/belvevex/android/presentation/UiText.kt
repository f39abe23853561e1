/*
 * Holds UI text either as a literal string or as a string resource with optional format arguments,
 * and resolves it only when a Context is supplied.
 */
package com.belvevex.android.presentation

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    data class StringResource(
        @StringRes val id: Int,
        val args: List<Any>? = null
    ) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> this.value
            is StringResource -> {
                // With args listOf(5) this becomes getString(id, 5), and with null args the plain
                // resource string is returned.
                args?.let { context.getString(id, *it.toTypedArray()) } ?: context.getString(id)
            }
        }
    }
}
