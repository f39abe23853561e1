/*
 * Stateless SettingsEvent singleton; unlike the message events, it carries no data.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

object Default : SettingsEvent()
