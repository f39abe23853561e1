/*
 * Success variant of AddCardViewState that carries any payload value.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import java.io.Serializable

class StateOk(data: Any = "") : AddCardViewState(data), Serializable
