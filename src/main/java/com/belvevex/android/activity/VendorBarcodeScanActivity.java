/*
 * Camera barcode scanner that looks up a scanned code through the API and stores the found item in
 * the inherited foodItem. Scanning runs continuously from onCreate. Each decoded code pauses the
 * camera while the request runs; a failed lookup resumes it with a toast, and a found item leaves
 * it paused. Back first pops fragments, and keys go to the scanner view before the activity.
 */
package com.belvevex.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belvevex.android.R;
import com.belvevex.android.components.api.ApiManager;
import com.belvevex.android.components.api.ApiRequestProvider;
import com.belvevex.android.utils.Task;
import com.belvevex.android.v2.rest.models.FoodStrCatId;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class VendorBarcodeScanActivity extends CreateFoodItemBaseActivity1 {
    public static final int TAG = 100;

    private DecoratedBarcodeView barcodeView;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_barcode_scan);

        closeButton = (Button) findViewById(R.id.barcode_scan_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_view);
        // Continuous mode fires the callback for every code it reads, not just once, which is why
        // processPLU pauses the view.
        barcodeView.decodeContinuous(callback);
        barcodeView.setStatusText("");
    }

    @Override
    protected View getMainView() {
        return findViewById(R.id.barcode_scan_fragment_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera preview while the screen is not in front. onResume restarts it.
        barcodeView.pause();
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment if any are stacked; only an empty back stack closes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; the activity handles it only when the view does
        // not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A result with no text shows a toast and scanning carries on.
            if (result.getText() == null)
                showError(getString(R.string.product_barcode_scan_error));
            else {
                processPLU(result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void processPLU(String code) {
        // Pausing first stops further codes from starting a second lookup while this one runs.
        barcodeView.pause();
        showWait();
        ApiManager.get().executeRequest(ApiRequestProvider.foodItemByCode(code))
                .onComplete(new Task.OnCompletion<FoodStrCatId>() {
                    @Override
                    public void onResult(Task.Result<FoodStrCatId> result) {
                        // Dismisses the dialog from showWait on either outcome before branching.
                        hideWait();
                        if (result.isError()) {
                            barcodeView.resume();
                            showError(result.getError().getMessage());
                        } else {
                            onItemReady(result.getData());
                        }
                    }
                });
    }

    private void onItemReady(FoodStrCatId item) {
        // Replaces the field inherited from CreateFoodItemBaseActivity1.
        this.foodItem = item;
        showNextScreen();
    }

    private void showNextScreen() {
        // Leaves the camera paused; nothing else happens here.
        barcodeView.pause();
    }
}
