/*
 * Describes the "Active Today" analytics event as an mParticle event of type Other with no custom
 * attributes, built anew on every getEvent call.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle.EventType

class FFMParticleActiveTodayEvent : FFMParticleBaseCustomEvent() {
    override fun getType(): EventType = EventType.Other

    override fun getName(): String = EVENT_NAME

    override fun getEventAttributes(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Attributes are not added to the builder because getEventAttributes always returns an empty
     * map.
     */
    override fun getEvent(): MPEvent {
        return MPEvent.Builder(getName(), getType()).build()
    }

    companion object {
        private const val EVENT_NAME = "Active Today"
    }
}
