/*
 * While the flag is off, both touch methods return false without calling ViewPager's handling, so
 * a finger drag is neither taken from child views nor moves the page.
 */
package com.belvevex.android.v2.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages can still be changed from code.
 */
public class BlockingSwipeViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public BlockingSwipeViewPager(Context context) {
        super(context);
    }

    public BlockingSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when swiping is off, ViewPager never sees the event, so no drag starts
        // midway.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
