/*
 * Fetches store data from the REST client and hands each parsed response to a caller-supplied
 * RestFactory.CallbackResponse. Each public method builds a call, enqueues it with an inner
 * callback whose progress hook does nothing, and forwards the result to the caller's listener
 * using the listener's context. initStores wraps the single nearest store in a
 * StoresByLocationResponse. Before forwarding, it runs checkLocationForInit, which writes static
 * fields on VPStoreAdapter that the adapter reads elsewhere. The area and per-store queries also
 * assign their call to listener.call before enqueueing.
 */
package com.belvevex.android.v2.helpers.storesmap

import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder
import com.belvevex.android.v2.adapters.map.vp.VPStoreAdapter
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse
import com.belvevex.android.v2.rest.models.response.NearestStoreResponse
import com.belvevex.android.v2.rest.models.response.StoresByLocationResponse
import com.belvevex.android.v2.utils.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import retrofit2.Call

class StoresMapNetworkHelper {

    /**
     * The list has either zero or one element, so callers always receive the same
     * StoresByLocationResponse shape whether or not a nearest store was found.
     */
    fun initStores(latLng: LatLng, listener: RestFactory.CallbackResponse<StoresByLocationResponse>) {
        RestFactory.enqueue(
            RestFactory.getInstance().client
                .getNearestStores(latLng.latitude, latLng.longitude),
            object : RestFactory.CallbackResponse<NearestStoreResponse>() {
                // The list belongs to this callback object, so each initStores call starts with
                // its own empty list.
                var stores: ArrayList<Store> = arrayListOf()

                override fun result(data: NearestStoreResponse) {
                    // When data.store is null, the run branch still calls the listener with the
                    // empty list, and tag is not set.
                    data.store?.also {
                        checkLocationForInit(it, latLng)
                        stores.add(it)
                        // The tag is set before result runs, so the listener can read the found
                        // store inside result.
                        listener.tag = it
                        listener.result(StoresByLocationResponse(stores))
                    } ?: run {
                        listener.result(StoresByLocationResponse(stores))
                    }
                }

                override fun showProgressDialogCallback() {}
            },
            listener.context
        )
    }

    /**
     * Writes shared static state on VPStoreAdapter instead of returning a value. A distance
     * greater than 50 (for example 51) sets the flag to true and sets the NoLocationNearby item;
     * 50 or less only clears the flag and leaves locationInfoItem as it was.
     */
    fun checkLocationForInit(store: Store, latLng: LatLng) {
        if (Utils.getDistance(store.latLng, latLng) > 50f) {
            VPStoreAdapter.isInitMoreThanKMLimit = true
            VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.NoLocationNearby
        } else {
            VPStoreAdapter.isInitMoreThanKMLimit = false
        }
    }

    /**
     * The search is centred on bounds.center with the given distance, so the corners of the bounds
     * are not sent in the request.
     */
    fun getStoresInArea(distance: Float, bounds: LatLngBounds, listener: RestFactory.CallbackResponse<StoresByLocationResponse>) {
        val storesObservable = RestFactory.getInstance().client.getStoreList(
            bounds.center.latitude,
            bounds.center.longitude,
            distance,
            1,
            true
        )
        // The call is stored on the listener before it is enqueued.
        listener.call = storesObservable
        RestFactory.enqueue(
            storesObservable,
            object : RestFactory.CallbackResponse<StoresByLocationResponse>() {
                override fun result(data: StoresByLocationResponse) {
                    listener.result(data)
                }

                override fun showProgressDialogCallback() {}
            },
            listener.context
        )
    }

    fun getItemsByStore(store: Store?, listener: RestFactory.CallbackResponse<FoodByStoreResponse>) {
        // A null store sends null id, lat and lng to the client, because of the safe calls.
        val storeFoodListObservable = RestFactory.getInstance().client.getFoodListForStore(store?.id, store?.lat, store?.lng, 1f)
        listener.call = storeFoodListObservable
        RestFactory.enqueue(
            storeFoodListObservable,
            object : RestFactory.CallbackResponse<FoodByStoreResponse>() {
                override fun result(data: FoodByStoreResponse) {
                    listener.result(data)
                }

                override fun showProgressDialogCallback() {}
            },
            listener.context
        )
    }
}
