/*
 * Turns an EditText into a currency field that fills from the cents end. Every edit is read again
 * as a whole number of cents, capped by an optional maximum, formatted as Canadian dollars in
 * French or English and written back with the cursor at the end. setPrice, getPrice and the price
 * listeners all parse through inputValueForInputString.
 */
package com.belvevex.android.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceInputUtils {

    public static abstract class OnPriceChanged {
        public abstract void onPriceChanged(Float currentValue);
    }

    /**
     * A negative value, -1 by default, turns the cap off; onTextChanged clamps only when the
     * maximum is zero or more.
     */
    private float mMaxPrice = -1;
    private DecimalFormat priceFormat;
     private EditText input;
    public class PriceTextWatcher implements TextWatcher {
        /**
         * The watcher holds the view weakly and ignores changes once the view is gone.
         */
        private final WeakReference<EditText> editTextWeakReference;

        public PriceTextWatcher(EditText editText) {
            editTextWeakReference = new WeakReference<EditText>(editText);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText editText = editTextWeakReference.get();
            if (editText == null) {
                return;
            }

            String price = s.toString();
            // Removing the watcher before setText keeps the rewrite from calling onTextChanged
            // again and looping; it is added back after the cursor moves.
            editText.removeTextChangedListener(this);

            // Example: typing 5 after "$1.23" gives "$1.235", which is read as 1235 cents, that is
            // 12.35.
            BigDecimal priceCalculated = PriceInputUtils.this.inputValueForInputString(price);
            if(mMaxPrice >= 0 && priceCalculated.floatValue() > mMaxPrice) {
                priceCalculated = BigDecimal.valueOf(mMaxPrice);
            }

            String currencyString;
            // Both branches format Canadian dollars; only the symbol placement and separators
            // differ by locale.
            if(LocalizationUtils.isCurrentLocaleFrench()) {
                currencyString = NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH).format(priceCalculated);
            } else {
                currencyString = NumberFormat.getCurrencyInstance(Locale.CANADA).format(priceCalculated);
            }
            editText.setText(currencyString);
            // Puts the cursor after the last character, so new digits are appended at the cents
            // end.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public PriceInputUtils(EditText editText) {
        // Uses the default locale; the watcher strips a dot or a comma separator either way.
        priceFormat = new DecimalFormat("0.00");

        input = editText;
        input.addTextChangedListener(new PriceTextWatcher(editText));

        // Caps the whole text at 10 characters, currency symbol and separators included, as typed;
        // setPrice lifts it while it writes, so a longer price is shown whole.
        input.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(10)
        });
    }

    /**
     * Null counts as zero. The text is written as plain "0.00"-style digits: 5 becomes "5.00",
     * which the watcher reads as 500 cents, that is 5.00, and reformats as currency. The length
     * filter is off meanwhile, so 100000 shows as "$100,000.00" and not cut to "$100,000.0".
     */
    public void setPrice(Float priceFloat) {
        Float priceInternal = (priceFloat == null ? 0.0f : priceFloat);
        String formattedPrice = priceFormat.format(priceInternal);
        InputFilter[] filters = this.input.getFilters();
        this.input.setFilters(new InputFilter[0]);
        this.input.setText(formattedPrice);
        this.input.setFilters(filters);
    }

    public float getPrice() {
        // Parses the displayed text, so "$12.34" returns 12.34f, and text that fails to parse
        // gives 0.
        return currentInputValue().floatValue();
    }

    public void setMaxPrice(float price) {
        this.mMaxPrice = price;
    }

    /**
     * Each call attaches one more watcher, and it keeps no reference that could later remove it.
     */
    public void addPriceChangedListener(OnPriceChanged listener) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable charSequence) { listener.onPriceChanged(getPrice()); }
        });
    }

    private BigDecimal currentInputValue() {
        String inputString = this.input.getText().toString();
        return inputValueForInputString(inputString);
    }

    // Strips currency symbols, separators and non-breaking spaces, then reads the digits as cents.
    private BigDecimal inputValueForInputString(String input) {
        try {
            // For "$1,234.56" this leaves "123456"; any other leftover character makes BigDecimal
            // throw, and the catch returns zero.
            String inputWithoutSymbols = (input.replaceAll("[$,.]", "")).replaceAll(String.valueOf((char) 160), "");
            if (inputWithoutSymbols.isEmpty()) {
                return BigDecimal.ZERO;
            }
            // 123456 becomes 123456.00, and dividing by 100 at that scale gives exactly 1234.56,
            // so floor rounding never changes the result.
            return new BigDecimal(inputWithoutSymbols)
                    .setScale(2, BigDecimal.ROUND_FLOOR)
                    .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
        } catch (Exception e) {
            e.printStackTrace();
            return BigDecimal.ZERO;
        }
    }

}
