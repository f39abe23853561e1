package com.belvevex.android.interfaces;

/**
 * Told when the soft keyboard of a search field opens and when it closes.
 */
public interface KeyboardCallback {
    void keyboardShow();

    void keyboardHide();
}
