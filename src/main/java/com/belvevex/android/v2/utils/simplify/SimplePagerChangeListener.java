/*
 * Gives every ViewPager page-change callback an empty body, so a subclass overrides only the
 * events it cares about and the rest do nothing.
 */
package com.belvevex.android.v2.utils.simplify;

import androidx.viewpager.widget.ViewPager;

public class SimplePagerChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
