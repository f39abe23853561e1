/*
 * Builds the "Registration" mParticle event by mapping a free-form registration type string to an
 * mParticle identity type name, stored under the "type" attribute.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle.EventType
import com.mparticle.MParticle.IdentityType
import java.util.Locale

class FFMParticleRegistrationEventObject(private val type: String) : FFMParticleBaseCustomEvent() {

    override fun getType(): EventType = EventType.Other

    override fun getName(): String {
        return "Registration"
    }

    override fun getEventAttributes(): Map<String, String> {
        // The checks run in order on the lowercased text and the first match wins. For example,
        // "Google_Email" gives Google, "EMAIL" gives Email and "apple" falls through to "None".
        return when {
            // Locale.ROOT makes the lowercasing ignore the device locale, so matching behaves the
            // same on every device.
            type.lowercase(Locale.ROOT).contains("google") -> {
                mapOf(
                    "type" to IdentityType.Google.name
                )
            }
            type.lowercase(Locale.ROOT).contains("facebook") -> {
                mapOf(
                    "type" to IdentityType.Facebook.name
                )
            }
            type.lowercase(Locale.ROOT).contains("email") -> {
                mapOf(
                    "type" to IdentityType.Email.name
                )
            }
            else -> mapOf(
                "type" to "None"
            )
        }
    }

    override fun getEvent(): MPEvent {
        return MPEvent.Builder(getName()).customAttributes(getEventAttributes()).build()
    }
}
