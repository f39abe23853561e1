/*
 * Holds EBT card values for checkout: balances, amounts split between SNAP and cash, their limits,
 * PIN-check flags and estimated tax, each defaulting to zero, empty or false.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

data class EbtCardUiData(
    val totalCharged:Float=0f,
    val usersInputMessage:String="",
    val isCardAvailable:Boolean=false,
    val isCardPinChecked:Boolean=false,
    val isSnapPinChecked:Boolean=false,
    val isEbtCashPinChecked:Boolean=false,
    val last4Digits:String="",
    val snapBalance:Float=0f,
    val cashBalance:Float=0f,
    val payBySnap:Float=0f,
    val payByCash:Float=0f,
    val isPayByCacheEnable:Boolean=false,
    val isSnapEnable:Boolean=false,
    val snapTotalSum:Float=0f,
    val maxSnapTotal:Float=0f,
    val maxCashTotal:Float=0f,
    val estimatedTax:Float=0f
)
