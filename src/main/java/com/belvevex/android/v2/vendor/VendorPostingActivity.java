/*
 * Hosts VendorItemImagesFragment for a pending vendor item, identified by a string extra keyed by
 * this class's simple name. Without that extra the activity closes immediately. Back navigation
 * pops the fragment back stack first. Once the stack is empty, or when the close button is
 * pressed, the current pending item is removed from VendorPendingItemManager and the activity
 * finishes.
 */
package com.belvevex.android.v2.vendor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.fragments.vendor.ItemDetails.VendorItemImagesFragment;
import com.belvevex.android.v2.activities.BaseActivity;
import com.belvevex.android.v2.fragments.FragmentUtils;

public class VendorPostingActivity extends BaseActivity {

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vendor_posting_food);

        String vendorPendingItemHashed = getIntent().getStringExtra(getClass().getSimpleName());

        // The return after finish stops the rest of onCreate, so no views are wired and no
        // fragment is added.
        if (TextUtils.isEmpty(vendorPendingItemHashed)) {
            finish();

            return;
        }

        chaneStatusBasColor(findViewById(R.id.top_navigation));
        title = findViewById(R.id.title);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VendorPendingItemManager.Companion.getInstance().removeCurrentItem();
                finish();
            }
        });

        VendorItemImagesFragment postingFragment = VendorItemImagesFragment.newInstance(vendorPendingItemHashed);
        FragmentUtils.simpleReplaceFragment(R.id.container, postingFragment, getSupportFragmentManager(), false);
    }

    public void setTitleForFragment(String text) {
        title.setText(text);
    }

    @Override
    public void onBackPressed() {
        // Popping first lets stacked fragment steps unwind one at a time before the pending item
        // is discarded.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            VendorPendingItemManager.Companion.getInstance().removeCurrentItem();
            finish();
        }
    }
}
