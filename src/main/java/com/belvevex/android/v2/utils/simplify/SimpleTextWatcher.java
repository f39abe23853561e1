package com.belvevex.android.v2.utils.simplify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty implementation of every TextWatcher callback, so a subclass overrides only the callbacks
 * it needs.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
