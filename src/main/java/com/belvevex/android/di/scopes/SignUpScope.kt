/*
 * Declares a custom javax.inject scope annotation that is kept at runtime.
 */
package com.belvevex.android.di.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class SignUpScope
