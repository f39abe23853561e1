/*
 * Sealed, serializable base that StateShowCommonDialog and StateHideDialog extend.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

sealed class ProgressDialogState: Serializable
