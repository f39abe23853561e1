/*
 * Hosts the vendor food screen: it inflates fragment_vendor_food and, when its views are
 * initialized, places a new VendorFoodMainFragment into R.id.container.
 */
package com.belvevex.android.fragments.vendor;

import android.view.View;

import com.belvevex.android.R;
import com.belvevex.android.v2.fragments.BaseFragment;

public class VendorFoodFragmentContainer extends BaseFragment {

    public static String TAG = VendorFoodMainFragment.class.getSimpleName();

    public static VendorFoodFragmentContainer newInstance() {
        return new VendorFoodFragmentContainer();
    }

    @Override
    protected void initViews(View container) {
        // A fresh main fragment is created each time initViews runs.
        simpleReplaceFragment(R.id.container, VendorFoodMainFragment.newInstance(), false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_food;
    }
}
