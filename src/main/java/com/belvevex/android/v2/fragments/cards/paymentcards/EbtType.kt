/*
 * Data-free singleton that SetCardTypeDialog passes to the view model as the EBT choice.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import java.io.Serializable

object EbtType : CardType(), Serializable
