/*
 * Strategy that turns a Date into the text shown in the best-before picker.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import java.util.Date

interface DateDisplayFormat {
    fun getDisplayDate(date: Date, resources: Resources): String
}
