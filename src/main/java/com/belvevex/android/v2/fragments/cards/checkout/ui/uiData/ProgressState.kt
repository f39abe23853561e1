/*
 * Sealed, serializable base that StateShow and StateHide extend for progress display.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

sealed class ProgressState: Serializable
