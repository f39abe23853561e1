/*
 * Abstract activity layer that makes the window translucent on creation. Each time a layout
 * resource is set, it passes the subclass's main view to changeStatusBarColor, after the layout
 * has been inflated.
 */
package com.belvevex.android.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.content.Context;
import android.view.View;

public abstract class BaseActivity extends com.belvevex.android.v2.activities.BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        changeStatusBarColor(getMainView());
    }

    protected abstract View getMainView();

    /**
     * The activity itself, for callbacks that need a Context.
     */
    protected Context getContext() {
        return this;
    }
}
