/*
 * Singleton ProgressDialogState with no payload, sharing one instance across uses.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

object StateShowCommonDialog: ProgressDialogState(), Serializable
