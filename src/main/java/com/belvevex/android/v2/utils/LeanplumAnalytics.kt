/*
 * Wraps the Leanplum SDK for the app. initialize configures the SDK, registers an in-app action
 * that opens the Play review flow, and then starts the session. The track methods build a
 * parameter map and send one named event. Every event and attribute map goes through
 * getParameters, which drops null values and turns Date values into formatted strings. Most events
 * leave through sendEvent, which also logs them, while the purchase uses Leanplum.trackPurchase.
 * The location-based events first ask for the last known location and send only from inside that
 * callback. The updateUA and setUserAttributes methods write Leanplum user attributes rather than
 * events.
 */
package com.belvevex.android.v2.utils

import android.app.Application
import android.content.Context
import android.location.Location
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.activities.SplashActivity
import com.belvevex.android.v2.location.CityUtils
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.models.UserRef
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.rest.models.FoodStrCatId
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.User
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v2.rest.models.Vendor
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.google.android.play.core.review.ReviewManagerFactory
import com.leanplum.ActionArgs
import com.leanplum.ActionContext
import com.leanplum.Leanplum
import com.leanplum.LeanplumActivityHelper
import com.leanplum.LeanplumDeviceIdMode
import com.leanplum.annotations.Parser
import com.leanplum.callbacks.ActionCallback
import com.leanplum.callbacks.PostponableAction
import com.leanplum.internal.RequestOld
import com.leanplum.internal.VarCache
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Keeps no mutable state of its own. The constants below are the event names, parameter keys and
 * user attribute keys sent to Leanplum, so changing a value here changes the name Leanplum
 * receives.
 */
object LeanplumAnalytics {

    /**
     * Customer event names passed to sendEvent, except PURCHASE_EVENT, which goes through
     * Leanplum.trackPurchase.
     */
    private const val APP_OPEN_EVENT = "cus_app_open"
    private const val CUSTOMER_LOGIN_EVENT = "cus_login"
    private const val REGISTRATION_COMPLETED_EVENT = "registration_completed"
    private const val SELECT_STORE_EVENT = "select_store"
    private const val VIEW_ITEM_EVENT = "cus_view_item"
    private const val ADD_TO_CART_EVENT = "add_to_cart"
    private const val VIEW_CART_EVENT = "view_cart"
    private const val VIEW_PICKUP_EVENT = "view_pickup"
    private const val CHECKOUT_EVENT = "checkout"
    private const val VIEW_CHECKOUT_EVENT = "view_checkout"
    private const val ADD_PAYMENT_CARD_EVENT = "add_payment_card"
    private const val PURCHASE_EVENT = "purchase"
    private const val PAYMENT_SUCCESS_EVENT = "payment_success"
    private const val PAYMENT_REJECTED_EVENT = "payment_rejected"
    private const val REFUNDS_EVENT = "refunds"
    private const val CUS_LOGOUT_EVENT = "cus_logout"
    private const val SEND_REFERRAL_EVENT = "send_referral"

    /**
     * Vendor event names; the parameters of every vendor event start from getVendorParameters.
     */
    private const val VENDOR_LOGIN_EVENT = "ven_login"
    private const val VENDOR_SEARCH_EVENT = "ven_search"
    private const val VENDOR_POST_METHOD_EVENT = "ven_post_method"
    private const val VENDOR_POST_ITEM_EVENT = "ven_post_item"
    private const val VENDOR_POST_ABANDONMENT_EVENT = "ven_post_abandonment"
    private const val VENDOR_AUDIT_ITEM_EVENT = "ven_audit_item"
    private const val VENDOR_OVERRIDE_DISCOUNT_PRICE_EVENT = "ven_override_discount_price"
    private const val VENDOR_CONFIRM_PICKUP_EVENT = "ven_confirm_pickup"

