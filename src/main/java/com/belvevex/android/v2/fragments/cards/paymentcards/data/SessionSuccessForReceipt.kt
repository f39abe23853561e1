/*
 * Open Serializable EbtBalanceSessionState holding a nullable receipt Balance and a nullable
 * ebtNumber. SessionSuccess, by contrast, requires a non-null EbtBalance.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.fragments.receiptDetail.model.data.Balance

import java.io.Serializable

open class SessionSuccessForReceipt(
    val balance: Balance?,
    val ebtNumber:String?
) : EbtBalanceSessionState(), Serializable
