/*
 * Handles the search key in the orders screen's search field: it hides the keyboard and the search
 * view, then searches for non-empty text or reloads all orders. Other editor actions return false,
 * so they keep their default handling.
 */
package com.belvevex.android.fragments.vendor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvevex.android.utils.Utils;

class VendorOrdersEditorActionListener implements TextView.OnEditorActionListener {
	final VendorOrdersFragment fragment;

	VendorOrdersEditorActionListener(VendorOrdersFragment vendorOrdersFragment) {
		this.fragment = vendorOrdersFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			Utils.hideSoftKeyboard(fragment.getActivity());
			fragment.searchView.setHide();
			String text = fragment.searchView.getText().toString();
			if (text.length() > 0) {
				fragment.getSearchOrdersData(text);
			} else {
				fragment.getOrdersData();
			}
			return true;
		}
		return false;
	}
}
