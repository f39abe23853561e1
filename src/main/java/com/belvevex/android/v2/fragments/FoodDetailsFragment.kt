/*
 * Displays one food item passed in as a Serializable argument and lets the user pick a quantity,
 * bounded below by 1 and, on the plus button, by the store's available quantity. On confirming, it
 * compares the chosen quantity with what the shared CartManager cart already holds for this item,
 * then adds or removes only the difference before leaving the screen. The chosen quantity survives
 * recreation through the saved instance state, and views and engagement events for viewing and
 * adding are logged through the injected service.
 */
package com.belvevex.android.v2.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.belvevex.android.R
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.databinding.FragmentFoodDetailsBinding
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleAddToCartEventObject
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleViewDetailsEvent
import com.belvevex.android.v2.adapters.GalleryViewPagerAdapter
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One food item of a store: its photos, prices and storage, and a counter that puts the chosen
 * quantity into the cart.
 */
@AndroidEntryPoint
class FoodDetailsFragment : Hilt_FoodDetailsFragment() {

    /**
     * Filled by Hilt during onAttach in the base class, so it is set before onCreate and
     * onViewCreated run.
     */
    @Inject
    lateinit var userEngagementService: UserEngagementService

    private var _binding: FragmentFoodDetailsBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onCreate; every later callback reads it, so none of them may run earlier.
     */
    private lateinit var food: FoodBaseData

    /**
     * The quantity chosen on this screen; it starts at what the cart already holds, or 1.
     */
    private var count = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the argument is missing, so instances must come from newInstance.
        food = requireArguments().getSerializable(FOOD) as FoodBaseData
        val inCart = inCart()
        // A saved count wins over the cart, so edits not yet confirmed survive rotation: with 3 in
        // the cart and 5 chosen, 5 is restored. With nothing saved and nothing in the cart, the
        // count starts at 1.
        count = savedInstanceState?.getInt(COUNT) ?: if (inCart > 0) inCart else 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFoodDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userEngagementService.logEvent(EngagementEvent.ViewDetail(FFMParticleViewDetailsEvent(food)))

        binding.foodName.text = food.name
        binding.currentPrice.setTextAsPrice(food.discountedPrice)
        binding.originalPrice.setTextAsPrice(food.originalPrice)
        // The or keeps the view's existing paint flags and adds strike-through.
        binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.snapLabel.visibility = if (food.isSnapEligible) View.VISIBLE else View.GONE
        binding.freshToFrozenLL.visibility = if (food.frozenItemFlag) View.VISIBLE else View.GONE

        // With an empty gallery this falls back to the single imageUrl; if that is null as well,
        // the gallery is empty.
        val images = ArrayList(food.imageGallery.ifEmpty { listOfNotNull(food.imageUrl) })
        binding.imageGallery.adapter = GalleryViewPagerAdapter(images, childFragmentManager)
        binding.indicator.setViewPager(binding.imageGallery)

        binding.close.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.plus.setOnClickListener {
            // At most what the store still has.
            if (count < food.availableQty) {
                // E.g. with availableQty 4, taps raise the count to 4 and further taps are
                // ignored; a count that started above availableQty cannot grow.
                count++
                showCount()
            }
        }
        binding.minus.setOnClickListener {
            // The lower bound of 1 means this screen never removes the item from the cart
            // entirely.
            if (count > 1) {
                count--
                showCount()
            }
        }
        binding.addToCart.setOnClickListener { addToCart() }
        showCount()
    }

    private fun showCount() {
        binding.counter.text = count.formattedNumber(context)
        // Cost is the unit discounted price times the count, e.g. a unit price of 2.5 and a count
        // of 3 show 7.5.
        binding.cost.setTextAsPrice(food.discountedPrice * count)
        // Shows the total number of items in the whole cart, which changes only after addToCart,
        // not with the counter.
        binding.counterCart.text = CartManager.cartInstance.calculateCountOfItems().formattedNumber(context)
    }

    /**
     * How many of this item the cart holds (a plain look-up: getFoodCounter would also move the
     * cart to this item's store).
     */
    private fun inCart() = CartManager.cartInstance.listOfFood.find { it.food.id == food.id }?.qty ?: 0

    /**
     * The cart ends up holding the chosen quantity of this item. An empty cart takes this item's
     * store; a cart holding another store's food refuses it (CartManager's one-store rule) and
     * the screen stays open.
     */
    private fun addToCart() {
        val cart = CartManager.cartInstance
        // Only an empty cart takes this item's store, before addFood runs.
        if (cart.isCartEmpty()) {
            cart.currentStoreId = food.storeId
        }
        // The difference to apply: with 2 in the cart, a count of 5 adds 3, a count of 1 removes
        // 1, and an equal count changes nothing but still closes the screen.
        val added = count - inCart()
        when {
            // The event records the added amount, not the new total, and is logged only when
            // addFood accepts the item.
            added > 0 -> if (cart.addFood(CartManager.FoodCounter(added, food))) {
                userEngagementService.logEvent(
                    EngagementEvent.AddToCart(FFMParticleAddToCartEventObject(food, added))
                )
            } else {
                Toast.makeText(requireContext(), R.string.cart_other_store_refused, Toast.LENGTH_LONG).show()
                // Leaving before popBackStack keeps the screen and the chosen count as they were.
                return
            }
            // decreaseFood runs once per unit, e.g. with 4 in the cart and a count of 1 it runs 3
            // times.
            added < 0 -> repeat(-added) { cart.decreaseFood(food) }
        }
        showCount()
        parentFragmentManager.popBackStack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, where it takes precedence over the cart quantity.
        outState.putInt(COUNT, count)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep its views after they are destroyed.
        _binding = null
    }

    companion object {
        private const val FOOD = "food"
        private const val COUNT = "count"

        fun newInstance(food: FoodBaseData) = FoodDetailsFragment().apply {
            arguments = Bundle().apply {
                // Serializable, so the item survives recreation together with the fragment's
                // arguments.
                putSerializable(FOOD, food)
            }
        }
    }
}