    /**
     * Parameter keys used only by the vendor events, added after the shared vendor fields.
     */
    private const val ASSOCIATE_ID_KEY = "associate_id"
    private const val SEARCH_QUERY_KEY = "query"
    private const val SCANNED_KEY = "scanned"
    private const val PHOTO_KEY = "photo"
    private const val ORIGINAL_PRICE_KEY = "original_price"
    private const val PRICE_BEFORE_KEY = "price_before"
    private const val QTY_BEFORE_KEY = "qty_before"
    private const val BEST_BEFORE_KEY = "best_before"
    private const val BEST_BEFORE_BEFORE_KEY = "best_before_before"
    private const val ORDERS_COUNT_KEY = "orders_count"

    /**
     * Shared event parameter keys. Several have the same string as a user attribute key below, but
     * the two sets go to different Leanplum calls.
     */
    private const val USER_ID_KEY = "user_id"
    private const val EMAIL_KEY = "email"
    private const val FIRST_NAME_KEY = "first_name"
    private const val LAST_NAME_KEY = "last_name"
    private const val CITY_KEY = "city"
    private const val COUNTRY_KEY = "country"
    private const val USER_SOURCE_KEY = "user_source"
    private const val STORE_ID_KEY = "store_id"
    private const val STORE_COUNTRY_KEY = "store_country"
    private const val STORE_CITY_KEY = "store_city"

    /**
     * Item, cart and payment keys; UPC_KEY is upper case, unlike the rest.
     */
    private const val ITEM_ID_KEY = "item_id"
    private const val ITEM_NAME_EN_KEY = "item_name_en"
    private const val ITEM_NAME_FR_KEY = "item_name_fr"
    private const val PRICE_KEY = "price"
    private const val UPC_KEY = "UPC"
    private const val QTY_KEY = "qty"
    private const val CART_PRICE_KEY = "cart_price"
    private const val CARD_BRAND_KEY = "card_brand"
    private const val ORDER_ID_KEY = "order_id"
    private const val SUBTOTAL_KEY = "subtotal"
    private const val TOTAL_KEY = "total"
    private const val CREDITS_USED_KEY = "credits_used"
    private const val TRANSACTION_ID_KEY = "transaction_ids"
    private const val STRIPE_ID_KEY = "stripe_id"
    private const val REFUNDED_KEY = "refunded"
    private const val INTIME_KEY = "intime"
    /**
     * Name under which initialize registers the rating action, so a Leanplum action with this name
     * leads to requestAppRating.
     */
    private const val RATING_ACTION = "Request App Rating"

    private const val REFERRAL_TYPE_KEY = "referral_type"

    /**
     * User attribute keys, passed to Leanplum.setUserAttributes rather than to track.
     */
    private const val UA_USER_ID_KEY = "user_id"
    private const val UA_EMAIL_KEY = "email"
    private const val UA_FIRSTNAME_KEY = "firstname"
    private const val UA_LASTNAME_KEY = "lastname"
    private const val UA_COUNTRY_KEY = "country"
    private const val UA_CITY_KEY = "city"
    private const val UA_REGION_KEY = "region"
    private const val UA_PREFERRED_STORE_ID_KEY = "preferred_store_id"
    private const val UA_REFERRALS_KEY = "referrals"
    private const val UA_OUT_OF_RADIUS_KEY = "out_of_radius"
    private const val UA_USER_SOURCE_KEY = "user_source"
    private const val UA_UNSUBSCRIBED_EMAIL_KEY = "unsubscribed_email"

