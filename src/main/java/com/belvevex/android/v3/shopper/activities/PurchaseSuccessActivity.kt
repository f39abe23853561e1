/*
 * Shows a confirmation screen built from a Store passed in the launching intent. The screen
 * displays a thank-you line with the store name in bold, plus the store's pickup and checkout
 * instructions. onCreate must set the layout and read the store before displaying, because
 * displayPickupInstructions uses both. The button sets RESULT_OK and finishes, leaving the
 * launching screen to act on that result.
 */
package com.belvevex.android.v3.shopper.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.Store

class PurchaseSuccessActivity : BaseActivityV2() {

    private lateinit var store: Store

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purchase_success)

        getStoreDataFromIntent()

        displayPickupInstructions()

        setOnClickListenerForPickupBtn()
    }

    private fun getStoreDataFromIntent() {
        // The guard skips reading the extra once store is set. A missing or non-Store extra makes
        // the cast throw, and that exception is only printed.
        if (!::store.isInitialized) {
            try {
                store = intent.getSerializableExtra(STORE) as Store
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun displayPickupInstructions() {
        val storeName = store.name
        val thankYouMessage = getString(R.string.thank_you_pickup_in_store, storeName)
        val bodyTextView: TextView = findViewById(R.id.bodyTextView)
        bodyTextView.text = setThankYouMessageWithBoldStoreName(storeName, thankYouMessage)

        val pickupInstructionTextView: TextView = findViewById(R.id.pickupInstructionTextView)
        pickupInstructionTextView.text = store.instructionsPickup

        val checkoutInstructionTextView: TextView = findViewById(R.id.checkoutInstructionTextView)
        checkoutInstructionTextView.text = store.instructionsCheckout
    }

    private fun setOnClickListenerForPickupBtn() {
        val button: Button = findViewById(R.id.openPickupButton)
        button.setOnClickListener { closeAndGoToPickups() }
    }

    private fun setThankYouMessageWithBoldStoreName(
        storeName: String,
        thankYouMessage: String,
    ): SpannableString {
        val pickupSpannableString = SpannableString(thankYouMessage)
        val styleSpan = StyleSpan(Typeface.BOLD)

        // Only the first occurrence of the name is bolded. Example: in "Thank you! Pick up at
        // Acme", "Acme" gives start 22 and a span from 22 to 26. EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge from becoming bold.
        val start = pickupSpannableString.indexOf(storeName)
        pickupSpannableString.setSpan(
            styleSpan,
            start,
            start + storeName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return pickupSpannableString
    }

    fun closeAndGoToPickups() {
        // Only sets the result and closes; any follow-up is handled by the activity that launched
        // this screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * Shared key, used by both prepareIntent and getStoreDataFromIntent.
         */
        private const val STORE = "store_name_key"

        fun prepareIntent(context: Context?, store: Store?): Intent {
            return Intent(context, PurchaseSuccessActivity::class.java).putExtra(STORE, store)
        }
    }

}
