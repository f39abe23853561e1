/*
 * Wraps the callback-based pickups-count REST call in a cold Flow. Each collection enqueues one
 * request, emits the response's pickupTotal and then closes the channel, so a collector receives
 * at most one value.
 */
package com.belvevex.android.v2.mvvm

import android.content.Context

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.PickupItemsCountResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GlobalRepositoryImpl @Inject constructor(@ApplicationContext private val myContext: Context) :
    GlobalRepository {
    override fun updatePickupCount(): Flow<Int> = callbackFlow {
        val data =
            RestFactory.getInstance().client.pickupsCount
        RestFactory.enqueue(data, object :
            RestFactory.CallbackResponse<PickupItemsCountResponse>() {
            override fun result(data: PickupItemsCountResponse?) {
                // Sending before close queues the value ahead of completion, so it is delivered.
                trySendBlocking(data!!.pickupTotal)
                channel.close()
            }
        }, myContext)
        // callbackFlow requires awaitClose. It keeps the producer open until the callback closes
        // the channel or the collector cancels.
        awaitClose {
            channel.close()
        }
    }

}
