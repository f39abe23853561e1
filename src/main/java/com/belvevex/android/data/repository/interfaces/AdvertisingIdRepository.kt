/*
 * Single suspend call; a null result means no advertising ID.
 */
package com.belvevex.android.data.repository.interfaces

interface AdvertisingIdRepository {
    suspend fun getAndroidAdvertisingId(): String?
}
