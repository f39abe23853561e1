/*
 * Hands its message to PayOrderState and keeps no field of its own.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

class StateEbtFailed(message: String): PayOrderState(message), Serializable
