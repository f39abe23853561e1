/*
 * Sets grid spacing for a RecyclerView. The first adapter item gets a full top padding and half
 * below it. Every other item gets half-padding gaps, with a full padding on the outer left and
 * right edges, so neighbouring halves add up to one full padding between items.
 */
package com.belvevex.android.v2.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemsListOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public ItemsListOffsetDecoration(int padding) {
        this.padding = padding;
    }

    public ItemsListOffsetDecoration(Context context, @DimenRes int padding) {
        this(context.getResources().getDimensionPixelSize(padding));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // When the adapter position is unknown (-1), the rect is left as it was passed in.
        if (pos == -1) return;

        if (pos == 0) {
            outRect.set(0, padding, 0, padding / 2);
            return;
        }

        // The cast requires the list to use a GridLayoutManager, and the layout params cast below
        // relies on the same thing.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int cols = layoutManager.getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = lp.getSpanIndex();
        int spanSize = lp.getSpanSize();

        if (spanIndex == 0) {
            outRect.left = padding;
        } else {
            outRect.left = padding / 2;
        }

        // For example, with 2 columns and padding 16, a span-1 item at spanIndex 1 ends at the
        // last column, so it gets right = 16 and left = 8. Its left neighbour's right of 8 plus
        // this 8 makes a 16 gap.
        if (spanIndex + spanSize == cols) {
            outRect.right = padding;
        } else {
            outRect.right = padding / 2;
        }

        // The bottom half of one row plus the top half of the next gives a full padding between
        // rows.
        outRect.top = padding / 2;

        outRect.bottom = padding / 2;
    }
}
