// Stand-in for Zebra's EMDK (not served; needs a Zebra device): the default barcode scanner. A run
// plays the laser with the static deliver(code): a scanner that is enabled and reading hands the code
// to its data listeners, then goes back to IDLE.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public class Scanner {
    public enum TriggerType { HARD, SOFT_ONCE, SOFT_ALWAYS }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    private static Scanner current;

    public TriggerType triggerType = TriggerType.HARD;
    private boolean enabled;
    private boolean readPending;
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();

    Scanner() {
    }

    /** Scans a code on the enabled scanner. False when no scanner is waiting for a read. */
    public static boolean deliver(String code) {
        Scanner scanner = current;
        if (scanner == null || !scanner.enabled || !scanner.readPending) return false;
        scanner.readPending = false;
        ScanDataCollection collection = new ScanDataCollection(ScannerResults.SUCCESS, code);
        for (DataListener listener : new ArrayList<>(scanner.dataListeners)) listener.onData(collection);
        scanner.status(StatusData.ScannerStates.IDLE);
        return true;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void enable() throws ScannerException {
        enabled = true;
        current = this;
        status(StatusData.ScannerStates.IDLE);
    }

    public void disable() throws ScannerException {
        enabled = false;
        readPending = false;
        if (current == this) current = null;
        status(StatusData.ScannerStates.DISABLED);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReadPending() {
        return readPending;
    }

    public void read() throws ScannerException {
        if (!enabled) throw new ScannerException("Scanner is not enabled");
        if (readPending) throw new ScannerException("A read is already pending");
        readPending = true;
        status(StatusData.ScannerStates.WAITING);
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public void release() {
        enabled = false;
        readPending = false;
        if (current == this) current = null;
    }

    private void status(StatusData.ScannerStates state) {
        StatusData data = new StatusData(state);
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            try {
                listener.onStatus(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
