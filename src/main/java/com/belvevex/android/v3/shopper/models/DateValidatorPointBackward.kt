/*
 * A Material date picker validator that accepts only dates at or before a stored millisecond
 * point. The point defaults to the moment of construction. It is Parcelable so the picker can save
 * and restore it, writing and reading the single Long.
 */
package com.belvevex.android.v3.shopper.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints

import java.util.Calendar

class DateValidatorPointBackward() : CalendarConstraints.DateValidator {
    var point: Long = Calendar.getInstance().timeInMillis

    constructor(parcel: Parcel) : this() {
        point = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(point)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(date: Long): Boolean {
        // The comparison is inclusive, so a point of 1000 accepts 1000 and rejects 1001.
        return date <= point
    }

    companion object CREATOR : Parcelable.Creator<DateValidatorPointBackward> {
        override fun createFromParcel(parcel: Parcel): DateValidatorPointBackward {
            return DateValidatorPointBackward(parcel)
        }

        override fun newArray(size: Int): Array<DateValidatorPointBackward?> {
            return arrayOfNulls(size)
        }
    }

}
