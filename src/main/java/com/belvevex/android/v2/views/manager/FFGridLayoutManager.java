package com.belvevex.android.v2.views.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The two-column grid of the stores list; its scrolling can be switched off while the panel
 * holding it is locked.
 */
public class FFGridLayoutManager extends GridLayoutManager {

    private static final int SPAN_COUNT = 2;

    private boolean canScroll = true;

    public FFGridLayoutManager(Context context) {
        super(context, SPAN_COUNT);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
