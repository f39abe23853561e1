/*
 * Declares two no-argument callbacks that an implementer supplies: one to start shopping and one
 * to view rewards.
 */
package com.belvevex.android.v3.shopper.fragments.redeem

interface RedeemStatusListener {
    fun startShopping()
    fun viewRewards()
}
