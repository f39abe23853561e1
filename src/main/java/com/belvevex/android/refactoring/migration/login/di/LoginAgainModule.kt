/*
 * Empty Dagger module; it provides no bindings to the dependency graph.
 */
package com.belvevex.android.refactoring.migration.login.di

import dagger.Module

@Module
class LoginAgainModule
