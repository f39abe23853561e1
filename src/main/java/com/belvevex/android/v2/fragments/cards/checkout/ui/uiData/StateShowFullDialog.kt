/*
 * Serializable progress-dialog state that carries a single integer counter.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

class StateShowFullDialog(val counter: Int) : ProgressDialogState(), Serializable
