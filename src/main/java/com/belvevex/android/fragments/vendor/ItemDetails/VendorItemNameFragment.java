/*
 * Collects the item name and offers matching foods from a search list as the user types. initViews
 * finds the pending item, fills the field from the food's name, builds the list, wires Next, opens
 * the keyboard with a delayed-search text watcher and sets the title. On Next the typed text
 * becomes the English name; a non-empty name hides the keyboard, stores the adapter's selected
 * food as auto-fill and replaces this screen with the category step, while an empty one shows a
 * dialog.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorFindNameAdapter;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.fragments.FragmentUtils;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

public class VendorItemNameFragment extends BaseCreateFoodFragment {

    // TAGs
    public static String TAG = VendorItemNameFragment.class.getSimpleName();

    // CONTENT VIEW
    private RecyclerView contentContainer;
    private EditText nameTextView;
    private Button nextButton;

    // DATA
    private VendorFindNameAdapter adapter;
    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;
    /**
     * Kept in a field so didSelectFoundName can detach it while setting a picked name and reattach
     * it afterwards, which keeps that name from starting a new search.
     */
    private TextWatcher watcher;

    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // INIT

    public static VendorItemNameFragment newInstance(String pendingStoreItemId) {
        Bundle args = new Bundle();
        args.putString(VendorItemNameFragment.class.getSimpleName(), pendingStoreItemId);
        VendorItemNameFragment fragment = new VendorItemNameFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_name;
    }


    @Override
    protected void initViews(View view) {
        this.nextButton = (Button) view.findViewById(R.id.item_name_next_button);
        this.nameTextView = (EditText) view.findViewById(R.id.item_name_text_view);
        this.pendingStoreItem =
                VendorPendingItemManager.Companion.getInstance().findPendingItemById(getArguments().getString(
                        this.getClass().getSimpleName()), null);

        // Runs before showKeyboard adds the watcher, so the prefilled name does not start a
        // search.
        this.nameTextView.setText(this.pendingStoreItem.getFoodItem().getName());
        // The list and its adapter must exist before showKeyboard, because the watcher's delayed
        // search calls adapter.
        setupRecycleView(view);
        eventListeners();
        showKeyboard();
        setTitle(getString(R.string.enter_name));
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open, then asks it to target the name field before focus moves
        // there.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        imm.showSoftInput(nameTextView, 0);
        nameTextView.requestFocus();

        // search for matching foods 400 ms after each text change
        watcher = new TextWatcher() {

            // Bound to the looper of the thread that builds the watcher, so every delayed search
            // runs on that thread.
            Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Earlier posts are not removed, so each change posts its own search; the text is
                // read when the runnable runs, so typing three letters quickly can give three
                // searches that all see the latest text.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.getSearchFoodsData(s.toString(), getContext());
                    }
                }, 400);
            }
        };
        nameTextView.addTextChangedListener(watcher);
    }


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // UI


    private void setupRecycleView(View v) {
        contentContainer = (RecyclerView) v.findViewById(R.id.item_name_content_container);

        // Layout manager
        LinearLayoutManager llm =
                new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };

        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentContainer.setLayoutManager(llm);
        ((SimpleItemAnimator) contentContainer.getItemAnimator()).setSupportsChangeAnimations(
                false);
        // Setup adapter
        adapter = new VendorFindNameAdapter(
                new VendorFindNameAdapter.VendorFindNameListener() {
                    @Override
                    public void didSelectFoundName(FoodBase foodBase) {
                        // The watcher is detached while the picked name is set, so no search is
                        // posted, then the results are cleared and it is reattached; the cursor
                        // goes to the end, for example index 5 for a five-letter name.
                        nameTextView.removeTextChangedListener(watcher);
                        nameTextView.setText(foodBase.getName());
                        nameTextView.setSelection(foodBase.getName().length());
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                        nameTextView.addTextChangedListener(watcher);
                    }
                });
        contentContainer.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void eventListeners() {
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set name to the item

                        pendingStoreItem.getFoodItem().setNameEn(nameTextView.getText().toString());

                        // getName() is checked after the English name was set from the field; if
                        // it is null or empty a dialog shows and the screen stays, with the
                        // field's text still written to the food.
                        if (pendingStoreItem.getFoodItem().getName() != null && pendingStoreItem.getFoodItem().getName().length() != 0) {
                            // close keyboard
                            hideKeyboard();
                            // set find name selected item
                            pendingStoreItem.setAutoFillFood(adapter.getSelectedFood());
                            // Continue to next screen
                            FragmentUtils.simpleReplaceFragment(
                                    R.id.container, VendorItemCategoryFragment.newInstance(pendingStoreItem.getItemId()),
                                    getFragmentManager(), true
                            );

                        } else {
                            Utils.showDialog(getContext(), null, getString(R.string.please_add_name));
                        }
                    }
                }
        );
    }

    private void hideKeyboard() {
        // Uses the fragment root's window token; if the root view is gone, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }


}
