/*
 * Collects a quantity, a unit count and a unit type for the pending store item named in the
 * arguments, writing each into its food item, then opens the price step with the chosen unit type.
 * focusedField drives a three-step Next button: QUANTITY moves focus to the units field, UNITS
 * opens the unit-type picker, and UNIT_TYPE checks the quantity and moves on. The picker keeps two
 * strings: tempUnitTypeString follows the wheel, and only Done copies it into
 * currentUnitTypeString and the food item. Listeners are attached before setupUI, so the text
 * setupUI puts in the fields also runs the text watchers.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import com.belvevex.android.R;
import com.belvevex.android.v2.fragments.FragmentUtils;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;

public class VendorItemQuantityFragment extends BaseCreateFoodFragment {
    public static String TAG = "VendorItemQuantityFragment";

    EditText quantityTextView;

    TextView unitsTitleTextView;

    EditText unitsTextView;

    RelativeLayout unitTypeView;

    RelativeLayout pickerContainer;

    Button cancelButton;

    Button doneButton;

    TextView unitTypeTitleTextView;

    NumberPicker numberPicker;

    Button nextButton;

    /**
     * The committed unit type, shown in the title and passed to the price step; it holds "each"
     * until setupUI reads the food item.
     */
    String currentUnitTypeString = "each";
    /**
     * Picker value not yet confirmed; Done commits it, and Cancel leaves it uncommitted.
     */
    String tempUnitTypeString = "each";

    /**
     * The picker's entries, indexed 0 to length minus 1, here 0 to 8; the formatter shows the
     * string stored at each index.
     */
    final String[] unitTypesArray = {"each", "dozen", "g", "kg", "lb",  "ml", "L", "units", "pack"};

    /**
     * Selects which step Next performs; the focus listeners, the unit-type row and Next itself all
     * change it.
     */
    FocusedField focusedField = FocusedField.QUANTITY;

    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;

    private enum FocusedField {
        QUANTITY,
        UNITS,
        UNIT_TYPE,
    }
    /**
     * The id is stored under this class's simple name, the same key initViews reads with
     * getClass().getSimpleName().
     */
    public static VendorItemQuantityFragment newInstance(String pendingItemID) {
        Bundle bundle = new Bundle();
        bundle.putString(VendorItemQuantityFragment.class.getSimpleName(), pendingItemID);
        VendorItemQuantityFragment fragment = new VendorItemQuantityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_quantity;
    }

    @Override
    protected void initViews(View view) {
        quantityTextView = view.findViewById(R.id.item_quantity_quantity_text_view);
        unitsTitleTextView = view.findViewById(R.id.item_quantity_units_title);
        unitsTextView = view.findViewById(R.id.item_quantity_units_text_view);
        unitTypeView = view.findViewById(R.id.item_quantity_type_view);
        pickerContainer = view.findViewById(R.id.item_quantity_unit_type_picker_container);
        cancelButton = view.findViewById(R.id.item_quantity_cancel);
        doneButton = view.findViewById(R.id.item_quantity_done);
        unitTypeTitleTextView = view.findViewById(R.id.item_quantity_unit_type);

        numberPicker = view.findViewById(R.id.item_quantity_unit_type_picker);
        // Picker values are indexes into unitTypesArray, so the formatter shows index 3 as "kg".
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(unitTypesArray.length - 1);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return unitTypesArray[value];
            }
        });

        nextButton = view.findViewById(R.id.item_quantity_next_button);
        // Fetched after the views are bound but before eventListeners and setupUI, both of which
        // go through getFood().
        pendingStoreItem = VendorPendingItemManager.Companion.getInstance().findPendingItemById(
                getArguments().getString(getClass().getSimpleName()), null);
        eventListeners();
        setupUI();
        setTitle(getString(R.string.enter_quanity));
    }

    private void eventListeners() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open with the quantity field focused so typing can start at
        // once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.SHOW_IMPLICIT);
        imm.showSoftInput(quantityTextView, 0);


        quantityTextView.requestFocus();
        quantityTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The units field and unit-type row are enabled only while the quantity has text;
                // clearing it disables them again.
                unitState(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // Long.parseLong reads the text as decimal: "010" stores 10. Text it cannot
                    // parse throws NumberFormatException.
                    getFood().setAvailableQty(Long.parseLong(s.toString()));
                }
            }
        });

        quantityTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    nextButton.setText(getString(R.string.next));
                    focusedField = FocusedField.QUANTITY;
                    setTitle(getString(R.string.enter_quanity));
                }
            }
        });

        unitsTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    nextButton.setText(getString(R.string.next));
                    focusedField = FocusedField.UNITS;
                    setTitle(getString(R.string.enter_units));
                }
            }
        });

        unitsTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // Integer.parseInt follows the same rules as Long.parseLong above: "010" stores
                    // 10, and empty text keeps the previous value.
                    getFood().setUnitValue(Integer.parseInt(s.toString()));
                }
            }
        });

        unitTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with Next, the picker opens only after a quantity is typed; the keyboard is
                // hidden first so it does not sit over the picker.
                if (quantityTextView.getText().length() > 0) {
                    nextButton.setText(getString(R.string.next_price));
                    hideKeyboard();
                    pickerContainer.setVisibility(View.VISIBLE);
                    focusedField = FocusedField.UNIT_TYPE;
                }
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int j) {
                // j is the new index; only the pending string changes here, so scrolling alone
                // stores nothing on the food item.
                tempUnitTypeString = unitTypesArray[j];
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides the picker without touching currentUnitTypeString or the food item.
                pickerContainer.setVisibility(View.GONE);
            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done commits the wheel's value to the field, the title and the food item
                // together.
                currentUnitTypeString = tempUnitTypeString;
                pickerContainer.setVisibility(View.GONE);
                unitTypeTitleTextView.setText(currentUnitTypeString);
                getFood().setUnitType(currentUnitTypeString);
            }
        });

        // What Next does depends on focusedField, which starts at QUANTITY.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (focusedField == FocusedField.QUANTITY) {
                    if (quantityTextView.getText().length() > 0) {
                        // With an empty quantity Next does nothing; otherwise focus moves to the
                        // units field, whose listener sets focusedField to UNITS.
                        unitsTextView.requestFocus();
                    }
                } else if (focusedField == FocusedField.UNITS) {
                    // The units text is not checked at this step; a missing unit value is filled
                    // with 1 at the last step.
                    hideKeyboard();
                    pickerContainer.setVisibility(View.VISIBLE);
                    focusedField = FocusedField.UNIT_TYPE;
                    nextButton.setText(getString(R.string.next_price));
                } else if (focusedField == FocusedField.UNIT_TYPE) {
                    // Null and zero both count as missing, so a quantity of 0 is refused with the
                    // same message as an empty one.
                    if (getFood().getAvailableQty() == null || getFood().getAvailableQty() == 0) {
                        showToastMessage(getString(R.string.please_add_quantity));
                    } else {
                        // Defaults complete the food item before moving on: no unit value becomes
                        // 1 and no unit type becomes "each".
                        if (getFood().getUnitValue() == null) {
                            getFood().setUnitValue(1);
                        }
                        if (getFood().getUnitType() == null) {
                            getFood().setUnitType("each");
                        }
                        // The price step gets the committed unit type and uses it to label both of
                        // its price fields.
                        FragmentUtils.simpleReplaceFragment(R.id.container,
                                    VendorItemPriceFragment.newInstance(
                                            pendingStoreItem.getItemId(), currentUnitTypeString),
                                        getFragmentManager(), true);
                    }
                }
            }
        });
    }

    private  FoodBase getFood() {
        return pendingStoreItem.getFoodItem();
    }
    /**
     * Initial setup of the View
     */
    private void setupUI() {
        // Because the watchers are already attached, this setText runs them: a non-empty total is
        // parsed back into availableQty and enables the units controls, while empty text disables
        // them.
        quantityTextView.setText(getFood().getTotalQty() != null ? String.valueOf(getFood().getTotalQty()) : "");
        unitsTextView.setText(getFood().getUnitValue() != null ? String.valueOf(getFood().getUnitValue()) : "");
        // A missing unit type is filled from currentUnitTypeString, still "each" here, so the food
        // item, both strings and the title start out the same.
        getFood().setUnitType(getFood().getUnitType() != null ? getFood().getUnitType() : currentUnitTypeString);
        currentUnitTypeString = getFood().getUnitType();
        tempUnitTypeString = currentUnitTypeString;
        // A stored unit type not in unitTypesArray gives -1, so the picker keeps its current value
        // while both strings still hold the stored type.
        int unitTypeIndex = Arrays.asList(unitTypesArray).indexOf(currentUnitTypeString);
        if (unitTypeIndex >= 0) {
            numberPicker.setValue(unitTypeIndex);
        }
        unitTypeTitleTextView.setText(getFood().getUnitType());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Disabled state greys the units title, disables the units field and dims the unit-type row to
     * half opacity; enabled restores all three.
     */
    private void unitState(boolean enabled) {
        unitsTitleTextView.setTextColor(enabled ? Color.BLACK : Color.GRAY);
        unitsTextView.setEnabled(enabled);
        pickerContainer.setEnabled(enabled);
        unitTypeView.setAlpha(enabled ? 1f : 0.5f);
    }


}
