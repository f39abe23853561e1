/*
 * Lets a listener take over key-down handling while the start-side drawer is open. Otherwise, key
 * events follow the normal drawer behaviour. The listener lives in a plain field that may stay
 * null, and then the listener is skipped.
 */
package com.belvevex.android.v2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class FFDrawerLayout extends DrawerLayout {
    private DrawerBackEventListener listener;

    public FFDrawerLayout(Context context) {
        super(context);
    }

    public FFDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FFDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key code is routed to the listener, not only back, as long as a listener is set and
        // the start drawer is open. The listener's return value becomes the handled result, and
        // the superclass is not called.
        if (listener != null && isDrawerOpen(GravityCompat.START)) {
            return listener.onBackPressedDrawer();
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void setListener(DrawerBackEventListener listener) {
        this.listener = listener;
    }

    public DrawerBackEventListener getListener() {
        return listener;
    }

    public interface DrawerBackEventListener {

        boolean onBackPressedDrawer();
    }

}
