/*
 * Callbacks that FFMParticle uses to open the screen a deep link names, or to report an
 * attribution failure.
 */
package com.belvevex.android.mParticle

interface DeepLinkExecutor {
    fun openRewards()

    fun showHistory()

    fun showCart()

    fun showReceipts()

    fun showPickups()

    fun showSavings()

    fun onAttributionError()
}
