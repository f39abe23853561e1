/*
 * Data-free singleton CardType that is serializable, like its sibling card kinds.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import java.io.Serializable

object UnKnown : CardType(), Serializable
