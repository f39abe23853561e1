/*
 * Stores one value of T as JSON under one key in a private SharedPreferences file. Subclasses
 * supply the file name, the key and the Type Gson uses to rebuild T. The last value read or saved
 * is cached in data.
 */
package com.belvevex.android.vendor.storage

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.lang.reflect.Type

abstract class BaseStorage<T>(context: Context) {
    /**
     * getPreferencesFileName runs during base construction, before subclass properties are set, so
     * overrides must not depend on subclass fields.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        getPreferencesFileName(), Context.MODE_PRIVATE
    )
    private val gson: Gson = Gson()
    protected var data: T? = null
    /**
     * The cache is updated at once, while apply writes to disk asynchronously.
     */
    fun saveData(data: T) {
        this.data = data
        val json: String = gson.toJson(data)
        sharedPreferences.edit().putString(getPreferencesKeyName(), json).apply()
    }

    /**
     * Stores an empty string instead of removing the key, and commit writes it synchronously. Gson
     * parses empty input as null, so later reads return null.
     */
    fun removeAll() {
        sharedPreferences.edit().putString(getPreferencesKeyName(), "").commit()
    }

    /**
     * Re-reads and re-parses on every access. A missing key gives null, but a parse exception
     * leaves the previous cached value in place.
     */
    val allData: T?
        get() {
            try {
                val json = sharedPreferences.getString(getPreferencesKeyName(), null)
                data = gson.fromJson(json, getChildClass())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

    protected abstract fun getChildClass(): Type
    protected abstract fun getPreferencesFileName(): String
    protected abstract fun getPreferencesKeyName(): String
}
