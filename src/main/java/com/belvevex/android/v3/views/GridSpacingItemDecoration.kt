/*
 * Sets each grid cell's offsets from its adapter position so that every column gap comes out
 * equal. The column is the position modulo spanCount. With includeEdge, the outer edges and every
 * row's bottom also get spacing; without it, spacing goes only between cells. The secondary
 * constructor uses one spacing for both axes.
 */
package com.belvevex.android.v3.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration constructor(
    private val spanCount: Int,
    private val spacingHorizontal: Int,
    private val spacingVertical: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean = false) : this(
        spanCount,
        spacing,
        spacing,
        includeEdge,
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // Example with spanCount 3, spacing 30: the columns get left/right offsets of 30/10,
            // 20/20 and 10/30, so each gap is 10+20 or 20+10, which is 30; integer division can
            // round off odd remainders.
            outRect.left = spacingHorizontal - column * spacingHorizontal / spanCount
            outRect.right = (column + 1) * spacingHorizontal / spanCount

            // Only the first row gets top spacing; every row gets bottom spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacingVertical
            }
            outRect.bottom = spacingVertical // item bottom
        } else {
            // Same example without edges: the offsets are 0/20, 10/10 and 20/0, so the gaps are 30
            // and both outer sides are 0.
            outRect.left = column * spacingHorizontal / spanCount
            outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount
            // Rows after the first get spacing above them, and no cell gets bottom spacing.
            if (position >= spanCount) {
                outRect.top = spacingVertical // item top
            }
        }
    }
}
