/*
 * Fetches the device's Google advertising ID on the injected dispatcher, which defaults to IO, and
 * returns null when the lookup fails with an IOException.
 */
package com.belvevex.android.data.repository

import android.content.Context
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisingIdRepositoryImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AdvertisingIdRepository {
    override suspend fun getAndroidAdvertisingId(): String? {
        return try {
            withContext(dispatcher) {
                AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
            }
        } catch (e: IOException) {
            null
        }
    }
}
