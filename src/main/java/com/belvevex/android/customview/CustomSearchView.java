package com.belvevex.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvevex.android.interfaces.KeyboardCallback;

/**
 * Search field that reports to its callback when the user starts typing (the keyboard opens on
 * touch) and when the keyboard goes away (Back, or setHide from the screen).
 */
public class CustomSearchView extends AppCompatEditText {

    private KeyboardCallback callback;

    public CustomSearchView(Context context) {
        super(context);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    /**
     * Drops the focus and tells the callback the keyboard is hidden.
     */
    public void setHide() {
        clearFocus();
        if (callback != null) {
            callback.keyboardHide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.keyboardShow();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back closes the keyboard first; the field follows it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setHide();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
