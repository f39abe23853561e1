/*
 * Fetches the device advertising ID from Google Play services on a background thread and passes it
 * to Leanplum analytics. It then stores the ID in AdvertisingIdStorage and hands it to a callback
 * on the UI thread. getCachedAdvertisingID reads the stored value back, returning an empty string
 * when the storage or its data is absent.
 */
package com.belvevex.android.v3.helpers

import android.content.Context
import com.belvevex.android.v3.models.AdvertisingId
import com.belvevex.android.vendor.storage.AdvertisingIdStorage
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class AdvertisingIdProvider {
    fun getCachedAdvertisingID(): String = AdvertisingIdStorage.instance?.allData?.id ?: ""

    fun getAdvertisingId(applicationContext: Context, action: (String) -> Unit = {}) {
        try {
            doAsync {
                var adInfo: AdvertisingIdClient.Info? = null
                adInfo =AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                if (adInfo != null) {
                    // Leanplum is updated only when an info object was returned, while storage and
                    // the callback run in every case.
                    LeanplumAnalytics.updateDeviceId(adInfo?.id)
                }
                // A missing info or null id becomes an empty string, so both the cached value and
                // the callback receive empty text.
                val advertisingId= adInfo?.id ?: ""
                AdvertisingIdStorage.instance?.saveData(AdvertisingId(advertisingId))
                // Anko's uiThread posts the callback to the main thread, so the callback may touch
                // views.
                uiThread {
                    action(advertisingId)
                }
            }
        } catch (e: IOException) {
            action("")
        } catch (e: GooglePlayServicesAvailabilityException) {
            action("")
        } catch (e: GooglePlayServicesNotAvailableException) {
            action("")
        }
    }
}
