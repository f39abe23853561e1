/*
 * mParticle custom event for logout, named "Logout" with type Other. getEvent builds it from the
 * name and type alone and does not read getEventAttributes, so no attributes are attached.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle

class FFMParticleLogoutEvent: FFMParticleBaseCustomEvent() {
    override fun getName(): String {
        return "Logout"
    }

    override fun getType(): MParticle.EventType {
        return MParticle.EventType.Other
    }

    override fun getEvent(): MPEvent {
        return MPEvent.Builder(getName(), getType()).build()
    }

    override fun getEventAttributes(): MutableMap<String, String> {
        TODO("Not yet implemented")
    }
}
