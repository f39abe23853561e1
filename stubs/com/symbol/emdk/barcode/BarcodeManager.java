// Stand-in for Zebra's EMDK (not served): the barcode feature; it holds the one default scanner.
package com.symbol.emdk.barcode;

public class BarcodeManager {
    public enum DeviceIdentifier { DEFAULT }

    private Scanner scanner;

    public Scanner getDevice(DeviceIdentifier identifier) {
        if (scanner == null) scanner = new Scanner();
        return scanner;
    }

    public void release() {
        if (scanner != null) scanner.release();
        scanner = null;
    }
}
