/*
 * Pull-to-refresh for the orders screen: it clears the search text, hides the cancel view, resets
 * page to 1 and reloads the orders. The spinner is switched off right after getOrdersData is
 * called.
 */
package com.belvevex.android.fragments.vendor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevex.android.utils.Utils;

class VendorOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

	final VendorOrdersFragment fragment;
	VendorOrdersRefreshListener(VendorOrdersFragment vendorOrdersFragment) {
		fragment = vendorOrdersFragment;
	}

	@Override public void onRefresh() {
		fragment.searchView.setText("");
		fragment.cancelView.setVisibility(View.GONE);
		fragment.page = 1;
		fragment.getOrdersData();
		fragment.mSwipeRefreshLayout.setRefreshing(false);
		Utils.hideSoftKeyboard(fragment.getActivity());
	}
}
