package com.belvevex.android.v2.vendor.bus

/**
 * Posted when the partner's item list changed: isResetData asks for the list to be loaded again
 * from the first page, otherwise only the pending-items state is redrawn.
 */
class ReloadMainPageEvent(val isResetData: Boolean)
