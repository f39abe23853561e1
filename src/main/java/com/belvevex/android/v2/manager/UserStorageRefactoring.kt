/*
 * Declares the user-storage operations: logout, saving and reading the user, profile updates,
 * active orders and their comma-joined ids, and a first-launch check.
 */
package com.belvevex.android.v2.manager

import com.belvevex.android.v2.models.UserRef
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v3.rest.models.MSProfileInfo

interface UserStorageRefactoring {
    fun logout()
    fun saveUserData(userData: UserData)
    fun saveUserData(userData: UserData, isInit: Boolean)
    fun getUserData(): UserRef
    fun updateProfileInfo(profileInfo: MSProfileInfo)
    fun getActiveOrders(): ArrayList<Order>
    fun getActiveOrdersIds(): String
    fun isFirstLaunch(): Boolean
}
