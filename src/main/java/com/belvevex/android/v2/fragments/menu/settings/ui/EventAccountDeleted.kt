/*
 * SettingsEvent that reports an account-deletion outcome through its isSuccess flag.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

class EventAccountDeleted(val isSuccess: Boolean) : SettingsEvent()
