/*
 * Shows a dialog listing four options (continue, read terms, read privacy policy, cancel) under a
 * caller-supplied title. The caller configures it through the chained setters, then calls show(),
 * which builds the list view just before displaying. A tap on a row is routed by its position:
 * continue goes to the registered listener, the two reading options open URLs from string
 * resources, and cancel dismisses.
 */
package com.belvevex.android.v2.fragments.auth

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.belvevex.android.R
import com.belvevex.android.utils.Utils

/**
 * The dialog is its own list item listener, so onItemClick relies on the row order built in
 * prepareContent.
 */
class SignUpTermsDialog(context: Context) : AlertDialog(context), AdapterView.OnItemClickListener {

    private var title = ""
    private var continueClickListener: DialogInterface.OnClickListener? = null

    override fun show() {
        prepareContent()
        super.show()
    }

    fun setTermsTitle(title: String) = apply {
        this.title = title
    }

    fun setContinueClickListener(listener: DialogInterface.OnClickListener) = apply {
        this.continueClickListener = listener
    }

    /**
     * Runs from show() so the title set through setTermsTitle is used, and setView happens before
     * super.show() builds the dialog. The options array order fixes the positions onItemClick
     * switches on: 0 continue, 1 terms, 2 policy, 3 cancel.
     */
    private fun prepareContent() {
        val options = arrayOf(context.resources.getString(R.string.shopper_terms_popup_option_continue),
                context.resources.getString(R.string.shopper_terms_popup_option_read_terms),
                context.resources.getString(R.string.shopper_terms_popup_option_read_policy),
                context.resources.getString(R.string.common_cancel))
        val adapter = ArrayAdapter(context, R.layout.item_option_popup_signup_terms, options)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_signup_terms, null)
        view.findViewById<TextView>(R.id.titleView).text = title
        val listView = view.findViewById<ListView>(R.id.optionsList)
        listView.adapter = adapter
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        listView.onItemClickListener = this
        setView(view)
    }

    /**
     * Rows 1 and 2 open a page and leave the dialog open. Row 0 passes this dialog and position 0
     * to the listener and does not dismiss on its own, so with no listener set the tap does
     * nothing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> continueClickListener?.onClick(this, position)
            1 -> Utils.openUrlInCustomTab(context, context.resources.getString(R.string.registration_terms_url))
            2 -> Utils.openUrlInCustomTab(context, context.resources.getString(R.string.registration_privacy_policy))
            3 -> dismiss()
        }

    }

}
