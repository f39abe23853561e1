/*
 * Reports a login to mParticle as a custom event of type Other, with one attribute naming the
 * saved identity type.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import android.content.SharedPreferences

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticle.IdentityType

/**
This event object represent login event
 */
class FFMParticleLoginEvent(private val preferences: SharedPreferences) : FFMParticleBaseCustomEvent() {

    override fun getName(): String = "Login"

    override fun getType(): MParticle.EventType = MParticle.EventType.Other

    override fun getEventAttributes(): Map<String, String> {
        // Reads the identity type saved under "identity_type". If nothing was saved, Other4 is
        // reported.
        val identityType = IdentityType.parseInt(
            preferences.getInt(
                "identity_type",
                IdentityType.Other4.value
            )
        )
        // The enum name is sent, not its int value: with nothing saved, the attribute is type =
        // "Other4".
        return mapOf(
            "type" to identityType.name
        )
    }

    /**
     * Name, type and attributes are computed again on each call, so the preferences are read every
     * time an event is built.
     */
    override fun getEvent(): MPEvent {
         return MPEvent.Builder(getName(), getType())
            .customAttributes(getEventAttributes())
             .build()
    }

}
