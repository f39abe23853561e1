/*
 * Holds a person's names, email, password and two consent flags, all mutable, with empty or false
 * defaults, and makes them Parcelable. The parcel constructor starts from those defaults. It then
 * overwrites the six fields in exactly the order writeToParcel wrote them.
 */
package com.belvevex.android.v3.shopper.models

import android.os.Parcel
import android.os.Parcelable

class UserCredentials(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var password: String = "",
    var marketingAccepted: Boolean = false,
    var termsAccepted: Boolean = false
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, because adding or reordering a field on
     * only one side would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel falls back to the empty default.
        firstName = parcel.readString() ?: ""
        lastName = parcel.readString() ?: ""
        email = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        // Booleans travel as bytes: 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        marketingAccepted = parcel.readByte() != 0.toByte()
        termsAccepted = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeByte(if (marketingAccepted) 1 else 0)
        parcel.writeByte(if (termsAccepted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCredentials> {
        override fun createFromParcel(parcel: Parcel): UserCredentials {
            return UserCredentials(parcel)
        }

        override fun newArray(size: Int): Array<UserCredentials?> {
            return arrayOfNulls(size)
        }
    }

}
