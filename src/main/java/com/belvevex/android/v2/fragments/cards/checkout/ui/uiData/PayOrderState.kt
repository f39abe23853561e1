/*
 * Base type for order payment outcomes, each carrying an optional message and serializable.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

sealed class PayOrderState(val message: String = "") : Serializable
