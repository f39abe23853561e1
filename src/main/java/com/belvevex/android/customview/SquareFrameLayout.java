/*
 * Keeps a frame layout square by passing one of its two measure specs as both width and height.
 * The priorSide value picks which spec is used: 0 uses width, anything else uses height. Every
 * constructor calls setup after super, and setup reads that value from the SquareFrameLayout
 * styleable.
 */
package com.belvevex.android.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvevex.android.R;

/**
 * Keeps itself square.
 */
public class SquareFrameLayout extends FrameLayout {

    /**
     * 0=width, 1=height
     */
    private int priorSide = 0;

    public SquareFrameLayout(Context context) {
        super(context);
        setup(context, null, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SquareFrameLayout,
                defStyle, 0);

        try {
            // Index 0 of the styleable, defaulting to 1, so without the attribute the height spec
            // wins and the field's initial 0 is replaced.
            priorSide = a.getInt(0, 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The array is recycled even when reading it failed.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Worked example: width exactly 300 and height exactly 500 give 300x300 when priorSide is
        // 0 and 500x500 otherwise; children are measured against that square.
        if (priorSide == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
