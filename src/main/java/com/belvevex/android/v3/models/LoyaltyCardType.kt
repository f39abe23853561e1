/*
 * Describes a loyalty card type that Gson reads from JSON and Android passes between components as
 * a Parcelable. The secondary constructor mirrors writeToParcel field by field, and CREATOR
 * rebuilds instances through that constructor. Each validations entry is a string map, from which
 * getRegexPattern and getMessagePattern take a pattern and its message.
 */
package com.belvevex.android.v3.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LoyaltyCardType() : Parcelable {
    @SerializedName("_id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("format")
    var format: String = ""

    @SerializedName("validations")
    var validations: ArrayList<HashMap<String, String>>? = null

    /**
     * Read order must match writeToParcel exactly: id, name, format, then validations.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        format = parcel.readString() ?: ""
        // The safe cast leaves validations null, instead of throwing, when the stored value is
        // null or of another type.
        validations = parcel.readSerializable() as? ArrayList<HashMap<String, String>>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(format)
        parcel.writeSerializable(validations)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns an empty string when the entry has no regex key. Otherwise, for example, a stored
     * "//d+" comes back as "\d+".
     */
    fun getRegexPattern(validationItem: HashMap<String, String>): String {
        return if (validationItem.containsKey(REGEX_KEY)) {
            // "//" in the stored pattern stands for a backslash
            validationItem[REGEX_KEY]!!.replace("//", "\\")
        } else {
            ""
        }
    }

    /**
     * Returns the entry's message, or an empty string when the key is missing.
     */
    fun getMessagePattern(validationItem: HashMap<String, String>): String {
        return if (validationItem.containsKey(MESSAGE_KEY)) {
            validationItem[MESSAGE_KEY]!!
        } else {
            ""
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCardType> {

        private const val REGEX_KEY = "regex"
        private const val MESSAGE_KEY = "message"

        override fun createFromParcel(parcel: Parcel): LoyaltyCardType {
            return LoyaltyCardType(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyCardType?> {
            return arrayOfNulls(size)
        }
    }
}
