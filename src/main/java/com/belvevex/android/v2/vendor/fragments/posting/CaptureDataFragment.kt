/*
 * Hosts the posting capture screen, where a two-tab bar switches one child container between
 * barcode scanning (tab 0) and the camera (tab 1). The initial tab and child come from the
 * manual-first argument, and later tab selections swap the child through the listener. The tab
 * listener and the EventBus subscription are attached in onStart and detached in onStop, so tab
 * changes and SwitchCaptureView events are only handled while the fragment is started.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belvevex.android.R
import com.belvevex.android.v2.extensions.showNoNetworkPopup
import com.belvevex.android.v2.fragments.CameraFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.vendor.bus.SwitchCaptureView
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CaptureDataFragment : BaseFragmentV2(), TabLayout.OnTabSelectedListener {

    companion object {
        private const val IS_MANUAL_FIRST_ARG = "is_manual_first_arg"

        /**
         * Defaults to barcode-first; passing true opens the camera tab first.
         */
        fun newInstance(manualPostType: Boolean = false): CaptureDataFragment {
            val fragment = CaptureDataFragment()
            val bundle = Bundle()

            bundle.putBoolean(IS_MANUAL_FIRST_ARG, manualPostType)

            fragment.arguments = bundle
            return fragment
        }
    }

    private var toolbarManager = ToolbarManager()

    override fun getLayoutRes(): Int = R.layout.fragment_vendor_capture_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A container that already holds a child means the fragment was recreated with its child
        // restored, so the initial tab and child are left as they are.
        if (childFragmentManager.findFragmentById(R.id.cameraContainer) == null) {
            if (isManualPostFirst()) {
                // The tab listener is attached only in onStart, which runs after this, so
                // selecting a tab here does not swap the child and the matching fragment is shown
                // explicitly.
                requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout)?.selectTab(
                    requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).getTabAt(1)
                )
                showCameraFragment()
            } else {
                requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout)?.selectTab(
                    requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).getTabAt(0)
                )
                showScanBarcodeFragment()
            }
        }
        // The no-network popup is shown without blocking setup; the toolbar and title are still
        // set up below.
        if (!Utils.isOnline(context)) {
            activity?.showNoNetworkPopup()
        }
        toolbarManager.initMaterialToolbar(
            view.findViewById<Toolbar>(R.id.toolbar),
            activity as? AppCompatActivity
        )

        title = getString(R.string.posting_main_title)
    }

    private fun showScanBarcodeFragment() {
        FragmentUtils.replaceFragment(
            R.id.cameraContainer,
            ScanBarcodeFragment.newInstance(),
            childFragmentManager,
            false,
            0
        )
    }

    private fun showCameraFragment() {
        FragmentUtils.replaceFragment(
            R.id.cameraContainer,
            CameraFragment.newInstance(),
            childFragmentManager,
            false,
            0
        )
    }

    override fun onStart() {
        super.onStart()
        subscribe()
        // Paired with removal in onStop so the listener is never added twice across start/stop
        // cycles.
        requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).addOnTabSelectedListener(this)
    }


    override fun onStop() {
        super.onStop()
        unSubscribe()
        requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).removeOnTabSelectedListener(this)
    }

    fun subscribe() {
        EventBus.getDefault().register(this)
    }

    fun unSubscribe() {
        EventBus.getDefault().unregister(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, the barcode scanner.
        showPostingPage(tab?.position ?: 0)
    }

    /**
     * Any position other than 0 shows the camera, so only tab indices 0 and 1 are meaningful.
     */
    private fun showPostingPage(position: Int) {
        if (position == 0) {
            showScanBarcodeFragment()
        } else {
            showCameraFragment()
        }
    }

    /**
     * Missing arguments or a missing key both give false, the barcode-first path.
     */
    private fun isManualPostFirst() = arguments?.getBoolean(IS_MANUAL_FIRST_ARG, false) ?: false


    /**
     * Receives SwitchCaptureView on the main thread and moves to tab 1; since the listener is
     * attached whenever the event can arrive, this shows the camera unless tab 1 is already
     * selected, in which case only the empty onTabReselected runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreSelected(event: SwitchCaptureView) {
        requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).selectTab(
            requireView().findViewById<TabLayout>(R.id.postingTypeTabLayout).getTabAt(1)
        )
    }
}
