/*
 * SettingsEvent singleton with no payload, so every occurrence is one instance.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

object EventPreferences : SettingsEvent()
