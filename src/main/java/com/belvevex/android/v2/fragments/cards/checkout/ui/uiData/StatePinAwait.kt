/*
 * PayOrderState pairing a redirect URL with its PaymentResponse; neither may be null.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.rest.models.response.PaymentResponse

import java.io.Serializable

class StatePinAwait(val redirectUrl: String, val response: PaymentResponse) : PayOrderState(), Serializable
