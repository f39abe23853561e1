/*
 * Lets the vendor pick a sale-over date from a horizontal strip of candidate dates, then finishes
 * the item. onCreateView finds the pending item, wires Next and builds the strip, which writes an
 * existing or default date onto the food before any tap. On Next the store id, description and
 * main image are filled, the pending item's sync is started and the host activity is closed.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorItemDateAdapter;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VendorItemBestBeforeDateFragment extends BaseCreateFoodFragment {

    // TAGs
    public static String TAG = VendorItemBestBeforeDateFragment.class.getSimpleName();

    // CONTENT VIEW
    private RecyclerView contentContainer;

    // DATA
    private ArrayList<Date> datesArray;
    private VendorItemDateAdapter adapter;
    /**
     * The item shared across the creation screens, found by the id given to newInstance; getFood
     * reads through it, so it must be set first.
     */
    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // INIT

    public static VendorItemBestBeforeDateFragment newInstance(String pendingStoreItemId) {
        Bundle args = new Bundle();
        // The id is stored under this class's simple name, the key onCreateView reads back with
        // getClass().getSimpleName().
        args.putString(VendorItemBestBeforeDateFragment.class.getSimpleName(), pendingStoreItemId);

        VendorItemBestBeforeDateFragment fragment = new VendorItemBestBeforeDateFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_date;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by the base class is not used; the layout is inflated again below and
        // that view is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_vendor_item_date, container, false);

        // Must run before setupRecycleView, which reads and writes the food through this item.
        pendingStoreItem = VendorPendingItemManager.Companion.getInstance().
                findPendingItemById(getArguments().getString(getClass().getSimpleName()), null);

        // 1 set listener
        View nextButton = v.findViewById(R.id.item_date_next_button);
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        createNewFoodItem();
                    }
                }
        );

        // 2 setup recycler view
        contentContainer = (RecyclerView) v.findViewById(R.id.item_date_content_container);
        setupRecycleView();

        // 3 set title
        setTitle(getString(R.string.enter_date));

        return v;
    }


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // UI

    private void setupRecycleView() {
        contentContainer.requestDisallowInterceptTouchEvent(true);

        // Layout manager
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        contentContainer.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) contentContainer.getItemAnimator()).setSupportsChangeAnimations(
                false);
        // Each tap stores the derived sale-over time on the food, then rebinds every row.
        adapter = new VendorItemDateAdapter(
                new VendorItemDateAdapter.VendorItemDateListener() {
                    @Override
                    public void didSelectDate(Date date) {
                        onSalesOverDateSelected(date);
                        adapter.notifyDataSetChanged();
                    }
                }
        );
        // The fallback below reads index 0, so this list must not be empty.
        datesArray = Utils.generateSalesOverDatesForStore();

        // A sale-over time already on the food stays the selection and is passed through
        // onSalesOverDateSelected again; otherwise the first candidate date becomes both the
        // selection and the food's value.
        if (getFood().getSaleOverDatetime() != null) {
            adapter.selectedDate = getFood().getSaleOverDatetime();
            onSalesOverDateSelected(adapter.selectedDate);
        } else {
            adapter.selectedDate = datesArray.get(0);
            onSalesOverDateSelected(datesArray.get(0));
        }
        adapter.setData(datesArray);
        contentContainer.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onSalesOverDateSelected(Date date) {
        // Wraps the date in a Calendar for the utility, which combines it with the vendor's store
        // to produce the value that replaces the food's sale-over datetime.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        getFood().setSaleOverDatetime(
                Utils.getCloseTimeForStore(calendar, UserStorage.getInstance().getVendorData().getStore()));
    }

    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // SERVER

    private void createNewFoodItem() {

        FoodBase f = getFood();

        // Without a sale-over time the user gets a toast and stays on this screen; nothing is
        // synced.
        if (f.getSaleOverDatetime() == null) {
            showToastMessage(getString(R.string.please_add_sale_over_date));
            return;
        }

        f.setStoreId(UserStorage.getInstance().getVendorData().getStore().getId());
        f.setDescriptionEn("a");

        // set first image
        if (!f.getImageGallery().isEmpty()) {
            // The first gallery URL becomes the main image; an empty gallery leaves the image URL
            // as it was, and images held in the pending image set are not considered.
            f.setImageUrl(f.getImageGallery().get(0));
        }
        // Process in pendingStoreItem
        pendingStoreItem.tryToSyncWithServer();
        // Finishing the host activity ends the whole creation flow, not just this screen; the
        // fragment must still be attached here.
        getActivity().finish();
    }

    private FoodBase getFood() {
        return pendingStoreItem.getFoodItem();
    }


}
