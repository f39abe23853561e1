/*
 * Declares a second javax.inject scope annotation, also retained at runtime.
 */
package com.belvevex.android.refactoring.base.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
