// Stand-in for dot-progress-bar (com.github.silvestrpredko, not served): a view that draws a row of
// three dots.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws three still gray dots and ignores attrs. The library's view animates its dots.
        super.onDraw(canvas);
        float radius = Math.min(getHeight() / 2f, getWidth() / 10f);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, radius, paint);
        }
    }
}
