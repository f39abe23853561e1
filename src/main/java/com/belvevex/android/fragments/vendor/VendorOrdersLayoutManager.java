package com.belvevex.android.fragments.vendor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical layout manager for the orders list. Vertical scrolling follows the fragment's
 * canScroll flag, read on each query, and horizontal scrolling is always off.
 */
class VendorOrdersLayoutManager extends LinearLayoutManager {

	final VendorOrdersFragment fragment;
	VendorOrdersLayoutManager(VendorOrdersFragment vendorOrdersFragment, Context context) {
		super(context);
		fragment = vendorOrdersFragment;
	}

	@Override public boolean canScrollVertically() {
		return fragment.canScroll;
	}

	@Override public boolean canScrollHorizontally() {
		return false;
	}
}
