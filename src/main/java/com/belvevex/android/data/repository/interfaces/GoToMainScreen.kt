/*
 * Stateless singleton target; match it in a when or by identity.
 */
package com.belvevex.android.data.repository.interfaces

object GoToMainScreen : ExistingUserOnboardingNavTarget()
