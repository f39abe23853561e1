/*
 * Vendor home screen: a three-page pager driven only by a custom tab bar of food, bag and store
 * tabs. tabAction takes a one-based tab number, sets the three tab icons and shows the matching
 * zero-based page. Each tab's click calls it unless that page is already shown.
 * numPendingPickupOrders is public and never changed here; it picks the bag icon and, through
 * updateBagText, the bag label.
 */
package com.belvevex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorTabPageAdapter;
import com.belvevex.android.customview.CustomViewPager;
import com.belvevex.android.v2.manager.CategoryManager;

public class VendorHomeActivity extends BaseActivity {

    private LinearLayout foodLayout;
    private LinearLayout storeLayout;
    private LinearLayout bagLayout;
    private ImageView foodIcon;
    private ImageView storesIcon;
    private ImageView bagIcon;
    private TextView bagView;

    /**
     * Read with == 0, which unboxes the Integer, so assigning null would make the tab and label
     * code throw.
     */
    public Integer numPendingPickupOrders = 0;

    private CustomViewPager viewPager;
    private VendorTabPageAdapter viewPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_home);


        // Starts a category request on CategoryManager's shared instance; nothing here uses its
        // result.
        CategoryManager.getInstance(this).getCategories(null, null, true);

        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        viewPageAdapter = new VendorTabPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        // With three pages, every fragment stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through tabAction.
        viewPager.setPagingEnabled(false);


        bagView = (TextView) findViewById(R.id.tab_bag_text);
        // Initial label; updateBagText later replaces it with the orders label or a count.
        bagView.setText(R.string.bag);

        foodLayout = (LinearLayout) findViewById(R.id.tab_food);
        bagLayout = (LinearLayout) findViewById(R.id.tab_bag);
        storeLayout = (LinearLayout) findViewById(R.id.tab_store);
        foodIcon = (ImageView) findViewById(R.id.foodtoggle);
        bagIcon = (ImageView) findViewById(R.id.bagtoggle);
        storesIcon = (ImageView) findViewById(R.id.storetoggle);

        foodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 is the food tab; tapping it while it is shown does nothing.
                if (viewPager.getCurrentItem() != 0) {
                    tabAction(1);
                }
            }
        });

        bagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() != 1) {
                    tabAction(2);
                }
            }
        });

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() != 2) {
                    tabAction(3);
                }
            }
        });

        // Opens on the food tab: page 0 with the food icon active.
        tabAction(1);
    }

    @Override
    protected View getMainView() {
        return findViewById(R.id.activity_main);
    }

    public void updateBagText() {
        // Zero shows the gray bag and the plain orders label; a count of 3 shows "Orders(3)".
        if (numPendingPickupOrders == 0) {
            bagIcon.setImageResource(R.drawable.nav_icon_bag_gray);
            bagView.setText(R.string.orders);
        } else {
            bagIcon.setImageResource(R.drawable.icon_deactive_orders_bag);
            bagView.setText("Orders(" + numPendingPickupOrders + ")");
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();

        // Runs after either back action and hides the keyboard through the pager's window, even
        // when super has just closed the activity.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }

    public void tabAction(int tabIndex) {
        // Tab n shows page n-1; for example, tabAction(3) lights the store icon and shows page 2.
        // The bag icon depends only on the order count, never on the chosen tab, and values
        // outside 1 to 3 change nothing.
        switch (tabIndex) {
            case 1:
                foodIcon.setImageResource(R.drawable.nav_icon_food);
                storesIcon.setImageResource(R.drawable.nav_icon_store_gray);
                if (numPendingPickupOrders == 0)
                    bagIcon.setImageResource(R.drawable.nav_icon_bag_gray);
                else
                    bagIcon.setImageResource(R.drawable.icon_deactive_orders_bag);
                viewPager.setCurrentItem(0, false);
                break;
            case 2:
                foodIcon.setImageResource(R.drawable.nav_icon_food_gray);
                storesIcon.setImageResource(R.drawable.nav_icon_store_gray);
                if (numPendingPickupOrders == 0)
                    bagIcon.setImageResource(R.drawable.nav_icon_bag_gray);
                else
                    bagIcon.setImageResource(R.drawable.icon_deactive_orders_bag);
                viewPager.setCurrentItem(1, false);
                break;
            case 3:
                foodIcon.setImageResource(R.drawable.nav_icon_food_gray);
                storesIcon.setImageResource(R.drawable.nav_icon_store);
                if (numPendingPickupOrders == 0)
                    bagIcon.setImageResource(R.drawable.nav_icon_bag_gray);
                else
                    bagIcon.setImageResource(R.drawable.icon_deactive_orders_bag);
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is refreshed on return only when the bag page, index 1, is on screen.
        if (viewPager.getCurrentItem() == 1) {
            updateBagText();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
