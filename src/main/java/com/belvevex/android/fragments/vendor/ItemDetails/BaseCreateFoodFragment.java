/*
 * Gives item-creation screens a setTitle that forwards the title to the host activity only when
 * that host is a VendorPostingActivity, and otherwise does nothing.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import com.belvevex.android.v2.fragments.BaseFragment;
import com.belvevex.android.v2.vendor.VendorPostingActivity;

public abstract class BaseCreateFoodFragment extends BaseFragment {
    protected void setTitle(String newTitle) {
        // change title in activity
        if (getActivity() != null) {
            if (getActivity() instanceof VendorPostingActivity) {
                ((VendorPostingActivity) getActivity()).setTitleForFragment(newTitle);
            }
        }
    }
}
