/*
 * Open Serializable EbtBalanceSessionState holding an EbtBalance. Java serialization of it
 * succeeds only if EbtBalance is Serializable too.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.fragments.cards.addEbt.model.data.EbtBalance

import java.io.Serializable

open class SessionSuccess(
    val balance: EbtBalance
) : EbtBalanceSessionState(), Serializable
