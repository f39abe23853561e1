/*
 * Shows one view-pager page that explains the current location status and can offer a button to
 * request location access. The message, arrow and button all depend on the shared
 * VPStoreAdapter.locationInfoItem. A button click runs a location access check and then writes the
 * outcome back into that shared item, or reports a grant to the activity-scoped GlobalViewModel.
 * Once the view is created, the page's position string goes to the same view model.
 */
package com.belvevex.android.v2.adapters.map.vp

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.belvevex.android.R
import com.belvevex.android.presentation.ui.guest.GuestActivity
import com.belvevex.android.utils.PermissionManager
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder.Companion.LocationInfo.LocationDenied
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder.Companion.LocationInfo.LocationOffTurnedOff
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder.Companion.LocationInfo.NoFlashFoodZones
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder.Companion.LocationInfo.NoLocationNearby
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.UnitLocale
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ItemSubInfoHolder : Hilt_ItemSubInfoHolder() {

    @Inject
    lateinit var permissionManager: PermissionManager
    private var position: String? = null

    /**
     * Scoped to the activity, so every page and the host activity share one GlobalViewModel
     * instance.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()

    override fun getLayoutRes(): Int {
        return R.layout.item_gallery_sub_info_holder
    }

    override fun initViews(view: View) {
        if (requireArguments().getBoolean(IS_ONE_ITEM))
            // Copies the left padding into the right, so a lone page gets even side padding; left
            // 16 and right 0 becomes 16 on both sides.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingLeft, view.paddingBottom)
        // A position set by newInstance is lost when the fragment is recreated, so it then comes
        // from the arguments, with "NN" as the fallback.
        position = position ?: requireArguments().getString(ItemStore.POSITION, "NN")
        view.tag = position

        // The message text depends only on the shared status item; any status not matched by name
        // uses the enum's plain string, or an empty string when the item is null.
        when (VPStoreAdapter.locationInfoItem) {
            LocationInfo.NoLocationNearby -> {
                view.findViewById<TextView>(R.id.message).text =
                    String.format(getString(NoLocationNearby.messageId), UnitLocale.metric())
            }
            NoFlashFoodZones -> {
                view.findViewById<TextView>(R.id.message).text =
                    String.format(getString(NoFlashFoodZones.messageId), distance)
            }
            LocationOffTurnedOff -> {
                view.findViewById<TextView>(R.id.message).text = styledString()
            }
            else -> {
                view.findViewById<TextView>(R.id.message).text = getString(VPStoreAdapter.locationInfoItem?.messageId ?: R.string.empty_string)
            }
        }
        // A null or zero buttonTextId gives an empty label, which hides the button below.
        val buttonText = VPStoreAdapter.locationInfoItem?.buttonTextId?.takeIf { it != 0 }?.let { getString(it) } ?: ""
        view.findViewById<ImageView>(R.id.arrowSubIfoHolder).visibility =
            if (VPStoreAdapter.locationInfoItem == NoLocationNearby) View.VISIBLE else View.GONE
        if (requireActivity() is GuestActivity) {
            view.findViewById<TextView>(R.id.button).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.button).apply {
                // The button shows only when there is a label and the status is not
                // LocationOffTurnedOff, so it appears just for LocationDenied and
                // LocationOffNotAvailable.
                visibility = if (buttonText.isNullOrEmpty() || VPStoreAdapter.locationInfoItem == LocationOffTurnedOff) View.GONE else View.VISIBLE
                text = buttonText
                setOnClickListener {
                    // The callback only updates the shared status or the view model; this page's
                    // own text is not redrawn here.
                    LocationUtils.checkLocationAccessState(
                        activity,
                        true,
                        LocationManager.inst(),
                    ) { previousState ->
                        when (previousState) {
                            LocationUtils.LocationAccessState.Granted -> {
                                eventViewModel.setPermissionGranted()
                            }
                            LocationUtils.LocationAccessState.SettingsDenied -> {
                                VPStoreAdapter.locationInfoItem = LocationOffTurnedOff
                            }
                            LocationUtils.LocationAccessState.PermissionDenied -> {
                                VPStoreAdapter.locationInfoItem = LocationDenied
                            }
                            else -> {
                                VPStoreAdapter.locationInfoItem = LocationOffTurnedOff
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bolds the text from just after the first line break up to one character before the last one,
     * so the message is expected to hold a middle line between two line breaks.
     */
    private fun styledString(): SpannableString {
        return SpannableString(getString(LocationOffTurnedOff.messageId)).apply {
            setSpan(
                StyleSpan(Typeface.BOLD), getString(LocationOffTurnedOff.messageId).indexOf("\n") + 1,
                getString(LocationOffTurnedOff.messageId).lastIndexOf("\n") - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object {
        private const val POSITION = "position"
        const val IS_ONE_ITEM = "is_one_item"
        /**
         * Mutable and shared by every instance, so the last value written is the one shown on any
         * page built afterward.
         */
        var distance: String = ""
        fun newInstance(position: Int, isOneItem: Boolean = false) = ItemSubInfoHolder().apply {
            arguments = Bundle()
            arguments?.putString(POSITION, position.toString())
            arguments?.putBoolean(IS_ONE_ITEM, isOneItem)
            this.position = position.toString()
        }

        /**
         * A null buttonTextId means the status offers no button.
         */
        enum class LocationInfo(@StringRes var messageId: Int, @StringRes var buttonTextId: Int?) {
            NoLocationNearby(R.string.location_msg_no_nearby_with_unit, null),
            LocationDenied(R.string.location_msg_denied, R.string.location_button_title_allow),
            LocationOffTurnedOff(R.string.location_msg_turned_off, R.string.location_button_title_enable),
            LocationOffNotAvailable(R.string.location_msg_not_available, R.string.location_button_title_refresh),
            NoFlashFoodZones(R.string.location_msg_no_stores_within_radius, null),
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this page's position after the view exists, using the value that initViews has
        // already filled in.
        eventViewModel.itemFragmentViewCreatedEvent(position)
    }
}
