/*
 * Shows the shopper's store pickups as a list and opens a pickup's details when a row is tapped.
 * Once the view exists, it sets up insets, the list and the toolbar, then asks the view model to
 * load orders and collects its UI state. Each emitted state updates the list or empty message, the
 * loading indicator, an error toast and the main screen's badge. The view binding is only usable
 * between onCreateView and onDestroyView.
 */
package com.belvevex.android.v3.shopper.fragments.pickups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.databinding.FragmentPickupsBinding
import com.belvevex.android.presentation.UiText
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.activities.PickupDetailsActivity
import com.belvevex.android.v3.shopper.adapters.PickupsAdapter
import com.belvevex.android.v3.shopper.models.StorePickups
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PickupsFragment : Hilt_PickupsFragment(), RVClickListener<StorePickups> {
    private var _binding: FragmentPickupsBinding? = null
    /**
     * Created with the fragment, not the view, so it survives view recreation. Passing this makes
     * onCellClick receive row taps.
     */
    private var pickupsAdapter = PickupsAdapter(this)
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private val toolbarManager = ToolbarManager()

    internal val model: PickupsViewModel by viewModels()

    companion object {
        fun newInstance() = PickupsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentPickupsBinding.inflate(inflater, container, false)
        return binding.rootPickupsLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the content below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootPickupsLayout) { _, insets ->
            val params: ViewGroup.MarginLayoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            // For example, a 24px status bar gives a 24px top margin. Returning CONSUMED stops the
            // insets from reaching child views.
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            WindowInsetsCompat.CONSUMED
        }
        binding.recyclerViewPickUps.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewPickUps.adapter = pickupsAdapter
        initToolbar()
        subscribeToModelData()
    }

    private fun initToolbar() {
        toolbarManager.initToolbar(
            binding.pickupsToolbar.toolbar,
            activity as AppCompatActivity,
            getString(R.string.shopper_menu_pickups),
        )
        toolbarManager.hideHomeButton(activity as AppCompatActivity)
    }

    private fun subscribeToModelData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so the block is cancelled when the view is destroyed.
            // Loading is requested each time the block starts, before state collection begins.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                model.loadTransactedOrders()
                // The order matters: the list step may show the empty message, and a true loading
                // flag then hides it again. An empty list while loading therefore shows only the
                // loading view.
                model.uiDataState.collect {
                    processStorePickups(it.storePickups)
                    processLoading(it.isLoading)
                    processError(it.error)
                    processCounter(it.counter)
                }
            }
        }
    }

    internal fun processCounter(counter: Int) {
        // A zero or negative count leaves the badge unchanged. The safe cast does nothing when the
        // host is not MainActivity.
        if (counter > 0) {
            (activity as? MainActivity)?.displayBadge(counter)
        }
    }

    internal fun processStorePickups(storePickups: List<StorePickups>) {
        binding.emptyPickupsTextView.visibility =
            if (storePickups.isEmpty()) View.VISIBLE else View.GONE
        pickupsAdapter.setPickupsItems(storePickups)
    }

    internal fun processLoading(loadingState: Boolean) {
        when (loadingState) {
            true -> {
                binding.emptyPickupsTextView.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            // Hiding the loader does not restore the empty message; that is left to
            // processStorePickups.
            false -> {
                binding.loadingView.visibility = View.GONE
            }
        }
    }

    internal fun processError(uiText: UiText?) {
        // A null error does nothing. A non-null one shows a short toast and then calls resetUiData
        // on the model.
        uiText?.let {
            Toast.makeText(requireContext(), it.asString(requireContext()), Toast.LENGTH_SHORT)
                .show()
            model.resetUiData()
        }
    }

    override fun onCellClick(
        item: StorePickups?,
        target: Int,
    ) {
        // Requires a non-null item, and target is not used.
        startActivity(
            PickupDetailsActivity.prepareIntent(
                context,
                item!!,
            ),
        )
    }
}
