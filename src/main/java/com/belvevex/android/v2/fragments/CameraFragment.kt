/*
 * Shows a live camera preview through a barcode-scanner view with decoding stopped. The user can
 * toggle the torch, switch between front and back cameras, and capture one frame as a photo. A
 * CaptureManager drives the camera: it is created in a block posted from onViewCreated, paused and
 * resumed with the fragment, and destroyed with the view. Capturing requests a single preview
 * frame, keeps it as a bitmap, saves a center crop to a file and stores the returned path in
 * imageUrl, then swaps the screen into preview mode. Confirm hands that path to
 * FoodPostingActivity; retake restores the capture controls.
 */
package com.belvevex.android.v2.fragments

import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvevex.android.R
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.SourceData
import com.journeyapps.barcodescanner.camera.PreviewCallback

open class CameraFragment : BaseFragmentV2(), View.OnClickListener {

    /**
     * Stays null until the posted block in onViewCreated runs initializeContent.
     */
    var camera: DecoratedBarcodeView? = null

    /**
     * Null before the posted block runs and after onDestroyView, so most calls reach it through
     * safe calls.
     */
    private var capture: CaptureManager? = null

    private lateinit var cameraNotAvailableInfo: TextView

    private lateinit var flashModeButton: ImageButton

    /**
     * Set only by the torch listener callbacks, so changeFlashMode toggles from the state the view
     * reports rather than from the last request.
     */
    private var isTorch = false

    /**
     * Last captured frame, kept uncropped for display; it is recycled before being replaced, and
     * showPreview skips recycled bitmaps.
     */
    internal var previewBitmap: Bitmap? = null

    /**
     * Empty until a capture succeeds; holds the string returned by Utils.saveBitmapToFile.
     */
    internal var imageUrl = ""

    override fun getLayoutRes(): Int = R.layout.fragment_camera

