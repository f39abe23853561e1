/*
 * Lets the vendor choose one category for the pending item from a two-column grid and moves on to
 * the quantity step only once a category id is set. initViews wires Next, finds the pending item,
 * builds the adapter with any initial selection, then requests the categories; the grid gets its
 * adapter only when that request answers. A tap writes the category id straight onto the food.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorItemCategoryAdapter;
import com.belvevex.android.v2.fragments.FragmentUtils;
import com.belvevex.android.v2.manager.CategoryManager;
import com.belvevex.android.v2.rest.models.Category;
import com.belvevex.android.v2.utils.ResultListener;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

import java.util.ArrayList;

public class VendorItemCategoryFragment extends BaseCreateFoodFragment {

    public static String TAG = VendorItemCategoryFragment.class.getSimpleName();

    // CONTENT VIEW
    private RecyclerView contentContainer;
    // DATA
    private ArrayList<Category> categoriesArray;
    private VendorItemCategoryAdapter adapter;
    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // INIT


    public VendorItemCategoryFragment() {
        // Created once here so getCategories can clear and refill the same list it hands to the
        // adapter.
        categoriesArray = new ArrayList<>();
    }

    public static VendorItemCategoryFragment newInstance(String pendingStoreItemId) {
        Bundle args = new Bundle();
        // The id is stored under this class's simple name, the key initViews reads back.
        args.putString(VendorItemCategoryFragment.class.getSimpleName(), pendingStoreItemId);
        VendorItemCategoryFragment fragment = new VendorItemCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_category;
    }

    /**
     * The click listener reads pendingStoreItem only when tapped, so it can be wired before the
     * lookup; setupRecycleView and getCategories must come after the lookup.
     */
    @Override
    protected void initViews(View view) {
        // Setup listeners
        View nextButton = view.findViewById(R.id.item_category_next_button);
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Blocks Next with a toast until a category id is set, either by a tap or
                        // by the auto-fill default set in setupRecycleView.
                        if (pendingStoreItem.getFoodItem().getCategoryId() == null) {
                            showToastMessage(getString(R.string.please_select_category));
                            return;
                        }

                        // Replaces this screen in R.id.container with the quantity step for the
                        // same item id.
                        FragmentUtils.simpleReplaceFragment(
                                R.id.container, VendorItemQuantityFragment.newInstance(pendingStoreItem.getItemId()),
                                getFragmentManager(), true
                        );
                    }
                });
        this.pendingStoreItem =
                VendorPendingItemManager.Companion.getInstance().findPendingItemById(getArguments().getString(
                        this.getClass().getSimpleName()), null);

        // Inflate layout
        setupRecycleView(view);
        // Runs after setupRecycleView because the result callback uses adapter and
        // contentContainer.
        getCategories();
        setTitle(getString(R.string.select_the_category));
    }


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // UI


    private void setupRecycleView(View v) {
        contentContainer = (RecyclerView) v.findViewById(R.id.item_category_content_container);


        // Layout manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanCount(2);
        contentContainer.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) contentContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        // A tap only records the category id on the food.
        adapter = new VendorItemCategoryAdapter(
                getActivity(),
                new VendorItemCategoryAdapter.VendorItemCategoryListener() {
                    @Override
                    public void didSelectCategory(Category category) {
                        pendingStoreItem.getFoodItem().setCategoryId(category.getId());
                    }
                }
        );

        // select category id
        if (pendingStoreItem.getFoodItem().getCategoryId() != null) {
            // An id already on the food wins, so an earlier choice is shown again when this screen
            // is rebuilt for the same item.
            adapter.setSelectedCategoryId(pendingStoreItem.getFoodItem().getCategoryId());
        } else
            if (pendingStoreItem.getAutoFillFood() != null) {
                // Otherwise the auto-fill food picked on the name screen supplies the id, which is
                // highlighted and also written to the food so Next passes without a tap; with no
                // auto-fill food nothing is selected.
                adapter.setSelectedCategoryId(pendingStoreItem.getAutoFillFood().getCategoryId());
                pendingStoreItem.getFoodItem().setCategoryId(pendingStoreItem.getAutoFillFood().getCategoryId());
            }
    }

    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // SERVER

    private void getCategories() {
        // Cleared first so a repeated call does not append the categories twice.
        categoriesArray.clear();
        CategoryManager.getInstance(getContext()).getCategories(new ResultListener<ArrayList<Category>>() {
            @Override
            public void onResult(ArrayList<Category> categories) {
                // The grid stays empty until this callback, where the list is filled, handed to
                // the adapter and the adapter attached.
                categoriesArray.addAll(categories);
                adapter.setData(categoriesArray);
                contentContainer.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }, getContext());

    }


}
