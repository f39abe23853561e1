/*
 * PayOrderState carrying the PaymentResponse; serializing it needs PaymentResponse to be
 * serializable too.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.rest.models.response.PaymentResponse

import java.io.Serializable

class StateConfirmation(val response: PaymentResponse): PayOrderState(), Serializable