    /**
     * Wires the torch listener to swap the flash icon, hides the scanner's status text, and makes
     * the viewfinder overlay fully transparent. It builds a new CaptureManager bound to this view,
     * replacing any earlier one, and stops barcode decoding so the view only shows a preview.
     */
    private fun initializeContent(view: View): DecoratedBarcodeView {
        val camera = view.findViewById<DecoratedBarcodeView>(R.id.camera)
        camera?.setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOn() {
                isTorch = true
                // Torch callbacks can arrive while the fragment is detached, so the icon is only
                // changed when an activity exists.
                if (activity != null) {
                    flashModeButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.ic_flash
                        )
                    )
                }
            }

            override fun onTorchOff() {
                isTorch = false
                if (activity != null) {
                    flashModeButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.ic_flash_off
                        )
                    )
                }
            }
        })
        camera?.statusView?.visibility = View.GONE
        camera?.viewFinder?.alpha = 0f
        capture = CaptureManager(activity, camera!!)
        camera.barcodeView?.stopDecoding()
        return camera
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object survives configuration changes, so previewBitmap and imageUrl
        // persist while the view and capture manager are rebuilt.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        // Does nothing on the first resume because capture is not built yet; the posted block in
        // onViewCreated resumes it instead.
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lookups and capture creation run after the view is attached, which can be after onResume
        // has already fired.
        view.post {
            view.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_cameraflashmode)?.setOnClickListener(this)
            view.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_takepicture)?.setOnClickListener(this)
            cameraNotAvailableInfo = view.findViewById(R.id.fragment_camera_textview_info)

            view.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_switchcamera).setOnClickListener(this)
            // The switch button is hidden when the device reports fewer than two cameras.
            if (Camera.getNumberOfCameras() < 2) {
                view.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_switchcamera).visibility = View.GONE
            } else {
                view.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_switchcamera).visibility = View.VISIBLE
            }
            // Assigned before initializeContent runs, so torch callbacks and switchCamera find it
            // initialized.
            flashModeButton = view.findViewById(R.id.fragment_camera_imagebutton_cameraflashmode)
            view.findViewById<TextView>(R.id.retakePhoto)?.setOnClickListener(this)
            view.findViewById<TextView>(R.id.confirmPhoto)?.setOnClickListener(this)
            camera = initializeContent(view)

            // The fragment may already be resumed when the capture manager is created
            if (isResumed) capture?.onResume()
        }

    }

    /**
     * Toggles the requested camera: front becomes back and shows the flash button; back, or
     * missing settings, becomes front and hides it. The capture manager is then paused, destroyed
     * and resumed so the camera reopens with the new settings.
     */
    private fun switchCamera() {
        val settings = camera?.barcodeView?.cameraSettings
        if (settings != null && settings.requestedCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            settings.requestedCameraId = Camera.CameraInfo.CAMERA_FACING_BACK
            flashModeButton.visibility = View.VISIBLE
        } else {
            settings?.requestedCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
            flashModeButton.visibility = View.GONE
        }
        // Inverted scanning is reset on every switch.
        settings?.isScanInverted = false
        camera?.barcodeView?.cameraSettings = settings
        capture?.onPause()
        capture?.onDestroy()
        capture?.onResume()
    }

    private fun changeFlashMode() {
        if (isTorch) camera?.setTorchOff() else camera?.setTorchOn()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fragment_camera_imagebutton_takepicture -> makePhoto()
            R.id.fragment_camera_imagebutton_switchcamera -> switchCamera()
            R.id.fragment_camera_imagebutton_cameraflashmode -> changeFlashMode()
            // Ends the capture session and logs the vendor post. If the host is not a
            // FoodPostingActivity, the path is not delivered anywhere.
            R.id.confirmPhoto -> {
                capture?.onDestroy()
                val vendor = UserStorage.getInstance().vendorData
                LeanplumAnalytics.vendorPostMethodTrack(vendor, "", false, true)

                (activity as? FoodPostingActivity)?.newImageSelected(imageUrl)
            }
            R.id.retakePhoto -> hidePreview()
        }
    }

    /**
     * Requests one preview frame from the open camera instance. View changes in both callbacks go
     * through runOnUIThread.
     */
    private fun makePhoto() {
        camera?.barcodeView?.cameraInstance?.requestPreview(object : PreviewCallback {
            override fun onPreviewError(e: Exception) {
                runOnUIThread {
                    cameraNotAvailableInfo.visibility = View.VISIBLE
                }
            }

            override fun onPreview(sourceData: SourceData) {
                // Frees the previous capture's memory before overwriting the reference.
                previewBitmap?.recycle()
                // Uses dataHeight as the crop width and dataWidth as its height; for example, a
                // 1920×1080 frame gets a 1080×1920 rectangle.
                sourceData.cropRect = Rect(0, 0, sourceData.dataHeight, sourceData.dataWidth)
                // Frames from the front-facing camera are rotated by 180 degrees; other cameras
                // use the bitmap as delivered.
                val isFrontFacingBackCamera = camera?.barcodeView?.cameraSettings?.requestedCameraId ==
                        Camera.CameraInfo.CAMERA_FACING_FRONT
                previewBitmap =
                    if (isFrontFacingBackCamera) Utils.rotateBeforeSaving(sourceData.bitmap, 180)
                    else sourceData.bitmap

                // Only the saved copy is cropped, with MAX_BITMAP_HEIGHT for both sides;
                // previewBitmap stays full size for display.
                val bitmapForSave = Utils.cropFromCenter(previewBitmap, MAX_BITMAP_HEIGHT, MAX_BITMAP_HEIGHT)

                imageUrl = Utils.saveBitmapToFile(bitmapForSave, context)

                runOnUIThread {
                    cameraNotAvailableInfo.visibility = View.GONE
                    showPreview()
                }
            }
        })
    }

    /**
     * Acts only when a live, unrecycled bitmap exists. It pauses capture so the live feed stops,
     * shows the still with retake and confirm, and hides all capture controls.
     */
    internal fun showPreview() {
        previewBitmap?.let {
            if (!it.isRecycled) {
                capture?.onPause()
                view!!.findViewById<ImageView>(R.id.preview)?.setImageBitmap(previewBitmap)
                view!!.findViewById<ImageView>(R.id.preview)?.visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.retakePhoto)?.visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.confirmPhoto)?.visibility = View.VISIBLE
                flashModeButton.visibility = View.GONE
                view!!.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_switchcamera).visibility =
                    View.GONE
                view!!.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_takepicture).visibility =
                    View.GONE
                view!!.findViewById<TextView>(R.id.fragment_camera_textview_phototext).visibility = View.GONE
            }
        }
    }

    /**
     * Reverses showPreview and resumes capture. Flash and switch visibility are recomputed with
     * the same rules as switchCamera and onViewCreated.
     */
    private fun hidePreview() {
        view!!.findViewById<ImageView>(R.id.preview)?.visibility = View.GONE
        capture?.onResume()
        view!!.findViewById<TextView>(R.id.retakePhoto)?.visibility = View.GONE
        view!!.findViewById<TextView>(R.id.confirmPhoto)?.visibility = View.GONE
        flashModeButton.visibility =
            if (camera?.barcodeView?.cameraSettings?.requestedCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
                View.GONE else View.VISIBLE
        view!!.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_switchcamera).visibility =
            if (Camera.getNumberOfCameras() < 2) View.GONE else View.VISIBLE
        view!!.findViewById<ImageButton>(R.id.fragment_camera_imagebutton_takepicture).visibility =
            View.VISIBLE
        view!!.findViewById<TextView>(R.id.fragment_camera_textview_phototext).visibility = View.VISIBLE
    }


    override fun onDestroyView() {
        // The retained instance outlives its view: the capture manager made for this view ends
        // with it, and the next onViewCreated makes a new one.
        capture?.onDestroy()
        capture = null
        super.onDestroyView()
    }

    /**
     * capture is normally already null here after onDestroyView, so this only acts if no view was
     * ever destroyed.
     */
    override fun onDestroy() {
        capture?.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the capture manager's state to the same bundle after the fragment's own state.
        capture?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results for the camera are handled by the capture manager.
        capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /**
         * Used as both the width and the height passed to the center crop.
         */
        private const val MAX_BITMAP_HEIGHT = 1024

        @JvmStatic
        fun newInstance() = CameraFragment()
    }
}
