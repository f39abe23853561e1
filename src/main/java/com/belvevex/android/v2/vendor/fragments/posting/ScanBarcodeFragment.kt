/*
 * Looks up a product by barcode so a vendor can post it. The code can come from a Zebra scanner,
 * from the phone camera, or be typed into the text field and sent with the search button; on a
 * Bluebird device the camera is hidden and the field is focused instead. Every code goes to
 * processPLU, which pauses the camera and asks the server for the product in the vendor's store.
 * For a found product, each image URL is tried one at a time, and only the URLs that load are
 * passed on with the product to FoodPostingActivity. An unknown code opens a dialog: its OK saves
 * the code on the activity and posts SwitchCaptureView, and closing the dialog in any way resumes
 * scanning.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.belvevex.android.R
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Product
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.ProductResponse
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity
import com.belvevex.android.v2.vendor.fragments.posting.model.scanner.ZebraScanner
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import org.greenrobot.eventbus.EventBus
import com.belvevex.android.v2.vendor.bus.SwitchCaptureView

class ScanBarcodeFragment :
    BaseFragmentV2(),
    View.OnClickListener,
    TextWatcher {

    companion object {
        fun newInstance(): ScanBarcodeFragment {
            return ScanBarcodeFragment()
        }
    }

    var barcodeView: DecoratedBarcodeView? = null
    /**
     * Starts false, so onResume drives the Zebra scanner until its callback reports it is
     * unavailable; after that it is true only on non-Bluebird devices, where the camera is used.
     */
    private var isRegularCameraUsed = false
    /**
     * True after a camera scan and false after a typed search; onItemReady passes it to analytics.
     * Zebra scans leave it unchanged.
     */
    private var isScanned = false
    /**
     * Set in onItemReady before the image check starts; tryToLoadNext reads it, so that chain must
     * never run before a product has been found.
     */
    private lateinit var product: Product
    private var zebraScanner: ZebraScanner? = null
    /**
     * When the Zebra scanner is unavailable, the code falls back to the Bluebird UI or to the
     * camera. When it delivers a code, that code goes to the same lookup as camera and typed
     * input.
     */
    private val zebraScannerCallback = object: ZebraScanner.ZebraScannerCallbacks {
        override fun onZebraScannerUnavailable() {
            checkForBluebird()
        }

        override fun onBarcodeScanned(barcode: String) {
            processPLU(barcode)
        }

    }
    /**
     * Queue of image URLs still to test; validatedImageUrls collects those that loaded and is what
     * the product finally keeps.
     */
    private var images = ArrayList<String>()
    private var validatedImageUrls = ArrayList<String>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_vendor_scan_barcode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        zebraScanner = ZebraScanner(zebraScannerCallback)

        barcodeView = view.findViewById(R.id.barcode_view)
        // Continuous decoding sends every decoded code to cameraScanCallback. The camera only
        // starts when resume is called, either after the permission is granted or from onResume
        // once isRegularCameraUsed is true.
        barcodeView?.decodeContinuous(cameraScanCallback)
        barcodeView?.setStatusText("")
        val btn = requireView().findViewById<MaterialButton>(R.id.searchButton)
        btn?.setOnClickListener(this)
    }

    private fun checkForBluebird() {
        if (isBluebirdDevice()) {
            showBluebirdUI()
            isRegularCameraUsed = false
        } else {
            tryToInitCamera()
            isRegularCameraUsed = true
        }
    }

    private fun showBluebirdUI() {
        requireView().findViewById<LinearLayout>(R.id.bluebirdScanningInstruction).visibility =
            View.VISIBLE
        barcodeView?.visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.barcodeEditText).requestFocus()
        // Posting defers hiding the keyboard until after the focus request has been handled, so a
        // keyboard raised by the focus is closed.
        requireView().findViewById<TextInputEditText>(R.id.barcodeEditText)
            .post({ hideKeyboard() })
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = this.context?.getSystemService(Activity.INPUT_METHOD_SERVICE)
            as InputMethodManager
        imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }

    private fun isBluebirdDevice(): Boolean {
        return android.os.Build.MANUFACTURER == "Bluebird"
    }

    private fun tryToInitCamera() {
        val currentActivity = activity
        if (currentActivity != null) {
            // The camera is resumed only when permission is granted; a denial does nothing, so the
            // view stays paused.
            Dexter.withActivity(currentActivity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        barcodeView?.resume()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {

                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        // When Android asks for a rationale, the request continues without showing
                        // one.
                        token?.continuePermissionRequest()
                    }
                })
                .check()
        }
    }

    private var cameraScanCallback = object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult?) {
            // A result without text shows a toast and does not trigger a lookup; otherwise the
            // code is marked as camera-scanned and looked up.
            if (result?.text == null) {
                showError(getString(R.string.product_barcode_scan_error))
            } else {
                isScanned = true
                processPLU(result.text)
            }
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (isRegularCameraUsed) {
            barcodeView?.resume()
        } else {
            zebraScanner?.resume()
        }
        // The text listener is added here and removed in onPause, so the two calls stay paired.
        // The button state is then synced to the current text, which may have changed while no
        // listener was attached.
        requireView().findViewById<TextInputEditText>(R.id.barcodeEditText).addTextChangedListener(this)
        checkSearchButtonEnable(requireView().findViewById<TextInputEditText>(R.id.barcodeEditText).text.toString())
        val noNetworkPopupView = requireView().findViewById<TextView>(R.id.noNetworkPopupView)
        // The offline banner is only refreshed on resume; it does not track later changes in the
        // network.
        if (Utils.isOnline(context)) {
            noNetworkPopupView.visibility = View.GONE
        } else {
            noNetworkPopupView.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the camera pauses here; the Zebra scanner is stopped in onStop and resumed in
        // onResume.
        barcodeView?.pause()
        requireView().findViewById<TextInputEditText>(R.id.barcodeEditText).removeTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        zebraScanner?.stop()
    }

    private fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    private fun processPLU(plu: String) {
        // Pausing stops further codes from arriving while this request is pending; continueScan or
        // the not-found dialog resumes scanning later.
        barcodeView?.pause()
        enqueue(
            client.findProductByBarcode(UserStorage.getInstance(context).vendorData.store.id, plu),
            object :
                RestFactory.CallbackResponse<BaseResponse<ProductResponse>>() {

                override fun showProgressDialogCallback() {
                    showProgressDialog()
                }

                override fun onFailure() {
                    super.onFailure()
                    cancelProgressDialog()
                }

                override fun result(data: BaseResponse<ProductResponse>?) {
                    // When a product is found, the progress dialog stays open until every image
                    // has been checked; with no product, the dialog closes and the not-found
                    // dialog opens for this code.
                    data?.success?.product?.let { onItemReady(it) } ?: run {
                        cancelProgressDialog()
                        showUpcNotFoudDialog(plu)
                    }
                }
            })
    }

    /**
     * The camera and the Zebra scanner need different calls to take the next code, chosen by
     * isRegularCameraUsed.
     */
    private fun continueScan() {
        if (isRegularCameraUsed) {
            barcodeView?.resume()
        } else {
            zebraScanner?.continueRead()
        }
    }

    fun showUpcNotFoudDialog(upc: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.posting_scan_not_found_error_title))
            .setMessage(getString(R.string.posting_scan_not_found_error_msg))
            .setPositiveButton(
                R.string.common_OK,
                { dialogInterface, i ->
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        // Posting runs this after the click has been handled. Dismissing the
                        // dialog calls continueScan, so the camera is paused again here before
                        // switching to the capture view.
                        barcodeView?.post {
                            barcodeView?.pause()
                            (this.activity as? FoodPostingActivity)?.saveUpc(upc)
                            EventBus.getDefault().post(SwitchCaptureView())
                        }
                    }
                }
            ).setOnDismissListener(
                {
                    // This runs on every dismissal, including after OK, so scanning resumes
                    // whenever the dialog closes.
                    continueScan()
                }
            ).create().show()
    }

    private fun onItemReady(item: Product) {
        item.id = ""
        LeanplumAnalytics.vendorPostMethodTrack(
            UserStorage.getInstance().vendorData!!,
            "",
            isScanned,
            false
        )
        product = item
        tryToDownloadImages()
    }

    /**
     * Both lists are cleared first, so a new lookup never mixes in URLs left over from an earlier
     * product.
     */
    private fun tryToDownloadImages() {
        images.clear()
        validatedImageUrls.clear()
        product.uniqueImages.toCollection(images)
        tryToLoadNext()
    }

    /**
     * Success and failure each remove the URL and move on to the next one, so URLs load one after
     * another, never in parallel.
     */
    private fun loadImage(url: String) {
        ImageLoader.getInstance()
            .loadImage(url, object : ImageLoadingListener {

                override fun onLoadingStarted(imageUri: String?, view: View?) {}
                override fun onLoadingFailed(
                    imageUri: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                    registerFailedLoad(url)
                }

                override fun onLoadingComplete(
                    imageUri: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {
                    registerSuccessLoad(url)
                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {}
            })
    }

    private fun registerSuccessLoad(url: String) {
        images.remove(url)
        validatedImageUrls.add(url)
        tryToLoadNext()
    }

    private fun registerFailedLoad(url: String) {
        images.remove(url)
        tryToLoadNext()
    }

    /**
     * Example: with images [a, b, c] where b fails, a loads (validated [a]), b is dropped, and c
     * loads (validated [a, c]). Once the queue is empty, the progress dialog closes, and the
     * product adopts [a, c] before being handed to the activity. A product with no images goes
     * straight to that last step.
     */
    private fun tryToLoadNext() {
        if (images.isNotEmpty()) {
            loadImage(images[0])
        } else {
            cancelProgressDialog()
            product.adoptModel(validatedImageUrls)
            (this.activity as? FoodPostingActivity)?.newFoodSelected(product)
        }
    }

    private fun searchPlu() {
        val input = requireView().findViewById<TextInputEditText>(R.id.barcodeEditText).text.toString()
        // The blank check also covers empty input, so whitespace-only text is never sent.
        if (!input.isNullOrEmpty() && !input.isNullOrBlank())
        {
            isScanned = false
            processPLU(input)
        }
    }

    override fun onClick(p0: View?) {
        if(p0?.id == R.id.searchButton)
        {
            searchPlu()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // not needed
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // not needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkSearchButtonEnable(s.toString())
    }

    private fun checkSearchButtonEnable(text: String)
    {
        // Any non-empty text enables the button, including whitespace, which searchPlu then
        // ignores.
        requireView().findViewById<MaterialButton>(R.id.searchButton).isEnabled = text.isNotEmpty()
    }

    override fun onDestroyView() {
        // The click listener is cleared while the view still exists, before super tears it down.
        requireView().findViewById<MaterialButton>(R.id.searchButton)?.setOnClickListener(null)
        super.onDestroyView()
    }
}
