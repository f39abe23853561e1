/*
 * Contract for a posting screen variant: title, action button visibility, field autocompletion.
 */
package com.belvevex.android.v2.vendor.fragments.posting

interface PostingMode{
    val title: String
    fun setupPostingActionButtonsVisibility()
    fun autocompleteFields()
}
