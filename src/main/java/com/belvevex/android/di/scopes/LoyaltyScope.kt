/*
 * Dagger scope: a binding marked with it exists once per component instance.
 */
package com.belvevex.android.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoyaltyScope
