/*
 * Base of the mParticle event objects, requiring an attribute map and providing a shared timestamp
 * formatter.
 */
package com.belvevex.android.mParticle.eventObjects.base

import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date

abstract class FFMParticleBaseEvent {
    abstract fun getEventAttributes() : Map<String, String>

    /**
     * The date defaults to the current time passed through getUtcDate, and the output uses the
     * yyyy-MM-dd HH:mm:ss pattern.
     */
    internal fun getDateForEventParam(date: Date = DateUtilsCurrent.getUtcDate(System.currentTimeMillis())) : String {
        return DateUtilsCurrent.formatDate("yyyy-MM-dd HH:mm:ss", date)
    }
}
