/*
 * Sealed root, so a when over its subclasses can be exhaustive.
 */
package com.belvevex.android.data.repository.interfaces

sealed class ExistingUserOnboardingNavTarget