    /**
     * Configures the SDK in a fixed order: context, variable parsing, lifecycle callbacks, device
     * id mode, app keys, the rating action and the splash deferral. Leanplum.start comes last, so
     * all of this configuration is in place before the session starts.
     */
    fun initialize(application: Application) {
        Leanplum.setApplicationContext(application)
        // Scans this object for Leanplum variable annotations.
        Parser.parseVariables(LeanplumAnalytics)
        LeanplumActivityHelper.enableLifecycleCallbacks(application)
        // The device id is taken from the advertising id; updateDeviceId can replace it
        // afterwards.
        Leanplum.setDeviceIdMode(LeanplumDeviceIdMode.ADVERTISING_ID)

        Leanplum.setAppIdForProductionMode(
            "YOUR_LEANPLUM_APP_ID",
            "YOUR_LEANPLUM_PRODUCTION_KEY"
        )

        // When the action fires, the callback does not open the review at once but queues it until
        // an activity is active. That gives requestAppRating a current activity to attach to.
        // Returning true reports the action as handled.
        Leanplum.defineAction(RATING_ACTION, Leanplum.ACTION_KIND_ACTION, ActionArgs(),
            object : ActionCallback() {
                override fun onResponse(context: ActionContext): Boolean {
                    LeanplumActivityHelper.queueActionUponActive(object : PostponableAction() {
                        override fun run() {
                            requestAppRating()
                        }
                    })
                    return true
                }
            })


        deferMessageOnSplashScreen()
        Leanplum.start(application)
    }

    /**
     * Defers Leanplum messages on SplashActivity only when UserStorage already holds user data.
     * With no user data, nothing is deferred.
     */
    private fun deferMessageOnSplashScreen() {
        if (UserStorage.getInstance().userData != null)
            LeanplumActivityHelper.deferMessagesForActivities(SplashActivity::class.java)
    }

