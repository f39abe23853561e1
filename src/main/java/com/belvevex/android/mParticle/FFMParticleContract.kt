/*
 * Identity, sign-in and attribute operations that FFMParticle provides; logout takes a Context
 * because FFMParticle resets the SDK with it.
 */
package com.belvevex.android.mParticle

import android.content.Context

interface FFMParticleContract {
    fun setLoginByFromSocial(connection:String)
    fun identify()
    fun updateNotificationEnabled()
    fun loginByEmail()
    fun registration()
    fun setUserFirstAndLastNameCachedAttributes()
    fun setMarketingAcceptedAttribute(isAccepted: Boolean)
    fun logout(context: Context)
}
