/*
 * Passes window insets to every child unchanged, so each overlaid child can apply them itself.
 * Insets a child consumes do not stop the later children from receiving the same insets.
 */
package com.belvevex.android.v2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        super(context);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final int childCount = getChildCount();
        // Each child is given the original insets object. Whatever a child returns is ignored.
        for (int index = 0; index < childCount; ++index)
            getChildAt(index).dispatchApplyWindowInsets(insets);
        // The insets are returned as received, so this layout reports nothing consumed to its
        // parent.
        return insets;
    }
}
