/*
 * Extends the sliding-up panel so that touch-driven sliding can be switched on and off at runtime.
 * While sliding is disabled, the panel neither intercepts nor consumes touches, so they reach its
 * child views.
 */
package com.belvevex.android.v2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BlockingSlideUpPanel extends SlidingUpPanelLayout {

    private boolean isSlideEnabled = true;

    public BlockingSlideUpPanel(Context context) {
        super(context);
    }

    public BlockingSlideUpPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingSlideUpPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When sliding is disabled, the superclass never sees the event and false is returned, so
        // the panel does not consume the touch.
        return isSlideEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the touch stream to the children instead of letting the
        // panel start a drag.
        return isSlideEnabled && super.onInterceptTouchEvent(event);
    }

    public void setSlidingEnabled(boolean enable) {
        isSlideEnabled = enable;
    }
}
