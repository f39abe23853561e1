/*
 * Sends registration and purchase events to AppsFlyer. Each event is tagged with the stored user
 * id, a formatted timestamp, and the city, region and country looked up from the last known
 * location. Both trackers build and log their event inside the location callback, so nothing is
 * sent unless that callback runs. updateCurrencyCode sets the currency on the AppsFlyer instance
 * from the device locale. generateInviteLink builds a sharing link for a channel.
 */
package com.belvevex.android.utils

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper
import com.belvevex.android.v2.location.CityUtils
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date
import java.util.Locale

class AppsFlyerUtils {
    companion object {
        fun trackCompleteRegistration(method: String, context : Context) {
            // The location lookup runs first; the addresses, user id and time are all read only
            // when the callback fires.
            LocationManager.getInstance(context).getLastKnowLocation { lng ->
                val addressList = CityUtils.getAddresses(context, lng)
                val country = CityUtils.getCountryName(addressList)
                val city = CityUtils.getFirstFindCity(addressList)
                val region = CityUtils.getRegionName(addressList)
                val eventValue = HashMap<String, Any?>()
                eventValue[AFInAppEventParameterName.REGISTRATION_METHOD] = method
                eventValue["ff_user_id"] = UserStorage.getInstance().userData.id
                eventValue["intime"] = getDateForEventParam()
                // Missing location parts are sent as empty strings rather than null.
                eventValue["city"] = city ?: ""
                eventValue["region"] = region ?: ""
                eventValue["country"] = country ?: ""
                AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, eventValue)
            }

        }

        fun trackPurchase(totalCost: Float, listItems: ArrayList<CartManager.FoodCounter>,
                          orderId: String, context: Context) {

            LocationManager.getInstance(context).getLastKnowLocation { lng ->
                val addressList = CityUtils.getAddresses(context, lng)
                // Holds the country name from getCountryName and is sent under "country", the same
                // as in registration.
                val countryCode = CityUtils.getCountryName(addressList)
                val city = CityUtils.getFirstFindCity(addressList)
                val region = CityUtils.getRegionName(addressList)
                // These are parallel lists in cart order: index i in each list describes the same
                // cart item, and a missing category becomes an empty string.
                val listIds = listItems.map { it.food.id}
                val listNames = listItems.map { it.food.nameEn}
                val listAmounts = listItems.map { it.qty}
                val listCategories = listItems.map { it.food.categoryName?: "" }


                val eventValue = HashMap<String, Any?>()
                eventValue[AFInAppEventParameterName.REVENUE] = totalCost
                // An empty cart sends an empty string instead of an empty list for these four
                // fields.
                eventValue[AFInAppEventParameterName.CONTENT_TYPE] = if (listCategories.isEmpty()) "" else listCategories
                eventValue[AFInAppEventParameterName.CONTENT] = if (listNames.isEmpty()) "" else listNames
                eventValue[AFInAppEventParameterName.CONTENT_ID] = if (listIds.isEmpty()) "" else listIds
                eventValue[AFInAppEventParameterName.QUANTITY] = if (listAmounts.isEmpty()) "" else listAmounts
                // The currency is read from the AppsFlyer properties key currencyCode at the
                // moment the event is built.
                eventValue[AFInAppEventParameterName.CURRENCY] = AppsFlyerProperties.getInstance().getString("currencyCode")
                eventValue[AFInAppEventParameterName.ORDER_ID] = orderId
                eventValue["ff_user_id"] = UserStorage.getInstance().userData.id
                eventValue["intime"] = getDateForEventParam()
                eventValue["city"] = city ?: ""
                eventValue["region"] = region ?: ""
                eventValue["country"] = countryCode ?: ""

                AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue)
            }
        }

        fun updateCurrencyCode() {
            AppsFlyerLib.getInstance()
                .setCurrencyCode(if (Locale.getDefault().country.equals("CA")) "CAD" else "USD")
        }

        fun generateInviteLink(context: Context, channel: String,
                        listener: CreateOneLinkHttpTask.ResponseListener) {
            val urlGenerator = ShareInviteHelper.generateInviteUrl(context)
            // The channel is set before generateLink runs, and the generated link is delivered
            // through listener.
            urlGenerator.channel = channel
            urlGenerator.generateLink(context, listener)
        }


        /**
         * The default argument is evaluated on each call, so every event gets the time of that
         * call, converted by getUtcDate and formatted as yyyy-MM-dd HH:mm:ss on a 24-hour clock.
         */
        private fun getDateForEventParam(date: Date = DateUtilsCurrent.getUtcDate(System.currentTimeMillis())): String {
            return DateUtilsCurrent.formatDate("yyyy-MM-dd HH:mm:ss", date)
        }
    }

}
