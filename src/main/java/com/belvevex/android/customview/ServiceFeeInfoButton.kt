/*
 * An info icon that opens an alert dialog about the service fee when tapped. The dialog's message
 * template is filled with feeRate and maxFee.
 */
package com.belvevex.android.customview

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belvevex.android.App
import com.belvevex.android.R

class ServiceFeeInfoButton(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    /**
     * Both values are read at click time, so a caller can set them at any point before the tap.
     * Empty or null values go into the format string unchanged.
     */
    var feeRate: String? = ""
    var maxFee: String? = ""

    init {
        setImageResource(R.drawable.ic_info)

        setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(App.getString(R.string.service_fee_info_alert_title))
            builder.setMessage(context.getString(R.string.service_fee_info_alert_message, feeRate, maxFee))
            builder.setPositiveButton(App.getString(R.string.service_fee_info_alert_action_button)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }
}
