/*
 * Supplies the three fixed vendor tabs to a pager: food, orders and store.
 */
package com.belvevex.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvevex.android.fragments.vendor.VendorFoodFragmentContainer;
import com.belvevex.android.fragments.vendor.VendorOrdersFragment;
import com.belvevex.android.fragments.vendor.VendorStoreFragment;

public class VendorTabPageAdapter extends FragmentPagerAdapter
{
	public VendorTabPageAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		// Any position other than 0 or 1 gets the store fragment, so the last tab is the fallback.
		if (position == 0) return VendorFoodFragmentContainer.newInstance();
		else if (position == 1) return VendorOrdersFragment.newInstance();
		return VendorStoreFragment.newInstance();
	}

	@Override
	public int getCount()
	{
		return 3;
	}
}
