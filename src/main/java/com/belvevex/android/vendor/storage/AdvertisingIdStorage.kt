/*
 * Keeps one AdvertisingId as JSON through BaseStorage, in a preferences file named after this
 * class under a fixed key. A single instance is made by initStorage and read through instance.
 */
package com.belvevex.android.vendor.storage

import android.content.Context

import com.belvevex.android.v3.models.AdvertisingId
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class AdvertisingIdStorage(context: Context) :
    BaseStorage<AdvertisingId?>(context) {
    override fun getChildClass(): Type {
        // An anonymous TypeToken subclass keeps the generic type, so Gson can rebuild an
        // AdvertisingId.
        return object : TypeToken<AdvertisingId?>() {}.type
    }

    override fun getPreferencesFileName(): String {
        // Renaming the class changes the file name, and values stored under the old name are no
        // longer read.
        return this::class.java.simpleName
    }

    override fun getPreferencesKeyName(): String {
        return ID
    }

    companion object {
        private const val ID = "advertising_id"

        @JvmStatic
        var instance: AdvertisingIdStorage? = null
            private set

        /**
         * instance stays null until this is called; later calls keep the first instance and its
         * context.
         */
        fun initStorage(context: Context) {
            if (instance == null) {
                instance = AdvertisingIdStorage(context)
            }
        }
    }
}
