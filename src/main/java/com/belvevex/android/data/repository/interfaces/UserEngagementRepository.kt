package com.belvevex.android.data.repository.interfaces

/**
 * checkUserStatesAndOpenTheApp returns a sealed navigation target, so callers can branch on it
 * exhaustively.
 */
interface UserEngagementRepository {

    /**
     * Determining that services necessary for user engagement should start
     */
    fun shouldStartUserEngagementServices(): Boolean

    /**
     * Whether the onboarding steps for existing users should be shown.
     */
    fun shouldShowOnboardForExistingUsers(): Boolean

    /**
     * Checks the user's states and decides where the app opens:
     * [GoThroughoutOnboarding] or [GoToMainScreen].
     */
    fun checkUserStatesAndOpenTheApp(): ExistingUserOnboardingNavTarget

    /**
     * Starts the services needed for user engagement.
     */
    fun startEngagementServices()

}
