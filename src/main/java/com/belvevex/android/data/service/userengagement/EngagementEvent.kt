/*
 * Wraps each tracked action in its own subclass, so callers hand one sealed type to
 * UserEngagementService.logEvent and EngagementServiceProtocol.logEvent. A bridge can match on the
 * subclass with a when expression to recover the typed event object.
 */
package com.belvevex.android.data.service.userengagement

import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleAddToCartEventObject
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleCheckoutEventObject
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticlePurchaseEventObject
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleViewDetailsEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticleActiveTodayEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticleAddCardEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticlePurchaseRejectionEventObject

/**
 * The tracked user actions. Each one carries the event object that builds the SDK event.
 */
sealed class EngagementEvent {
    /**
     * Typed as Any here; each subclass narrows it to its own event object class, so a cast is
     * needed only when reading through the base type.
     */
    abstract val eventParams: Any

    class ActiveToday(override val eventParams: FFMParticleActiveTodayEvent) : EngagementEvent()

    class AddPaymentCard(override val eventParams: FFMParticleAddCardEvent) : EngagementEvent()

    class AddToCart(override val eventParams: FFMParticleAddToCartEventObject) : EngagementEvent()

    class Checkout(override val eventParams: FFMParticleCheckoutEventObject) : EngagementEvent()

    class Purchase(override val eventParams: FFMParticlePurchaseEventObject) : EngagementEvent()

    /**
     * Behaves like the other subclasses, but the property is assigned from a plain constructor
     * parameter instead of being declared in the constructor.
     */
    class PurchaseRejection(properties: FFMParticlePurchaseRejectionEventObject) : EngagementEvent() {
        override val eventParams: FFMParticlePurchaseRejectionEventObject = properties
    }

    class ViewDetail(override val eventParams: FFMParticleViewDetailsEvent) : EngagementEvent()
}
