/*
 * Sets the contract for non-commerce mParticle events: a name, an event type and the built
 * MPEvent, on top of the event attributes.
 */
package com.belvevex.android.mParticle.eventObjects.base

import com.mparticle.MPEvent
import com.mparticle.MParticle

abstract class FFMParticleBaseCustomEvent : FFMParticleBaseEvent() {
    abstract fun getName(): String
    abstract fun getType(): MParticle.EventType
    abstract fun getEvent(): MPEvent
}
