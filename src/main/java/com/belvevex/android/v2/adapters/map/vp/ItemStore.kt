/*
 * Shows one store as a card in a pager: name, an acceptance label, a subtitle with closing time
 * and sometimes distance, and up to four images or an empty-store view. newInstance fills both the
 * arguments bundle and the fields. initViews reads the bundle only when a field is still null, as
 * after the fragment is recreated. While the view is resumed, the shared view model's permission
 * state flow rewrites the subtitle with or without distance. Each handled event is passed back
 * through dropPermissionEventToDefault.
 */
package com.belvevex.android.v2.adapters.map.vp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.LocationUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ItemStore : Hilt_ItemStore() {
    private var menuVisible = false
    private var position: String? = null
    private var store: Store? = null
    private val eventViewModel: GlobalViewModel by activityViewModels()


    override fun initViews(view: View) {
        // A fragment built by newInstance already holds the store, but a recreated one starts with
        // null fields and must read the serialized store from its arguments.
        if (store == null) {
            store = requireArguments().getSerializable(javaClass.simpleName) as Store
        }

        val isOneItem = requireArguments().getBoolean(IS_ONE_ITEM)
        // For a single-item pager the left padding is copied onto the right side, giving the card
        // equal side margins.
        if (isOneItem)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingLeft, view.paddingBottom)

        //init images place
        val images = arrayListOf<ImageView>(
            view.findViewById(R.id.image1),
            view.findViewById(R.id.image2),
            view.findViewById(R.id.image3),
            view.findViewById(R.id.image4)
        )

        //init basic data - images, title, subtitle info
        store?.let { st ->
            view.findViewById<TextView>(R.id.title).text = st.name
            if (st.ebtEnabled) {
                view.findViewById<TextView>(R.id.acceptLabel).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.acceptLabel).visibility = View.GONE
            }

            // Distance goes into the subtitle only when the permission is granted and location
            // services report enabled; the `== true` check makes a null answer count as disabled.
            view.findViewById<TextView>(R.id.subTitle).text =
                if (LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst()
                        .isLocationServicesEnabled() == true
                ) {
                    st.getCloseTimeOfStore(
                        context,
                        LocationManager.inst().calculateDistance(st.latLng).toString()
                    )
                } else
                    st.getCloseTimeOfStore(context)


            if (st.isStoreHasItems) {
                // Always fills all four image slots: with two images, slots 2 and 3 get null from
                // getOrNull instead of throwing.
                for (i in 0..3) {
                    val imgUrl = st.images.getOrNull(i)
                    imgUrl.customDisplay(images[i])
                }
                view.findViewById<LinearLayout>(R.id.galleryView).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.emptyStoreView).visibility =
                    View.GONE
                view.findViewById<View>(R.id.separateView).visibility =
                    View.GONE

            } else {
                // INVISIBLE rather than GONE keeps the gallery's space in the layout while the
                // empty-store view is shown.
                view.findViewById<LinearLayout>(R.id.galleryView).visibility =
                    View.INVISIBLE
                view.findViewById<LinearLayout>(R.id.emptyStoreView).visibility =
                    View.VISIBLE
                view.findViewById<View>(R.id.separateView).visibility =
                    View.VISIBLE

            }
        }

        //init tap on item - work only for storeHasItems
        if (store?.isStoreHasItems == true)
            // The listener is attached only for stores with items, so a card without items does
            // not respond to taps.
            view.setOnClickListener { eventViewModel.showStoreEvent(store!!) }

        // store position
        if (position == null)
            // Falls back to "NN" if the arguments carry no position; the value becomes the view's
            // tag.
            position = requireArguments().getString(POSITION, "NN")
        view.tag = position

        if (store?.isStoreHasItems == true) {
            view.findViewById<ImageView>(R.id.storeIcon)
                ?.setImageResource(R.drawable.ic_shop_available)
        } else {
            view.findViewById<ImageView>(R.id.storeIcon)
                ?.setImageResource(R.drawable.ic_shop_unavailable)
        }
    }

    override fun getLayoutRes() = R.layout.item_store_v3_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the shared view model which position's view now exists; position may still be null
        // if no argument was set.
        eventViewModel.itemFragmentViewCreatedEvent(position)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so events arriving while paused are only seen from the flow's latest value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.locationManagerStateFlow.collect {
                    updateUiByEventPermission(it)
                }
            }
        }
    }

    /**
     * Each handler gets its own field of the same state and acts only when that field holds its
     * matching event type.
     */
    fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            // The actual permission is checked again, so the distance is written only if it is
            // really granted, but the event is still handed back below either way.
            if (LocationUtils.isLocationPermissionGranted(context))
                view!!.findViewById<TextView>(R.id.subTitle).text =
                    store?.getCloseTimeOfStore(
                        context,
                        LocationManager.inst().calculateDistance(store!!.latLng).toString()
                    )
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            // On denial the subtitle is reset to closing time only, without distance.
            view!!.findViewById<TextView>(R.id.subTitle).text =
                store?.getCloseTimeOfStore(context)
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Keeps the latest visibility value passed in by the host.
        this.menuVisible = menuVisible
    }

    override fun onStart() {
        super.onStart()
        // A new location fix is requested only when none is cached; the settings check runs on
        // every start and needs the host to be an AppCompatActivity, or the cast throws.
        if (LocationManager.inst().lastLocation == null)
            LocationManager.inst().getUserLocation()
        LocationManager.inst().checkSettings(activity as AppCompatActivity, null)
    }

    companion object {
        val POSITION = "position"
        val IS_ONE_ITEM = "is_one_item"
        /**
         * Position is stored as text, e.g. 3 becomes "3".
         */
        fun newInstance(item: Store, position: Int, isOneItem: Boolean = false): ItemStore {
            val ins = ItemStore()
            ins.arguments = Bundle().apply {
                putSerializable("ItemStore", item)
                putString(POSITION, position.toString())
                putBoolean(IS_ONE_ITEM, isOneItem)
            }
            ins.store = item
            ins.position = position.toString()
            return ins
        }
    }
}
