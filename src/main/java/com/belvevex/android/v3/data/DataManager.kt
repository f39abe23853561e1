/*
 * Contract for opening named shared preferences and resolving string resources by id.
 */
package com.belvevex.android.v3.data

import android.content.SharedPreferences

interface DataManager {
    fun getPreferences(simpleClassName : String) : SharedPreferences
    fun getStringResource(resId : Int): String
}
