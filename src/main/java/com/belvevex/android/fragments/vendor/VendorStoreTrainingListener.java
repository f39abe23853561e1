/*
 * Click listener that passes a tap straight to VendorStoreFragment's showTrainingView.
 */
package com.belvevex.android.fragments.vendor;

import android.view.View;

class VendorStoreTrainingListener implements View.OnClickListener {
	final VendorStoreFragment fragment;

	VendorStoreTrainingListener(VendorStoreFragment vendorStoreFragment) {
		fragment = vendorStoreFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showTrainingView();
	}
}
