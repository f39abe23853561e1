/*
 * Implements the data contract over the injected application context, opening private preferences
 * files and resolving string resources.
 */
package com.belvevex.android.v3.data

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DataManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context  // To access shared preferences
) : DataManager {
    /**
     * Each distinct name maps to its own private file, so callers passing the same class name
     * share one preferences store.
     */
    override fun getPreferences(simpleClassName : String): SharedPreferences {
        return context.getSharedPreferences(simpleClassName, Context.MODE_PRIVATE)
    }

    override fun getStringResource(resId: Int): String = context.getString(resId)
}