    /**
     * Reached through the queued rating action. It exits when there is no current activity or that
     * activity is finishing. It launches the review flow only after the request task succeeds,
     * passing the review info from task.result. A failed request ends without any further call.
     */
    fun requestAppRating() {
        val activity = LeanplumActivityHelper.getCurrentActivity()
        if (activity == null || activity.isFinishing) return

        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val flow = reviewManager.launchReviewFlow(activity, task.result)
                flow.addOnCompleteListener {
                }
            }
        }
    }

    fun setLocation(location: Location) {
        Leanplum.setDeviceLocation(location)
    }

    /**
     * A null id is ignored. If the id equals Leanplum's current one, nothing is written. Otherwise
     * the internal request layer takes the new id and VarCache.saveDiffs is called after it.
     */
    fun updateDeviceId(newDeviceId: String?) {
        if (newDeviceId == null) return

        val currentDeviceId = Leanplum.getDeviceId()
        if (currentDeviceId != newDeviceId) {
            RequestOld.setDeviceId(newDeviceId)
            VarCache.saveDiffs()
        }
    }

    fun userAppOpenTrack(user: User, context: Context) {
        // The event is built inside the location callback, so nothing is sent until that callback
        // runs; a missing country or city becomes an empty string.
        LocationManager.getInstance(context).getLastKnowLocation { lng ->
            val (country, city) = CityUtils.getCityAndCountry(context, lng)

            sendEvent(
                APP_OPEN_EVENT, getParameters(
                    INTIME_KEY to getDateForEventParam(),
                    USER_ID_KEY to (user.id.orEmpty()),
                    EMAIL_KEY to (user.email.orEmpty()),
                    FIRST_NAME_KEY to (user.firstname.orEmpty()),
                    LAST_NAME_KEY to (user.lastname.orEmpty()),
                    COUNTRY_KEY to (country.orEmpty()),
                    CITY_KEY to (city.orEmpty())
                )
            )
        }
    }

    fun 	userLoginTrack(user: User, userSource: String?, context: Context) {
        // Unlike app open, login also writes the location and source user attributes, and it does
        // so before the event is tracked.
        LocationManager.getInstance(context).getLastKnowLocation { lng ->
            val addresses = CityUtils.getAddresses(context, lng)
            val country = CityUtils.getCountryName(addresses)
            val city = CityUtils.getFirstFindCity(addresses)
            val region = CityUtils.getRegionName(addresses)

            updateUALocation(country, city, region)
            // A null source leaves the attribute untouched, yet the event below still reports
            // Email. For example, userSource null gives user_source Email in the event but no
            // user_source attribute write.
            updateUAUserSource(userSource)

            sendEvent(
                CUSTOMER_LOGIN_EVENT, getParameters(
                    INTIME_KEY to getDateForEventParam(),
                    USER_ID_KEY to (user.id.orEmpty()),
                    EMAIL_KEY to (user.email.orEmpty()),
                    FIRST_NAME_KEY to (user.firstname.orEmpty()),
                    LAST_NAME_KEY to (user.lastname.orEmpty()),
                    COUNTRY_KEY to (country.orEmpty()),
                    CITY_KEY to (city.orEmpty()),
                    USER_SOURCE_KEY to (userSource ?: "Email")
                )
            )
        }
    }

    fun userRegistrationTrack(user: UserData, context: Context) {
        // Follows the same location path as login, but only the location attributes are updated,
        // and UserData supplies firstName and lastName.
        LocationManager.getInstance(context).getLastKnowLocation { lng ->
            val addresses = CityUtils.getAddresses(context, lng)
            val country = CityUtils.getCountryName(addresses)
            val city = CityUtils.getFirstFindCity(addresses)
            val region = CityUtils.getRegionName(addresses)

            updateUALocation(country, city, region)

            sendEvent(
                REGISTRATION_COMPLETED_EVENT, getParameters(
                    INTIME_KEY to getDateForEventParam(),
                    USER_ID_KEY to (user.id.orEmpty()),
                    EMAIL_KEY to (user.email.orEmpty()),
                    FIRST_NAME_KEY to (user.firstName.orEmpty()),
                    LAST_NAME_KEY to (user.lastName.orEmpty()),
                    COUNTRY_KEY to (country.orEmpty()),
                    CITY_KEY to (city.orEmpty())
                )
            )
        }
    }

    fun initialLaunchTrack() {
    }

    fun userSelectStoreTrack(user: User, store: Store) {
        // Uses the store's own intime rather than the current time and makes no location lookup;
        // the store fields describe the chosen store, not the user's position.
        sendEvent(
            SELECT_STORE_EVENT, getParameters(
                INTIME_KEY to (store.getIntime() ?: ""),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                STORE_ID_KEY to (store.id ?: ""),
                STORE_CITY_KEY to (store.city ?: ""),
                STORE_COUNTRY_KEY to (store.country ?: "")
            )
        )
    }

    fun userViewItemTrack(user: User, food: FoodBase) {
        // A missing price becomes 0F and a missing quantity 0L. Here qty is the item's available
        // quantity, while the add-to-cart event sends the added amount instead.
        sendEvent(
            VIEW_ITEM_EVENT, getParameters(
                INTIME_KEY to (food.getIntime() ?: ""),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                STORE_ID_KEY to (food.storeId ?: ""),
                ITEM_ID_KEY to (food.id ?: ""),
                ITEM_NAME_EN_KEY to (food.nameEn ?: ""),
                ITEM_NAME_FR_KEY to (food.nameFr ?: ""),
                PRICE_KEY to (food.discountedPrice ?: 0F),
                QTY_KEY to (food.availableQty ?: 0L),
                UPC_KEY to (food.upc ?: "")
            )
        )
    }

    fun userAddToCardTrack(user: User, food: FoodBase, addedQty: Int) {
        // Same item fields as the view event, except that qty is addedQty.
        sendEvent(
            ADD_TO_CART_EVENT, getParameters(
                INTIME_KEY to (food.getIntime() ?: ""),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                STORE_ID_KEY to (food.storeId ?: ""),
                ITEM_ID_KEY to (food.id ?: ""),
                ITEM_NAME_EN_KEY to (food.nameEn ?: ""),
                ITEM_NAME_FR_KEY to (food.nameFr ?: ""),
                PRICE_KEY to (food.discountedPrice ?: 0F),
                QTY_KEY to addedQty,
                UPC_KEY to (food.upc ?: "")
            )
        )
    }

    fun userViewCartTrack(user: User, cartPrice: Float) {
        sendEvent(
            VIEW_CART_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                CART_PRICE_KEY to cartPrice
            )
        )
    }

    /**
     * Sent when the pickups screen opens.
     */
    fun userViewPickupTrack(user: UserData) {
        // Takes UserData rather than User, like the payment card and referral events.
        sendEvent(
            VIEW_PICKUP_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: "")
            )
        )
    }

    fun userCheckoutTrack(user: User, cartPrice: Float, storeId: String) {
        // Checkout and view checkout send the same fields and differ only in event name.
        sendEvent(
            CHECKOUT_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                CART_PRICE_KEY to cartPrice,
                STORE_ID_KEY to storeId
            )
        )
    }

    fun userViewCheckoutTrack(user: User, cartPrice: Float, storeId: String) {
        sendEvent(
            VIEW_CHECKOUT_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                CART_PRICE_KEY to cartPrice,
                STORE_ID_KEY to storeId
            )
        )
    }

    fun userAddPaymentCardTrack(user: UserData, cardType: String) {
        sendEvent(
            ADD_PAYMENT_CARD_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                FIRST_NAME_KEY to (user.firstName ?: ""),
                LAST_NAME_KEY to (user.lastName ?: ""),
                CARD_BRAND_KEY to cardType
            )
        )
    }

    fun userPurchaseTrack(
        user: User, store: Store?, stripeId: String?, qty: Int, transactionId: String?,
        orderId: String, checkoutSummary: CheckoutSummary?
    ) {
        // The currency follows the device locale, not the store. A default country of CA gives
        // CAD; any other country, for example US or FR, gives USD.
        val currency = if (Locale.getDefault().country == "CA") "CAD" else "USD"
        // A null summary or total gives a purchase value of 0.0, while the total parameter below
        // falls back to the string "0".
        val value = checkoutSummary?.total?.toDouble() ?: 0.0

        // Goes through trackPurchase rather than sendEvent, so this event is not written to
        // Logger. refunded is always sent as 0f.
        Leanplum.trackPurchase(
            PURCHASE_EVENT, value, currency, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                STORE_ID_KEY to (store?.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                TOTAL_KEY to (checkoutSummary?.total ?: "0"),
                SUBTOTAL_KEY to (checkoutSummary?.subtotal ?: "0"),
                CREDITS_USED_KEY to (checkoutSummary?.credits ?: "0"),
                TRANSACTION_ID_KEY to (transactionId ?: ""),
                STRIPE_ID_KEY to (stripeId ?: ""),
                QTY_KEY to qty,
                ORDER_ID_KEY to orderId,
                REFUNDED_KEY to 0f
            )
        )
    }

    fun userSuccessPurchaseTrack(
        user: User, store: Store?, stripeId: String?, qty: Int, transactionId: String?,
        checkoutSummary: CheckoutSummary?
    ) {
        // Same fields as the purchase minus order_id, sent as a plain event that carries no
        // purchase value.
        sendEvent(
            PAYMENT_SUCCESS_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                STORE_ID_KEY to (store?.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                TOTAL_KEY to (checkoutSummary?.total ?: "0"),
                SUBTOTAL_KEY to (checkoutSummary?.subtotal ?: "0"),
                CREDITS_USED_KEY to (checkoutSummary?.credits ?: "0"),
                TRANSACTION_ID_KEY to (transactionId ?: ""),
                STRIPE_ID_KEY to (stripeId ?: ""),
                QTY_KEY to qty,
                REFUNDED_KEY to 0f
            )
        )
    }

    fun userRejectPurchaseTrack(
        user: User, store: Store?, stripeId: String?, qty: Int,
        checkoutSummary: CheckoutSummary?
    ) {
        // Like the success event, but without a transaction id.
        sendEvent(
            PAYMENT_REJECTED_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                STORE_ID_KEY to (store?.id ?: ""),
                EMAIL_KEY to (user.email ?: ""),
                TOTAL_KEY to (checkoutSummary?.total ?: "0"),
                SUBTOTAL_KEY to (checkoutSummary?.subtotal ?: "0"),
                CREDITS_USED_KEY to (checkoutSummary?.credits ?: "0"),
                STRIPE_ID_KEY to (stripeId ?: ""),
                QTY_KEY to qty,
                REFUNDED_KEY to 0f
            )
        )
    }

    fun userSendReferralTrack(user: UserData, referralType: String?) {
        // A null referral type is sent as the literal "no type..".
        sendEvent(
            SEND_REFERRAL_EVENT, getParameters(
                INTIME_KEY to getDateForEventParam(),
                USER_ID_KEY to (user.id ?: ""),
                REFERRAL_TYPE_KEY to (referralType ?: "no type..")
            )
        )
    }

    fun userRefundsTrack(user: User) {
        // Passes id and email without defaults, so a null one is dropped by getParameters instead
        // of sent as an empty string; this event also carries no intime.
        sendEvent(REFUNDS_EVENT, getParameters(USER_ID_KEY to user.id, EMAIL_KEY to user.email))
    }

    fun userLogoutTrack(user: User?, context: Context) {
        // A null user returns before the location lookup, so no logout event is sent.
        if (user == null) return

        LocationManager.getInstance(context).getLastKnowLocation { lng ->
            val (country, city) = CityUtils.getCityAndCountry(context, lng)

            sendEvent(
                CUS_LOGOUT_EVENT, getParameters(
                    INTIME_KEY to getDateForEventParam(),
                    USER_ID_KEY to (user.id.orEmpty()),
                    EMAIL_KEY to (user.email.orEmpty()),
                    FIRST_NAME_KEY to (user.firstname.orEmpty()),
                    LAST_NAME_KEY to (user.lastname.orEmpty()),
                    COUNTRY_KEY to (country.orEmpty()),
                    CITY_KEY to (city.orEmpty())
                )
            )
        }
    }

    // ********************************************* VENDOR EVENTS ************************************************

    fun vendorLoginTrack(vendor: Vendor?) {
        // Sends only the shared vendor fields; a null vendor gives empty strings for all of them.
        sendEvent(VENDOR_LOGIN_EVENT, getVendorParameters(vendor))
    }

    fun vendorSearchTrack(vendor: Vendor?, query: String?) {
        // A null query is dropped rather than sent empty.
        sendEvent(VENDOR_SEARCH_EVENT, getVendorParameters(vendor, SEARCH_QUERY_KEY to query))
    }

    /**
     * isScanned: the item came from a barcode or PLU; isPhoto: it was started from a photo.
     */
    fun vendorPostMethodTrack(vendor: Vendor?, upc: String, isScanned: Boolean, isPhoto: Boolean) {
        sendEvent(
            VENDOR_POST_METHOD_EVENT, getVendorParameters(
                vendor, UPC_KEY to upc, SCANNED_KEY to isScanned, PHOTO_KEY to isPhoto
            )
        )
    }

    fun vendorPostAbandonmentTrack(vendor: Vendor?) {
        sendEvent(VENDOR_POST_ABANDONMENT_EVENT, getVendorParameters(vendor))
    }

    /**
     * Takes the vendor from UserStorage rather than from a parameter. A null food drops every item
     * field, leaving only the vendor fields.
     */
    fun vendorPostItemTrack(food: FoodStrCatId?) {
        sendEvent(
            VENDOR_POST_ITEM_EVENT, getVendorParameters(
                UserStorage.getInstance()?.vendorData, *getFoodParameters(food)
            )
        )
    }

    /**
     * An edit of an item already on sale, with its price, quantity and best-before date before
     * the edit.
     */
    fun vendorAuditItemTrack(food: FoodStrCatId?, priceBefore: Float?, qtyBefore: Long?, bestDateBefore: Date?) {
        // Both Date values, the current best-before and the one before the edit, are formatted to
        // strings by getParameters. Any null before value is dropped.
        sendEvent(
            VENDOR_AUDIT_ITEM_EVENT, getVendorParameters(
                UserStorage.getInstance()?.vendorData, *getFoodParameters(food),
                PRICE_BEFORE_KEY to priceBefore, QTY_BEFORE_KEY to qtyBefore,
                BEST_BEFORE_KEY to food?.bestBeforeDate, BEST_BEFORE_BEFORE_KEY to bestDateBefore
            )
        )
    }

    /**
     * Sent when the discounted price is not the suggested half of the original price.
     */
    fun vendorOverrideDiscountPriceTrack(food: FoodStrCatId?, priceBefore: Float?, qtyBefore: Long?) {
        // original_price is read from the food itself and sent next to the price and quantity
        // before the change.
        sendEvent(
            VENDOR_OVERRIDE_DISCOUNT_PRICE_EVENT, getVendorParameters(
                UserStorage.getInstance()?.vendorData, *getFoodParameters(food),
                ORIGINAL_PRICE_KEY to food?.originalPrice, PRICE_BEFORE_KEY to priceBefore, QTY_BEFORE_KEY to qtyBefore
            )
        )
    }

    fun vendorConfirmPickupTrack(vendor: Vendor?, ordersDetails: List<OrdersDetail>?) {
        // For three orders where one has no bag id, orders_count is 3 and order_id holds the other
        // two ids joined by a comma. A null list gives a count of 0 and no order_id; an empty list
        // gives a count of 0 and an empty order_id.
        sendEvent(
            VENDOR_CONFIRM_PICKUP_EVENT, getVendorParameters(
                vendor,
                ORDERS_COUNT_KEY to (ordersDetails?.size ?: 0),
                ORDER_ID_KEY to ordersDetails?.mapNotNull { it.orderBag?.id }?.joinToString(",")
            )
        )
    }

    /**
     * Puts the shared vendor fields first and the extra pairs after. Because getParameters writes
     * pairs in order into one map, an extra pair with the same key and a non-null value replaces
     * the shared one, while a null extra leaves it in place.
     */
    private fun getVendorParameters(vendor: Vendor?, vararg params: Pair<String, Any?>): Map<String, Any> =
        getParameters(
            INTIME_KEY to getDateForEventParam(),
            ASSOCIATE_ID_KEY to (vendor?.associate?.id.orEmpty()),
            EMAIL_KEY to (vendor?.associate?.email.orEmpty()),
            STORE_ID_KEY to (vendor?.store?.id.orEmpty()),
            STORE_COUNTRY_KEY to (vendor?.store?.country.orEmpty()),
            STORE_CITY_KEY to (vendor?.store?.city.orEmpty()),
            *params
        )

    /**
     * Returns raw pairs, nulls included, for spreading into getVendorParameters, where null values
     * are dropped. Only the English name is included.
     */
    private fun getFoodParameters(food: FoodStrCatId?): Array<Pair<String, Any?>> = arrayOf(
        ITEM_ID_KEY to food?.id,
        ITEM_NAME_EN_KEY to food?.nameEn,
        UPC_KEY to food?.upc,
        PRICE_KEY to food?.discountedPrice,
        QTY_KEY to food?.availableQty
    )

    // ********************************************* USER ATTRIBUTES ************************************************

    fun updateUALocation(country: String?, city: String?, region: String?) {
        // Null parts are written as empty strings, so a missing value is sent as empty rather than
        // skipped.
        Leanplum.setUserAttributes(
            getParameters(
                UA_COUNTRY_KEY to (country ?: ""),
                UA_CITY_KEY to (city ?: ""),
                UA_REGION_KEY to (region ?: "")
            )
        )
    }

    fun updateUAPreferredStore(storeId: String) {
        Leanplum.setUserAttributes(getParameters(UA_PREFERRED_STORE_ID_KEY to storeId))
    }

    fun updateUAReferrals(referrals: Float?) {
        // A null count yields an empty attribute map.
        Leanplum.setUserAttributes(getParameters(UA_REFERRALS_KEY to referrals))
    }

    fun updateUAOutOfRadius(isOutOfRadius: Boolean) {
        Leanplum.setUserAttributes(getParameters(UA_OUT_OF_RADIUS_KEY to isOutOfRadius))
    }

    fun updateUAUserSource(source: String?) {
        // A null source returns early, so no source attribute is written.
        if (source == null) return
        Leanplum.setUserAttributes(getParameters(UA_USER_SOURCE_KEY to source))
    }

    fun updateUAUnsubscribeEmail(marketingAccepted: Boolean) {
        Leanplum.setUserAttributes(
            getParameters(UA_UNSUBSCRIBED_EMAIL_KEY to marketingAccepted)
        )
    }

    fun setUserAttributes(user: User, context: Context) {
        // user.id serves both as the Leanplum user id and as the user_id attribute; only the
        // attribute falls back to an empty string.
        Leanplum.setUserAttributes(
            user.id, getParameters(
                UA_EMAIL_KEY to (user.email ?: ""),
                UA_FIRSTNAME_KEY to (user.firstname ?: ""),
                UA_LASTNAME_KEY to (user.lastname ?: ""),
                UA_USER_ID_KEY to (user.id ?: "")
            )
        )
    }

    /**
     * The partner's associate id is the Leanplum user id.
     */
    fun setUserAttributes(vendor: Vendor) {
        // Also sets preferred_store_id from the vendor's store, which the customer variants do
        // not.
        Leanplum.setUserAttributes(
            vendor.associate?.id, getParameters(
                UA_EMAIL_KEY to (vendor.associate?.email ?: ""),
                UA_FIRSTNAME_KEY to (vendor.associate?.firstname ?: ""),
                UA_LASTNAME_KEY to (vendor.associate?.lastname ?: ""),
                UA_USER_ID_KEY to (vendor.associate?.id ?: ""),
                UA_PREFERRED_STORE_ID_KEY to (vendor.store?.id ?: "")
            )
        )
    }

    fun setUserAttributesRef(user: UserRef) {
        // Sends the same attributes as the User variant, read from a UserRef.
        Leanplum.setUserAttributes(
            user.id, getParameters(
                UA_EMAIL_KEY to (user.email ?: ""),
                UA_FIRSTNAME_KEY to (user.firstname ?: ""),
                UA_LASTNAME_KEY to (user.lastname ?: ""),
                UA_USER_ID_KEY to (user.id ?: "")
            )
        )
    }

    // ********************************************* HELPERS ********************************************

    private fun getParameters(vararg params: Pair<String, Any?>): Map<String, Any> {
        // Null values are skipped, Date values become strings in getDateForEventParam's format,
        // and any other value is stored as is. A repeated key keeps the last non-null value. For
        // example, (price to null, qty to 3) yields only qty=3.
        val map = HashMap<String, Any>()
        for (param in params) {
            if (param.second != null) {
                if (param.second is Date) {
                    map[param.first] = getDateForEventParam(param.second as Date)
                } else {
                    map[param.first] = param.second!!
                }
            }
        }

        return map
    }

    /**
     * Without an argument, it formats the DateUtilsCurrent.getUtcDate value for the current time,
     * which is the intime of most events. With a Date, it formats that date using the same
     * pattern.
     */
    private fun getDateForEventParam(date: Date = DateUtilsCurrent.getUtcDate(System.currentTimeMillis())): String {
        return DateUtilsCurrent.formatDate("yyyy-MM-dd HH:mm:ss", date)
    }

    /**
     * Logs the event name and the params after tracking; the purchase event does not pass through
     * here.
     */
    private fun sendEvent(event: String, params: Map<String, Any>) {
        Leanplum.track(event, params)
        Logger().log("LeanplumAnalytics", "Event = $event")
        Logger().log("LeanplumAnalytics", "params = $params")
    }
}
