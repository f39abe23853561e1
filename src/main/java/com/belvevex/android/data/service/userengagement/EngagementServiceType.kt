package com.belvevex.android.data.service.userengagement

/**
 * The engagement SDKs that UserEngagementService can route a call to.
 */
enum class EngagementServiceType {
    MPARTICLE,
    ITERABLE
}
