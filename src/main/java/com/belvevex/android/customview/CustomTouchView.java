package com.belvevex.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomTouchView extends View {

    /**
     * Use this when creating view in java
     * @param context
     */
    public CustomTouchView(Context context) {
        super(context);
    }

    /**
     * Creating view XML
     * This constructor is used when we inflate their layout defined in the XML
     * @param context
     * @param attrs
     */

    public CustomTouchView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public CustomTouchView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width spec is passed for both dimensions, so the height is measured from the width
        // and an exact width gives a square view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
