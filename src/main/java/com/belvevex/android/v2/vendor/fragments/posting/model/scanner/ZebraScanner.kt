/*
 * Drives a barcode scanner through the EMDK library and reports each barcode, or unavailability,
 * to a ZebraScannerCallbacks listener. resume requests the EMDK manager, and its onOpened callback
 * enables the default scanner. After that, each idle status triggers a read until onData delivers
 * a barcode. Reading then pauses until continueRead is called, while stop releases the scanner,
 * the manager and the listener.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model.scanner

import com.belvevex.android.App
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerResults
import com.symbol.emdk.barcode.StatusData
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ZebraScanner(internal var zebraListener: ZebraScannerCallbacks?) :
    EMDKManager.EMDKListener,
    Scanner.StatusListener,
    Scanner.DataListener {

    interface ZebraScannerCallbacks {
        fun onBarcodeScanned(barcode: String)
        fun onZebraScannerUnavailable()
    }

    private var emdkManager: EMDKManager? = null

    private var scanner: Scanner? = null

    private var barcodeManager: BarcodeManager? = null

    /**
     * Set by onData and cleared by continueRead and disableScanner. While it is true, onStatus
     * does not start new reads.
     */
    private var isBarcodeScanned = false

    private fun tryToStartScan() {
        // An open manager means setup already ran, so repeated resume calls do nothing.
        if (emdkManager != null) return
        try {
            // The manager arrives asynchronously through onOpened. A non-success status here is
            // reported as unavailable at once.
            val results = EMDKManager.getEMDKManager(App.context, this)
            if (!results.statusCode.equals(EMDKResults.STATUS_CODE.SUCCESS)) {
                zebraListener?.onZebraScannerUnavailable()
            }
        } catch (e: Exception) {
            disableScanner()
            zebraListener?.onZebraScannerUnavailable()
        }
    }

    override fun onClosed() {}

    override fun onOpened(emdk: EMDKManager?) {
        emdkManager = emdk
        enableScanner()
    }

    // Enables the Scanner
    private fun enableScanner() {
        val emdk = emdkManager ?: return
        try {
            // Skips setup when a scanner already exists, so a second onOpened does not register
            // the listeners twice.
            if (scanner == null) {
                barcodeManager = emdk.getInstance(
                    EMDKManager.FEATURE_TYPE.BARCODE
                ) as BarcodeManager
                // Get default scanner defined on the device
                scanner = barcodeManager!!.getDevice(BarcodeManager.DeviceIdentifier.DEFAULT)

                // Add data listener
                scanner?.addDataListener(this)
                // Add status listener
                scanner?.addStatusListener(this)

                scanner?.run {
                    triggerType = Scanner.TriggerType.SOFT_ALWAYS
                    enable()
                }
            }
        } catch (e: ScannerException) {
            e.printStackTrace()
            // Copied first because disableScanner clears zebraListener; without the copy, the
            // unavailable callback would be lost.
            val listener = zebraListener
            disableScanner()
            listener?.onZebraScannerUnavailable()
        }
    }

    // Releases the barcode feature of the EMDK manager
    private fun deInitBarcodeManager() {
        emdkManager?.release(EMDKManager.FEATURE_TYPE.BARCODE)
    }

    public fun resume() {
        tryToStartScan()
    }

    public fun stop() {
        disableScanner()
    }

    // Method to continue scan process
    fun continueRead() {
        // Clearing the flag lets onStatus resume automatic reads. The direct read starts scanning
        // now instead of waiting for the next idle status.
        isBarcodeScanned = false
        scanner?.run {
            if (this.isEnabled and !this.isReadPending)
                this.read()
        }
    }

    // Interface to receive Scanner Status.
    // Starts a new read when the scanner becomes idle and no barcode has been scanned yet
    @Throws(ScannerException::class)
    override fun onStatus(statusData: StatusData) {
        // Re-arms on every idle status, so reads follow one another until onData sets
        // isBarcodeScanned.
        if (statusData.state == StatusData.ScannerStates.IDLE && !isBarcodeScanned) {
            scanner?.read()
        }
    }

    // Called when a scan action has produced data
    override fun onData(data: ScanDataCollection?) {

        // Set before the async hand-off, so an idle status that arrives meanwhile does not start
        // another read.
        isBarcodeScanned = true

        // Return the scanned data to worker task
        readBarcode(data)
    }

    private fun readBarcode(
        data: ScanDataCollection?
    ) {
        // Extracts the text on a background thread and delivers it on the UI thread. A null or
        // unsuccessful collection delivers an empty string, and when there are several items only
        // the last is kept.
        doAsync {
            var result = ""
            if (data != null) {
                if (data?.result == ScannerResults.SUCCESS) {
                    val barcodeData = data?.scanData!!
                    // Iterate through scanned data and keep the last item
                    for (data in barcodeData) {
                        // Get the scanned data
                        result = data.data
                    }
                }
            }
            uiThread {
                zebraListener?.onBarcodeScanned(result)
            }
        }
    }

    private fun disableScanner() {
        // Does nothing unless a scanner exists. Each release step has its own try, so one failure
        // does not skip the later steps.
        scanner?.run {
            try {
                if (scanner!!.isReadPending) {
                    scanner?.cancelRead()
                }
                scanner?.disable()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                deInitBarcodeManager()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                scanner?.removeDataListener(this@ZebraScanner)
                scanner?.removeStatusListener(this@ZebraScanner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                scanner?.release()
                emdkManager?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scanner = null
            barcodeManager = null
            emdkManager = null
            // The listener must be set again before a later resume can report anything. Results
            // still queued by readBarcode no longer reach the caller.
            zebraListener = null
            // setting current state of scanner
            isBarcodeScanned = false
        }
    }
}
