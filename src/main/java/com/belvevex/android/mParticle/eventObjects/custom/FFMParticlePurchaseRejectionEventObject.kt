/*
 * Builds a Transaction-type "Purchase Rejection" mParticle event whose one custom attribute,
 * rejection_reason, carries the constructor's reason string unchanged.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle.EventType

class FFMParticlePurchaseRejectionEventObject(private val reason: String) : FFMParticleBaseCustomEvent() {

    override fun getType(): EventType = EventType.Transaction

    override fun getName(): String = "Purchase Rejection"

    /**
     * A new single-entry map is built on each call, and an empty reason is sent as an empty value.
     */
    override fun getEventAttributes(): Map<String, String> {
        return mapOf(
            "rejection_reason" to reason
        )
    }

    override fun getEvent(): MPEvent {
        return MPEvent.Builder(getName(), getType()).customAttributes(getEventAttributes()).build()
    }
}
