/*
 * Collects an item's original price and a lower "flashfood" price for the pending store item named
 * in the arguments, then opens the best-before-date step. Two PriceInputUtils wrap the price
 * fields and push each reported price straight into the shared food item. Focus listeners keep
 * focusedField, the title and the Next label in step with whichever field has focus. The Next
 * button reads focusedField: from the original field it only moves focus on, and from the second
 * field it checks both prices before replacing this fragment. initViews must run eventListeners
 * before setupUI, because setupUI writes through the PriceInputUtils objects that eventListeners
 * creates.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.utils.PriceInputUtils;
import com.belvevex.android.v2.fragments.FragmentUtils;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

public class VendorItemPriceFragment extends BaseCreateFoodFragment {
    public static String TAG = "VendorItemPriceFragment";
    /**
     * Argument key for the unit label shown beside both price fields; newInstance stores it and
     * initViews reads it back unchanged.
     */
    public static String UNIT_TYPE_KEY = "UNIT_TYPE_KEY";

    EditText originalPriceTextView;
    TextView flashfoodPriceTitleTextView;
    EditText flashfoodPriceTextView;
    Button nextButton;
    ImageButton editIconButton;
    TextView originalUnitType;
    TextView flashfoodUnitType;

    /**
     * Tells the Next button which price field it acts on; the two focus listeners set it, and it
     * starts on the original price to match the field that eventListeners focuses first.
     */
    FocusedField focusedField = FocusedField.ORIGINAL_PRICE;
    PriceInputUtils originalPriceUtils;
    PriceInputUtils flashfoodPriceUtils;

    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;

    private enum FocusedField {
        ORIGINAL_PRICE,
        FLASHFOOD_PRICE,
    }
    /**
     * The pending item id is stored under this class's simple name, the same key initViews reads
     * with getClass().getSimpleName(), so the two keys must stay in step.
     */
    public static VendorItemPriceFragment newInstance(String pendingItemID,  String unitType) {
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_TYPE_KEY, unitType);
        bundle.putString(VendorItemPriceFragment.class.getSimpleName(), pendingItemID);
        VendorItemPriceFragment fragment = new VendorItemPriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_price;
    }

    @Override
    protected void initViews(View view) {
        // Looked up first because the price listeners and setupUI all read or write this item's
        // food; the lookup passes null as its second argument.
        pendingStoreItem = VendorPendingItemManager.Companion.getInstance().findPendingItemById(
                getArguments().getString(getClass().getSimpleName()), null);
        originalPriceTextView = view.findViewById(R.id.item_price_original_text_view);
        flashfoodPriceTitleTextView = view.findViewById(R.id.item_price_flashfood_title);
        flashfoodPriceTextView = view.findViewById(R.id.item_price_flashfood_text_view);
        nextButton = view.findViewById(R.id.item_price_next_button);
        editIconButton = view.findViewById(R.id.item_price_edit_button);
        originalUnitType = view.findViewById(R.id.item_price_original_price_unit_type);
        flashfoodUnitType = view.findViewById(R.id.item_price_flashfood_price_unit_type);
        String unitTypeKey = getArguments().getString(UNIT_TYPE_KEY);
        originalUnitType.setText(unitTypeKey);
        flashfoodUnitType.setText(unitTypeKey);
        eventListeners();
        setupUI();
        setTitle(getString(R.string.enter_original_price));
    }

    private void eventListeners() {
        // Forces the soft keyboard open and focuses the original price field so typing can start
        // at once.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.SHOW_IMPLICIT);
        imm.showSoftInput(originalPriceTextView, 0);
        originalPriceTextView.requestFocus();
        originalPriceUtils = new PriceInputUtils(originalPriceTextView);
        // Each price the helper reports goes straight into the food item, so the Next checks read
        // the food item rather than the field text.
        originalPriceUtils.addPriceChangedListener(new PriceInputUtils.OnPriceChanged() {
            @Override
            public void onPriceChanged(Float price) {
                pendingStoreItem.getFoodItem().setOriginalPrice(price);
            }
        });

        originalPriceTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    nextButton.setText(getString(R.string.next));
                    focusedField = FocusedField.ORIGINAL_PRICE;
                    setTitle(getString(R.string.enter_original_price));
                }
                // Runs on both gaining and losing focus: the original price shows plain while
                // focused and struck through once another field takes focus.
                updateOriginalPriceInputStyle(b);
            }
        });

        flashfoodPriceUtils = new PriceInputUtils(flashfoodPriceTextView);
        flashfoodPriceUtils.addPriceChangedListener(new PriceInputUtils.OnPriceChanged() {
            @Override
            public void onPriceChanged(Float price) {
                pendingStoreItem.getFoodItem().setDiscountedPrice(price);
            }
        });

        flashfoodPriceTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // Label and title switch to the final step, since Next from this field leads
                    // to the best-before screen.
                    nextButton.setText(getString(R.string.next_best_before));
                    focusedField = FocusedField.FLASHFOOD_PRICE;
                    setTitle(getString(R.string.confirm_flashfood_price));
                }
                updateDiscountPriceInputStyle(true);
            }
        });

        flashfoodPriceTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On Enter, dropping focusability clears focus from the field, and
        // setFocusableInTouchMode(true) makes it focusable again so a tap brings it back;
        // returning true consumes both the down and up Enter events.
        flashfoodPriceTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    flashfoodPriceTextView.setFocusable(false);
                    flashfoodPriceTextView.setFocusableInTouchMode(true);
                    return true;
                }
                return false;
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (focusedField == FocusedField.ORIGINAL_PRICE) {
                    // With an empty original field Next does nothing; otherwise focus moves to the
                    // second field, whose focus listener switches focusedField to FLASHFOOD_PRICE.
                    if (originalPriceTextView.getText().length() > 0) {
                        flashfoodPriceTextView.requestFocus();
                    }
                } else if (focusedField == FocusedField.FLASHFOOD_PRICE) {
                    // Null and zero both count as missing, so a price of 0.00 gets the same
                    // message as an empty field.
                    if (getFood().getOriginalPrice() == null || getFood().getOriginalPrice() == 0f) {
                        showToastMessage(getString(R.string.please_add_original_price));
                    } else if (getFood().getDiscountedPrice() == null || getFood().getDiscountedPrice() == 0f) {
                        showToastMessage(getString(R.string.please_add_flashfood_price));
                    } else if (originalPriceUtils.getPrice() < flashfoodPriceUtils.getPrice()) {
                        showToastMessage(getString(R.string.original_price_check));
                    } else {
                        // The keyboard is closed before the next step replaces this fragment; the
                        // next step gets only the pending item id.
                        hideKeyboard();
                        FragmentUtils.simpleReplaceFragment(R.id.container,
                                VendorItemBestBeforeDateFragment.newInstance(pendingStoreItem.getItemId()),
                                getFragmentManager(), true);
                    }
                }
            }
        });
    }


    private FoodBase getFood() {
        return  pendingStoreItem.getFoodItem();
    }
    /**
     * Initial setup of the View
     */
    private void setupUI() {
        float originalPrice;
        float discountPrice;

        // Each price prefers the value already on the food item, then the auto-fill food, then
        // zero.
        if (getFood().getOriginalPrice() != null) {
            originalPrice = getFood().getOriginalPrice();
        } else if (pendingStoreItem.getAutoFillFood() != null) {
            originalPrice = pendingStoreItem.getAutoFillFood().getOriginalPrice();
        } else {
            originalPrice = 0f;
        }

        if (getFood().getDiscountedPrice() != null) {
            discountPrice = getFood().getDiscountedPrice();
        } else if (pendingStoreItem.getAutoFillFood() != null) {
            // Without a saved discount the suggestion is half the auto-fill original price, so an
            // auto-fill price of 6.00 suggests 3.00.
            discountPrice = pendingStoreItem.getAutoFillFood().getOriginalPrice() / 2f;
        } else {
            discountPrice = 0f;
        }
        originalPriceUtils.setPrice(originalPrice);
        flashfoodPriceUtils.setPrice(discountPrice);

        // The discount field starts in its muted style and switches to the active style when it
        // gains focus.
        updateDiscountPriceInputStyle(false);
    }

    /**
     * Hide the software Keyboard
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() can be null once the view is gone, so the keyboard is hidden only while a
        // window token can be read.
        if (getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void updateOriginalPriceInputStyle(boolean enabled) {
        if (enabled) {
            originalPriceTextView.setTextColor(Color.BLACK);
            // Setting the flags to 0 clears every paint flag, not only strike-through.
            originalPriceTextView.setPaintFlags(0);

        } else {
            int strikeThroughFlag = Paint.STRIKE_THRU_TEXT_FLAG;
            originalPriceTextView.setTextColor(Color.parseColor("#D0021B"));
            // Strike-through is OR-ed into the current flags so any other flags stay set.
            originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | strikeThroughFlag);
        }
    }
    /**
     * The second field shows a fixed color with a fully opaque edit icon when enabled, and gray
     * text with the icon at 25% opacity otherwise.
     */
    private void updateDiscountPriceInputStyle(boolean enabled) {
        flashfoodPriceTextView.setTextColor(enabled ? Color.parseColor("#509B1D") : Color.GRAY);
        editIconButton.setAlpha(enabled ? 1.0f : 0.25f);
    }
}
