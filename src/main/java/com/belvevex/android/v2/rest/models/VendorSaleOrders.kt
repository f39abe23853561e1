/*
 * Gson model of a vendor's orders. It holds active bags grouped by user and bags grouped by date
 * and then by user, and merge appends another instance's groups in place.
 */
package com.belvevex.android.v2.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

class VendorSaleOrders {

    @Expose
    @SerializedName("activeBags")
    val activeBags: ArrayList<GroupByUser> = ArrayList()

    @Expose
    @SerializedName("bagsByDate")
    val bagsByDate: ArrayList<GroupByDate> = ArrayList()

    val isEmpty: Boolean
        get() = activeBags.isEmpty() && bagsByDate.isEmpty()

    val isNotEmpty: Boolean
        get() = !isEmpty

    /**
     * Appends the other object's groups and returns this. Groups for the same user or date are not
     * combined.
     */
    fun merge(other: VendorSaleOrders): VendorSaleOrders {
        activeBags.addAll(other.activeBags)
        bagsByDate.addAll(other.bagsByDate)
        return this
    }

    class GroupByUser {
        @SerializedName("userInfo")
        var user: UserInfo? = null

        @SerializedName("bags")
        var bags: ArrayList<OrderBag> = ArrayList()
    }

    /**
     * These fields have no SerializedName, so Gson reads them under the keys date and
     * groupsByUser.
     */
    class GroupByDate {
        var date: Date? = null
        var groupsByUser: ArrayList<GroupByUser> =
            ArrayList()
    }

    class UserInfo {
        var id: String? = null
        var name: String? = null
    }
}
