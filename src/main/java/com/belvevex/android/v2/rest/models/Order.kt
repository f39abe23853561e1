/*
 * Holds one order as the REST layer reads and writes it with Gson: its number, quantities, status,
 * submitter, subtotal, tax lines and the dates it was taken in, ended, submitted and picked up.
 * The secondary constructor fills only id, number and quantity. setTransactedQty creates the
 * per-status count map on first use before writing to it. Equality and hashing use the same eleven
 * fields, so two orders that differ only in counts, subtotal, taxes or bag pickup date are equal
 * and hash alike.
 */
package com.belvevex.android.v2.rest.models

import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class Order() : Serializable {
    @Expose
    @SerializedName("order_number")
    var orderNumber: String = ""

    @Expose
    @SerializedName("_id")
    var id: String? = null

    @Expose
    @SerializedName("order_qty")
    var orderQty: Int? = null

    /**
     * Keyed by status name such as STATUS_TRANSACTED; stays null until the JSON supplies it or
     * setTransactedQty creates it.
     */
    @Expose
    @SerializedName("items_qty")
    var itemsQtyMap: HashMap<String, Int>? = null

    @Expose
    @SerializedName("__v")
    var v: Long? = null

    @Expose
    @SerializedName("intime")
    var intime: Date? = null

    @Expose
    @SerializedName("order_sale_ended_date")
    var orderSaleEndedDate: Date? = null

    @Expose
    @SerializedName("order_pickedup_date")
    var orderPickedupDate: Date? = null

    @Expose
    @SerializedName("order_submitted_date")
    var orderSubmittedDate: Date? = null

    /**
     * The pickup date of the bag this order came in; OrderBag.getOrder copies it in when unset.
     */
    var bagPickedupdate: Date? = null

    @Expose
    @SerializedName("order_status")
    var orderStatus: String? = null

    @Expose
    @SerializedName("order_submitted_by")
    var orderSubmittedBy: String? = null

    @Expose
    @SerializedName("order_submitter_name")
    var orderSubmitterName: String? = null

    @Expose
    @SerializedName("subtotal")
    var subtotal: Float? = null

    @Expose
    @SerializedName("tax_details")
    var taxDetails: ArrayList<TaxDetail> = arrayListOf()


    constructor(id: String, orderNumber: String, orderQty: Int) : this() {
        this.id = id
        this.orderNumber = orderNumber
        this.orderQty = orderQty
    }

    /**
     * Creating the map first keeps the write from being dropped when items_qty was absent; a later
     * call replaces the earlier Transacted count, so 3 then 5 leaves 5.
     */
    fun setTransactedQty(qty: Int){
        if (itemsQtyMap == null){
            itemsQtyMap = hashMapOf()
        }
        itemsQtyMap?.put(STATUS_TRANSACTED, qty)
    }

    /**
     * itemsQtyMap, subtotal, taxDetails and bagPickedupdate take no part here, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false

        if (id != other.id) return false
        if (v != other.v) return false
        if (intime != other.intime) return false
        if (orderSaleEndedDate != other.orderSaleEndedDate) return false
        if (orderPickedupDate != other.orderPickedupDate) return false
        if (orderSubmittedDate != other.orderSubmittedDate) return false
        if (orderQty != other.orderQty) return false
        if (orderSubmitterName != other.orderSubmitterName) return false
        if (orderSubmittedBy != other.orderSubmittedBy) return false
        if (orderStatus != other.orderStatus) return false
        if (orderNumber != other.orderNumber) return false

        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, each null adding 0, so orders that are
     * equal always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (v?.hashCode() ?: 0)
        result = 31 * result + (intime?.hashCode() ?: 0)
        result = 31 * result + (orderSaleEndedDate?.hashCode() ?: 0)
        result = 31 * result + (orderPickedupDate?.hashCode() ?: 0)
        result = 31 * result + (orderSubmittedDate?.hashCode() ?: 0)
        result = 31 * result + (orderQty?.hashCode() ?: 0)
        result = 31 * result + (orderSubmitterName?.hashCode() ?: 0)
        result = 31 * result + (orderSubmittedBy?.hashCode() ?: 0)
        result = 31 * result + (orderStatus?.hashCode() ?: 0)
        result = 31 * result + (orderNumber.hashCode())
        return result
    }

    /**
     * Status keys for itemsQtyMap; setTransactedQty is the only writer here, and it writes only
     * STATUS_TRANSACTED.
     */
    companion object {
        const val STATUS_TRANSACTED = "Transacted"
        const val STATUS_MISSED_PICKUP = "MissedPickup"
    }
}
