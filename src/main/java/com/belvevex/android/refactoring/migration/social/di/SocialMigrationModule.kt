/*
 * Empty Dagger module with no provider methods or bindings.
 */
package com.belvevex.android.refactoring.migration.social.di

import dagger.Module

@Module
class SocialMigrationModule
