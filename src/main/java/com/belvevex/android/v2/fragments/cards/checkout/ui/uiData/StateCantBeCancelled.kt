/*
 * Payload-free singleton PayOrderState, so every use shares one instance.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import java.io.Serializable

object StateCantBeCancelled: PayOrderState(), Serializable
