/*
 * Keeps the signed-in user, active orders and cards in memory, backed by JSON strings in
 * SharedPreferences written through Gson. The user and the orders are read from preferences only
 * when the in-memory copy is empty: the user when its id is "", and the orders when the list is
 * empty. saveUserData overwrites both the cache and the stored JSON. logout resets every cached
 * field, empties the shared CartManager and wipes the preferences file.
 */
package com.belvevex.android.v2.manager

import android.content.Context
import android.content.SharedPreferences
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.models.UserRef
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v3.rest.models.MSProfileInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UserStorageRef @Inject constructor(
    private var sharedPreferences: SharedPreferences,
    private var gson: Gson,
    @ApplicationContext private val context: Context
) : UserStorageRefactoring {
    private var isFirstLaunch = false
    private var userData = UserRef()
    private var userCards = ArrayList<Card>()
    private var activeOrders = ArrayList<Order>()

    /**
     * The analytics logout runs only when a user id is cached. The final clear() removes every key
     * in this preferences file, IS_FIRST_LAUNCH included.
     */
    override fun logout() {
        if (userData.id != "") {
            FFMParticle.Companion.getInstance().logout(context)
        }
        userCards = ArrayList()
        activeOrders = ArrayList()
        userData = UserRef()
        CartManager.getCartInstance().clearCart()
        sharedPreferences.edit().putString(USER, "").apply()
        sharedPreferences.edit().putString(ACTIVE_ORDERS, "").apply()
        sharedPreferences.edit().putString(VENDOR, "").apply()
        sharedPreferences.edit().putString(USER_CARDS, "").apply()
        sharedPreferences.edit().clear().apply()
    }

    override fun saveUserData(userData: com.belvevex.android.v2.rest.models.response.UserData) {
        saveUserData(mapperToUserRef(userData))
    }

    override fun saveUserData(userData: com.belvevex.android.v2.rest.models.response.UserData, isInit: Boolean) {
        saveUserData(mapperToUserRef(userData), isInit)
    }

    /**
     * When the id matches the cached user, the cached email and names win over the incoming ones,
     * so edits made by updateProfileInfo survive a refresh from the server.
     */
    private fun saveUserData(data: UserRef, init: Boolean = false) {
        if (data.id == userData.id) {
            data.email = userData.email
            data.firstname = userData.firstname
            data.lastname = userData.lastname
        }
        userData = data
        sharedPreferences.edit().putString(
            USER,
            gson!!.toJson(data)
        ).apply()
    }

    /**
     * On any exception, a new empty UserRef is returned.
     */
    override fun getUserData(): UserRef {
        try {
            if (userData.id == "") {
                userData = gson!!.fromJson(sharedPreferences.getString(USER, null),
                    object : TypeToken<UserRef?>() {}.type
                )
            }
            return userData
        }
        catch(e: Exception) {
            e.printStackTrace()
            return UserRef()
        }
    }

    /**
     * Changes only the in-memory user and writes nothing to preferences. Null fields in
     * profileInfo are skipped.
     */
    override fun updateProfileInfo(profileInfo: MSProfileInfo) {
        getUserData()
        if (userData != UserRef()) {
            profileInfo.firstName?.let { userData.firstname = it }
            profileInfo.lastName?.let { userData.lastname = it }
            profileInfo.email?.let { userData.email = it }
        }
    }

    /**
     * When the stored value is missing, the result is an empty list. Because an empty cache
     * triggers the read, preferences are read again on each call while there are no orders.
     */
    override fun getActiveOrders(): ArrayList<Order> {
        if (activeOrders.isEmpty()) {
            activeOrders = gson!!.fromJson<ArrayList<Order>>(sharedPreferences.getString(ACTIVE_ORDERS, null),
                object : TypeToken<ArrayList<Order?>?>() {}.type
            ) ?: ArrayList()
        }
        return activeOrders
    }

    /**
     * Joins the ids of the cached orders with commas, for example 4 and 7 give "4,7". It does not
     * load from preferences, so it returns "" until getActiveOrders has filled the cache.
     */
    override fun getActiveOrdersIds(): String {
        val idString = StringBuilder()
        if (activeOrders.isNotEmpty()) {
            val size = activeOrders.size
            for (i in 0 until size) {
                idString.append(activeOrders[i].id)
                if (i != activeOrders.size - 1) {
                    idString.append(",")
                }
            }
        }
        return idString.toString()
    }

    /**
     * The first call reads the stored flag, which defaults to true, and then stores false. A true
     * result stays cached for the life of this object, so every call returns true during the first
     * run and later runs read false.
     */
    override fun isFirstLaunch(): Boolean {
        if (!isFirstLaunch) {
            isFirstLaunch = sharedPreferences.getBoolean(IS_FIRST_LAUNCH, true)
            sharedPreferences.edit().putBoolean(IS_FIRST_LAUNCH, false).apply()
            return isFirstLaunch
        }
        return isFirstLaunch
    }

    companion object {

        const val USER = "userRef"
        const val ACTIVE_ORDERS = "active_orders"
        const val VENDOR = "vendor"
        const val EBT = "ebt"
        const val USER_CARDS = "user_cards"
        const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
    }

    /**
     * Each null field in the response becomes "".
     */
    private fun mapperToUserRef(data: com.belvevex.android.v2.rest.models.response.UserData): UserRef {
        val ref = UserRef(
            data.id ?: "",
            data.identityProviderId ?: "",
            data.email ?: "",
            data.lastName ?: "",
            data.firstName ?: "",
            data.referralCode ?: ""
        )
        return ref
    }
}
