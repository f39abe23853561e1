/*
 * Click listener that passes a tap straight to VendorStoreFragment's signOutAction.
 */
package com.belvevex.android.fragments.vendor;

import android.view.View;

class VendorStoreSignOutListener implements View.OnClickListener {
	final VendorStoreFragment fragment;

	VendorStoreSignOutListener(VendorStoreFragment vendorStoreFragment) {
		fragment = vendorStoreFragment;
	}

	@Override public void onClick(View v) {
		fragment.signOutAction();
	}
}
