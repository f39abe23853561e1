/*
 * Shows a store pickup screen with the store name, the closing time (with distance when location
 * is usable), pickup steps, a two-column grid of items and the pickup date. The view model is
 * built in onActivityCreated from a serialized StorePickups argument, and its LiveData streams
 * fill the binding. Taps on the instruction toggle, the store button and item cells are passed
 * back to the view model. A permission flow from the activity-scoped GlobalViewModel is collected
 * while the view is resumed, and each granted or denied event adds a store observer that rewrites
 * the closing-time text. onStart asks LocationManager for a location if none is cached, then
 * checks the location settings.
 */
package com.belvevex.android.v3.shopper.fragments.pickups

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.databinding.FragmentPickupInfoBinding
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.fragments.setStatusBarColor
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.adapters.PickupItemsAdapter
import com.belvevex.android.v3.shopper.models.StorePickups
import com.belvevex.android.v3.shopper.navigations.PickupNavigation
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupDetailsViewModel
import com.belvevex.android.v3.views.GridSpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PickupInfoFragment : Hilt_PickupInfoFragment(), View.OnClickListener, RVClickListener<ReceiptOrderItem> {

    /**
     * Null until onActivityCreated finds both an activity and arguments. Every use goes through
     * ?., so calls made before that, or made without arguments, do nothing.
     */
    private var viewModel: PickupDetailsViewModel? = null

    private var _binding: FragmentPickupInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val pickupItemsAdapter = PickupItemsAdapter(this)
    private val toolbarManager = ToolbarManager()
    private val eventViewModel: GlobalViewModel by activityViewModels()

    /**
     * target is ignored, and a null item is dropped without a call.
     */
    override fun onCellClick(item: ReceiptOrderItem?, target: Int) {
        item?.let {
            viewModel?.onOrderItemClicked(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPickupInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, because the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.instructionButton.setOnClickListener(this)
        binding.storeButton.setOnClickListener(this)
        // The initial checked state mirrors the layout's starting visibility of the instructions;
        // instructionVisibilityLiveData later sets both the toggle and the visibility.
        binding.instructionButton.isChecked = binding.instructionContent.visibility != View.GONE
        binding.pickupContainer.layoutTransition.apply {
            // CHANGING animates the container's size changes, such as the instructions switching
            // between GONE and VISIBLE.
            enableTransitionType(LayoutTransition.CHANGING)
        }

        binding.pickupItemsView.layoutManager = GridLayoutManager(context, ITEMS_COLUMN_COUNT, GridLayoutManager.VERTICAL, false)
        binding.pickupItemsView.addItemDecoration(
            GridSpacingItemDecoration(
                ITEMS_COLUMN_COUNT,
                resources.getDimensionPixelSize(R.dimen.pickup_item_horizontal_spacing),
                resources.getDimensionPixelSize(R.dimen.pickup_item_vertical_spacing)
            )
        )
        binding.pickupItemsView.adapter = pickupItemsAdapter

        initToolbar()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when the view
            // falls below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.locationManagerStateFlow.collect { updateUiByEventPermission(it) }
            }

        }
    }
    /**
     * Both checks run on every emission, and each acts only when its own field holds the matching
     * event type.
     */
    internal fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            // The runtime permission is checked again. If it is not held, no observer is added,
            // but the event is still dropped.
            if (LocationUtils.isLocationPermissionGranted(context)) {
                // A LiveData observer receives the current store at once if one is set, so this
                // replaces the text set in onActivityCreated with the distance version.
                viewModel?.storeLiveData?.observe(viewLifecycleOwner, Observer { store ->
                    binding.storeInfoNameView.text = store.getCloseTimeOfStore(requireContext(), LocationManager.inst().calculateDistance(store.latLng()).toString())
                })
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }

    }

    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            // Same as the granted path, but the text carries no distance.
            viewModel?.storeLiveData?.observe(viewLifecycleOwner, Observer { store ->
                binding.storeInfoNameView.text = store.getCloseTimeOfStore(requireContext())
            })
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity != null && arguments != null) {
            // The cast throws if "store_pickup_arg" is missing or is not a StorePickups, so any
            // arguments bundle must carry it.
            val pickups = requireArguments().getSerializable("store_pickup_arg") as StorePickups
            val factory = PickupDetailsViewModel.Factory(requireActivity().application, pickups)
            // The view model is scoped to this fragment, so the factory and its pickups matter
            // only when the view model is first created; later calls return the existing instance.
            viewModel = ViewModelProviders.of(this, factory).get(PickupDetailsViewModel::class.java)
            viewModel?.setNavigation(PickupNavigation(requireActivity()))
        }

        binding.apply {
            viewModel?.storeLiveData?.observe(viewLifecycleOwner, Observer {
                storeNameView.text = it.name
                // Distance is shown only when the permission is held and location services report
                // enabled; the == true comparison treats a null flag as disabled.
                storeInfoNameView.text = if (LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst().isLocationServicesEnabled == true) it.getCloseTimeOfStore(requireContext(), LocationManager.inst().calculateDistance(it.latLng()).toString()) else it.getCloseTimeOfStore(requireContext())
                firstStepLabel.text = getString(R.string.pickup_instruction_go_to_store, it.name)
                secondStepLabel.text = it.instructionsPickup
                thirdStepLabel.text = it.instructionsCheckout
            })

            viewModel?.pickupItemsLiveData?.observe(viewLifecycleOwner, Observer {
                // The adapter also receives the pickup date below, so rows can use both the items
                // and the date.
                pickupItemsAdapter.setPickupItems(it)
            })

            viewModel?.pickupDateLiveData?.observe(viewLifecycleOwner, Observer {
                pickupItemsAdapter.setPickupDate(it)
                pickupDateView.text =
                    resources.getString(
                        R.string.shopper_pickup_all_items_date,
                        DateUtilsCurrent.formatDate("MMM dd, yyyy", it)
                    )
            })

            viewModel?.instructionVisibilityLiveData?.observe(viewLifecycleOwner, Observer {
                // The toggle and the content visibility both follow the view model's value, so
                // onInstructionClicked only needs to update that value.
                instructionButton.isChecked = it
                if (!it) {
                    instructionContent.visibility = View.GONE
                } else {
                    instructionContent.visibility = View.VISIBLE
                }
            })
        }
    }
    private fun initToolbar() {
        binding.toolbar.apply {
            // as? yields null when the host is not an AppCompatActivity, and that null is passed
            // on to ToolbarManager.
            toolbarManager.initMaterialToolbar(this, activity as? AppCompatActivity)
            toolbarManager.setNavigationIcon(activity as? AppCompatActivity, R.drawable.ic_close_action)
        }
    }

    override fun onStart() {
        super.onStart()
        setLightStatusBar()
        setStatusBarColor(resources.getColor(R.color.white))

        // onStart runs after onActivityCreated, so the view model is set here whenever arguments
        // existed.
        viewModel?.onViewStarted()
        // A location is requested only when LocationManager has none cached.
        if(LocationManager.inst().lastLocation == null ) {
            LocationManager.inst().getUserLocation()
        }
        // This requires the host to be an AppCompatActivity; the hard cast throws otherwise.
        LocationManager.inst().checkSettings(activity as AppCompatActivity , null)
    }

    override fun onClick(view: View) {
        // Clicks from any other view id are ignored.
        when (view.id) {
            R.id.instructionButton -> {
                viewModel?.onInstructionClicked()
            }
            R.id.storeButton -> {
                viewModel?.onStoreClicked()
            }
        }
    }

    companion object {
        private const val ITEMS_COLUMN_COUNT = 2
    }
}
