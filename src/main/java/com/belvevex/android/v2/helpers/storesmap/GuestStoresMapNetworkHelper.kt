/*
 * Fetches store and food data for the guest-mode store map through RestFactory and passes results
 * on to a caller-supplied callback. Each public method builds a guest-mode request and enqueues it
 * with an inner callback that forwards the response and uses the listener's context. initStores
 * also writes shared static state on VPStoreAdapter through checkLocationForInit, so that adapter
 * sees whether the nearest store is far away.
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

class GuestStoresMapNetworkHelper {

    fun initStores(latLng: LatLng, listener: RestFactory.CallbackResponse<StoresByLocationResponse>) {
        RestFactory.enqueue(
                RestFactory.getInstance().client.getNearestStoresGuestMode(latLng.latitude, latLng.longitude),
                object : RestFactory.CallbackResponse<NearestStoreResponse>() {
                    // Created fresh for each initStores call, so it only ever holds the one
                    // nearest store.
                    var stores: ArrayList<Store> = arrayListOf()

                    override fun result(data: NearestStoreResponse) {
                        // A null store still reaches the listener, as an empty list.
                        data.store?.let {
                            checkLocationForInit(it, latLng)
                            stores.add(it)
                            // Tags the listener with the store before result runs, so the tag is
                            // set when the listener handles the list.
                            listener.setTag(it)
                            listener.result(StoresByLocationResponse(stores))
                        } ?: listener.result(StoresByLocationResponse(stores))
                    }

                    // An empty override, so no progress dialog work runs for this request.
                    override fun showProgressDialogCallback() {
                    }
                }, listener.context)
    }

    fun checkLocationForInit(store: Store, latLng: LatLng) {
        // Only the far case changes locationInfoItem: a distance of 60 sets the flag and the
        // no-location item, while 30 clears the flag and leaves the item as it was.
        if (Utils.getDistance(store.latLng, latLng) > 50f) {
            VPStoreAdapter.isInitMoreThanKMLimit = true
            VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.NoLocationNearby
        } else
            VPStoreAdapter.isInitMoreThanKMLimit = false
    }

    fun getStoresInArea(distance: Float, bounds: LatLngBounds, listener: RestFactory.CallbackResponse<StoresByLocationResponse>) {
        val call = RestFactory.getInstance().client.getStoreListGuestMode(
                bounds.center.latitude,
                bounds.center.longitude,
                distance,
                1,
                true)
        // Stores the call on the listener before enqueueing, so the listener holds this request.
        listener.call = call
        RestFactory.enqueue(call, object : RestFactory.CallbackResponse<StoresByLocationResponse>() {
            override fun result(data: StoresByLocationResponse) {
                listener.result(data)
            }

            override fun showProgressDialogCallback() {
            }
        }, listener.context)
    }

    fun getItemsByStore(store: Store?, listener: RestFactory.CallbackResponse<FoodByStoreResponse>) {
        // A null store sends null id and coordinates.
        val call = RestFactory.getInstance().client.
                getFoodListForStoreGuestMode(store?.id, store?.lat, store?.lng, 1f)
        listener.call = call
        RestFactory.enqueue(call, object : RestFactory.CallbackResponse<FoodByStoreResponse>() {
            override fun result(data: FoodByStoreResponse) {
                listener.result(data)
            }

            override fun showProgressDialogCallback() {
            }
        }, listener.context)

    }
}
