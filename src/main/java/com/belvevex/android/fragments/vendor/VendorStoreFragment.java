package com.belvevex.android.fragments.vendor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.activity.VendorTrainingActivity;
import com.belvevex.android.utils.MixPanelUtils;
import com.belvevex.android.v2.activities.SplashActivity;
import com.belvevex.android.v2.fragments.BaseFragment;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.Vendor;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

/**
 * Store tab of the old partner home: the store's name, the partner training and sign-out.
 */
public class VendorStoreFragment extends BaseFragment {

	public static VendorStoreFragment newInstance() {
		return new VendorStoreFragment();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_vendor_store;
	}

	@Override
	protected void initViews(View view) {
		Vendor vendor = UserStorage.getInstance().getVendorData();
		if (vendor != null && vendor.getStore() != null) {
			((TextView) view.findViewById(R.id.storeNameTextView)).setText(vendor.getStore().getName());
		}
		view.findViewById(R.id.trainingButton).setOnClickListener(new VendorStoreTrainingListener(this));
		view.findViewById(R.id.signOutButton).setOnClickListener(new VendorStoreSignOutListener(this));
	}

	void showTrainingView() {
		startActivity(new Intent(getActivity(), VendorTrainingActivity.class));
	}

	/**
	 * Same steps as the current partner menu's sign-out: pending items, the stored session and
	 * analytics are cleared, then the app starts over.
	 */
	void signOutAction() {
		VendorPendingItemManager.Companion.getInstance(requireContext()).logout();
		UserStorage.getInstance().logout();
		MixPanelUtils.signOut();
		startActivity(new Intent(getActivity(), SplashActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
