package com.belvevex.android.v2.vendor.bus

/**
 * Posted to switch the posting screen between barcode scanning and manual capture.
 */
class SwitchCaptureView
