/*
 * SettingsEvent that carries a single message string as its payload.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

class EventMessage(val message: String) : SettingsEvent()
