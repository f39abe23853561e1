// Stand-in for Zebra's EMDK (not served; needs a Zebra device). getEMDKManager opens a manager and
// reports it to the listener on the main looper; its barcode feature gives the one default Scanner,
// which reads the codes a run hands to Scanner.deliver(code).
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {
    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private final EMDKListener listener;
    private BarcodeManager barcodeManager;
    private boolean released;

    private EMDKManager(EMDKListener listener) {
        this.listener = listener;
    }

    public static EMDKResults getEMDKManager(Context context, final EMDKListener listener) {
        final EMDKManager manager = new EMDKManager(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!manager.released) listener.onOpened(manager);
            }
        });
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    public Object getInstance(FEATURE_TYPE type) {
        if (barcodeManager == null) barcodeManager = new BarcodeManager();
        return barcodeManager;
    }

    public void release(FEATURE_TYPE type) {
        if (barcodeManager != null) {
            barcodeManager.release();
            barcodeManager = null;
        }
    }

    public void release() {
        release(FEATURE_TYPE.BARCODE);
        released = true;
        listener.onClosed();
    }
}
