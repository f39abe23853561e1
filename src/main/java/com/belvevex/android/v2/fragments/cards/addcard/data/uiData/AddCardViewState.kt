/*
 * Sealed, serializable base for view states carrying an optional data payload.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import java.io.Serializable

sealed class AddCardViewState(
    val data: Any? = ""
) : Serializable
