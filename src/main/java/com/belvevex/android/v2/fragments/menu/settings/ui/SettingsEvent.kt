/*
 * Sealed root of the settings events; subclasses must share this package and module.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

sealed class SettingsEvent
