/*
 * Cancel button for the orders search: it empties the search text, hides the search view and
 * closes the soft keyboard.
 */
package com.belvevex.android.fragments.vendor;

import android.view.View;

import com.belvevex.android.utils.Utils;

class VendorOrdersSearchCancelListener  implements View.OnClickListener {

	final VendorOrdersFragment fragment;

	VendorOrdersSearchCancelListener(VendorOrdersFragment vendorOrdersFragment) {
		this.fragment = vendorOrdersFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchView.setText("");
		fragment.searchView.setHide();
		Utils.hideSoftKeyboard(fragment.getActivity());
	}
}
