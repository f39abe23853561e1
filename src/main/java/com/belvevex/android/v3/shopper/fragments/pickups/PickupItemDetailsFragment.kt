/*
 * Shows one received order item: the pager's look is set up once the view exists, then a view
 * model is built from the fragment arguments and its LiveData streams are bound to the text views,
 * colours and image pager. Arguments are written by createParams and read back in initViewModel.
 * Bindings use viewLifecycleOwner, and onActivityCreated runs after onViewCreated, so each
 * observer can look views up with requireView. onStart and back-button clicks are forwarded to the
 * view model, which also holds the navigation.
 */
package com.belvevex.android.v3.shopper.fragments.pickups

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v3.shopper.adapters.FoodImagesPagerAdapter
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.v3.shopper.navigations.PickupNavigation
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupItemDetailsViewModel
import com.viewpagerindicator.CirclePageIndicator
import java.util.Date

class PickupItemDetailsFragment : BaseFragmentV2(), View.OnClickListener {

    companion object {
        private const val ORDER_ITEM_ARG = "order_item_arg"
        private const val PICKUP_DATE_ARG = "pickup_date_arg"

        /**
         * The date is stored as epoch milliseconds because the Bundle gets a Long here, not a
         * Date.
         */
        fun createParams(orderItem: ReceiptOrderItem, pickupDate: Date?): Bundle {
            return Bundle().apply {
                putSerializable(ORDER_ITEM_ARG, orderItem)
                // A null date leaves the key out, so initViewModel reads the default 0 instead.
                pickupDate?.let {
                    putLong(PICKUP_DATE_ARG, pickupDate.time)
                }
            }
        }
    }

    /**
     * Stays null until initViewModel runs with an attached activity; every use goes through ?., so
     * a null model makes those calls do nothing.
     */
    private var viewModel: PickupItemDetailsViewModel? = null

    override fun getLayoutRes(): Int = R.layout.fragment_pickup_item_details

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setImagePagerSquare()
        initViewPager()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener(this)
    }
    private fun setImagePagerSquare() {
        val widthPixels = resources.displayMetrics.widthPixels
        val params = requireView().findViewById<ViewPager>(R.id.imageViewPager).layoutParams
        // The height is the screen width less 150 px; on a 1080 px wide screen the pager becomes
        // 930 px tall.
        params.height = widthPixels - 150
        requireView().findViewById<ViewPager>(R.id.imageViewPager).layoutParams = params
    }

    private fun initViewPager() {
        // Keeps two pages on each side of the current one alive, so nearby images don't reload
        // while swiping.
        requireView().findViewById<ViewPager>(R.id.imageViewPager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager>(R.id.imageViewPager).isHorizontalFadingEdgeEnabled = true
        requireView().findViewById<ViewPager>(R.id.imageViewPager).setFadingEdgeLength(10)
    }

    private fun initViewModel() {
        // With no activity the model is never built, and subscribeToViewModel below binds nothing.
        activity?.let {
            val factory = PickupItemDetailsViewModel.Factory(
                requireActivity().application,
                arguments?.getSerializable(ORDER_ITEM_ARG) as ReceiptOrderItem,
                getArguments()?.getLong(PICKUP_DATE_ARG, 0)!!
            )
            // Scoped to this fragment, so the same model survives configuration changes and the
            // factory is used only when none exists yet.
            viewModel = ViewModelProviders.of(this, factory).get(PickupItemDetailsViewModel::class.java)
            viewModel?.setNavigation(PickupNavigation(requireActivity()))
        }
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        viewModel?.itemNameLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemNameView).text = it
        })
        viewModel?.itemBestBeforeLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemBestDateView).text = it
        })
        viewModel?.itemPriceLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemPriceView).text = it
        })
        viewModel?.itemOrigPriceLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemOrigPriceView).text = it
        })
        viewModel?.itemOrigPriceVisibilityLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemOrigPriceView).visibility =
                if(it) View.VISIBLE else View.GONE
        })
        viewModel?.itemQtyLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemQuantityView).text = it
        })
        viewModel?.itemPickupDateLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemPickupDateView).text = it
        })
        viewModel?.pickupDateColorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemPickupDateView).setTextColor(it)
        })
        viewModel?.qtyColorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.itemQuantityView).setTextColor(it)
        })
        // Each emission builds a new adapter, then re-attaches the indicator so its dots match the
        // new page count.
        viewModel?.itemImagesDateLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ViewPager>(R.id.imageViewPager).adapter  =
                FoodImagesPagerAdapter(it)
            requireView().findViewById<CirclePageIndicator>(R.id.indicator)
                .setViewPager(requireView().findViewById<ViewPager>(R.id.imageViewPager))
        })
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColor(resources.getColor(R.color.white))
        setLightStatusBar()
        // Runs every time the fragment starts again, not only on first display.
        viewModel?.onViewStarted()
    }

    override fun onClick(view: View) {
        // Only the back button is registered with this listener; other ids fall through and are
        // ignored.
        when(view.id) {
            R.id.backButton -> viewModel?.onBackClicked()
        }
    }
}
