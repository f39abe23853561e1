/*
 * Builds the "Add Payment Card" mParticle event. It carries the card brand exactly as given, plus
 * a location worked out from the back stack path the card was added from.
 */
package com.belvevex.android.mParticle.eventObjects.custom

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCustomEvent
import com.mparticle.MPEvent
import com.mparticle.MParticle.EventType

class FFMParticleAddCardEvent(private val cardBrand: String, private val backStackPath: String) : FFMParticleBaseCustomEvent() {
    override fun getType(): EventType = EventType.Other

    override fun getName(): String = EVENT_NAME

    override fun getEvent(): MPEvent {
        return MPEvent.Builder(getName(), getType()).customAttributes(getEventAttributes()).build()
    }

    /**
     * For example, backStackPath "PaymentCardsFragmentRef" gives location "sidebar", while
     * "paymentCardsFragmentRef" or an empty string gives "checkout", because the match is exact
     * and case-sensitive.
     */
    override fun getEventAttributes(): Map<String, String> {
        return mapOf(
            CARD_BRAND_KEY to cardBrand,
            LOCATION_KEY to locationFromPath
        )
    }

    // Cards added from the payment cards screen come from the sidebar, all others from checkout
    private val locationFromPath: String
        get() = if (backStackPath == "PaymentCardsFragmentRef") {
            LOCATION_SIDEBAR
        } else {
            LOCATION_CHECKOUT
        }

    companion object {
        /**
         * Unlike the other constants this one is public, so code outside this class can compare a
         * brand against it.
         */
        const val EBT_CARD: String = "EBT"

        private const val EVENT_NAME = "Add Payment Card"
        private const val CARD_BRAND_KEY = "card_brand"
        private const val LOCATION_KEY = "location"
        private const val LOCATION_SIDEBAR = "sidebar"
        private const val LOCATION_CHECKOUT = "checkout"
    }
}
