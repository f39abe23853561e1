/*
 * Empty Dagger module; it adds no bindings to any component.
 */
package com.belvevex.android.di.modules

import dagger.Module

@Module
class NetworkModule
