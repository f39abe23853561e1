/*
 * Holds one order bag as Gson reads it from JSON, and is Serializable so it can be passed whole.
 * Refund status is checked against fixed strings. The money getters divide the stored amounts by
 * 100 and read null as zero. getOrder copies the bag's pickup date onto the linked order when the
 * order has none. equals and hashCode use the same nine fields and leave out refund status, refund
 * note, subtotal, total and tax details.
 */
package com.belvevex.android.v2.rest.models;

import com.belvevex.android.v2.rest.models.response.TaxDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderBag implements Serializable {

    /**
     * Matched exactly and case-sensitively by isPartialRefundStatus and isFullRefundStatus. Any
     * other value, such as "partial" or null, makes both return false.
     */
    public static final String REFUND_PARTIAL_STATUS = "Partial";
    public static final String REFUND_FULL_STATUS    = "Full";
    public static final String REFUND_NONE_STATUS    = "None";

    @SerializedName("_id") @Expose private String id;
    @SerializedName("__v") @Expose private Long v;
    @SerializedName("intime") @Expose private Date intime;
    @SerializedName("bag_status") @Expose private String bagStatus;
    @SerializedName("user_id") @Expose private String userId;
    @SerializedName("bag_pickedup_date") @Expose private Date bagPickedupDate;
    @SerializedName("bag_submitter_name") @Expose private String bagSubmitterName;
    @SerializedName("qty") @Expose private Long qty;
    @SerializedName("refund_status") @Expose private String refundStatus;
    @SerializedName("refund_note") @Expose private String refundNote;
    /**
     * The JSON key order_id maps to a whole Order object, not to a plain id.
     */
    @SerializedName("order_id") @Expose private Order order;
    @SerializedName("bag_subtotal") @Expose private Float bagSubtotal;
    @SerializedName("bag_total") @Expose private Float bagTotal;
    /**
     * Starts empty, so getTaxDetails gives an empty list rather than null when the JSON has no
     * tax_details key.
     */
    @SerializedName("tax_details") @Expose private ArrayList<TaxDetail> taxDetails = new ArrayList<>();

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The v
     */
    public Long getV() {
        return v;
    }

    /**
     * @return The intime
     */
    public Date getIntime() {
        return intime;
    }

    /**
     * @return The bagStatus
     */
    public String getBagStatus() {
        return bagStatus;
    }

    /**
     * @return The bagSubmitterName
     */
    public String getBagSubmitterName() {
        return bagSubmitterName;
    }

    /**
     * @return The bagPickedupDate
     */
    public Date getBagPickedupDate() {
        return bagPickedupDate;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return bag items count
     */
    public Long getQty() {
        return qty;
    }

    /**
     * @return refund status
     */
    public String getRefundStatus() {
        return refundStatus;
    }

    /**
     * @return isPartialRefund
     */
    public Boolean isPartialRefundStatus() {
        // Never null despite the boxed type, because the null check short-circuits. For example,
        // "Partial" gives true, while "Full" or null gives false.
        return refundStatus != null && refundStatus.equals(REFUND_PARTIAL_STATUS);
    }

    /**
     * @return isFullRefund
     */
    public Boolean isFullRefundStatus() {
        return refundStatus != null && refundStatus.equals(REFUND_FULL_STATUS);
    }

    /**
     * @return order, with the bag's pickup date filled in when the order has none
     */
    public Order getOrder() {
       // Requires order to be non-null, since it is dereferenced before any check.
       if(order.getBagPickedupdate()== null){
            // Changes the linked Order in place, so every holder of that Order sees the bag's date
            // afterward. If the bag's own date is null, nothing changes in effect.
            order.setBagPickedupdate(getBagPickedupDate());
       }
        return order;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderBag orderBag = (OrderBag) o;

        // Compares id, v, intime, bagStatus, bagSubmitterName, bagPickedupDate, userId, qty and
        // order. Two bags that differ only in refund, money or tax fields are therefore equal.
        if (id != null ? !id.equals(orderBag.id) : orderBag.id != null)
            return false;
        if (v != null ? !v.equals(orderBag.v) : orderBag.v != null) return false;
        if (intime != null ? !intime.equals(orderBag.intime) : orderBag.intime != null)
            return false;
        if (bagStatus != null ? !bagStatus.equals(orderBag.bagStatus) : orderBag.bagStatus != null)
            return false;
        if (bagSubmitterName != null ? !bagSubmitterName.equals(orderBag.bagSubmitterName) : orderBag.bagSubmitterName != null)
            return false;
        if (bagPickedupDate != null ? !bagPickedupDate.equals(orderBag.bagPickedupDate) : orderBag.bagPickedupDate != null)
            return false;
        if (userId != null ? !userId.equals(orderBag.userId) : orderBag.userId != null)
            return false;
        if (qty != null ? !qty.equals(orderBag.qty) : orderBag.qty != null)
            return false;
        return order != null ? order.equals(orderBag.order) : orderBag.order == null;

    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, with null counted as 0, so equal bags hash alike.
        // For example, with only id "a" set, result starts at 97 and each of the eight later steps
        // multiplies by 31 and adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (v != null ? v.hashCode() : 0);
        result = 31 * result + (intime != null ? intime.hashCode() : 0);
        result = 31 * result + (bagStatus != null ? bagStatus.hashCode() : 0);
        result = 31 * result + (bagSubmitterName != null ? bagSubmitterName.hashCode() : 0);
        result = 31 * result + (bagPickedupDate != null ? bagPickedupDate.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (qty != null ? qty.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        return result;
    }

    /**
     * @return refund note
     */
    public String getRefundNote () {
        return refundNote;
    }


    /**
     * @return bag subtotal value in cents
     */
    public Float getBagSubtotal() {
        return bagSubtotal;
    }

    /**
     * @return bag subtotal value in Dollars
     */
    public Float getBagSubtotalInDollars() {
        // A null subtotal gives 0 instead of throwing. Otherwise 1250 gives 12.5, and 1999 gives
        // about 19.99 as a float.
        if (bagSubtotal == null) {
            return 0.0f;
        }
        return bagSubtotal / 100.0f;
    }

    /**
     * @return bag total value in cents
     */
    public Float getBagTotal() {
        return bagTotal;
    }

    /**
     * @return bag total value in Dollars
     */
    public Float getBagTotalInDollars() {
        // Same conversion as the subtotal: null becomes 0.0, and any other value is divided by
        // 100.
        if (bagTotal == null) {
            return 0.0f;
        }
        return bagTotal / 100.0f;
    }


    /**
     * Returns the bag's own list, so changes a caller makes to it show up in the bag.
     */
    public ArrayList<TaxDetail> getTaxDetails() {
        return taxDetails;
    }
}
