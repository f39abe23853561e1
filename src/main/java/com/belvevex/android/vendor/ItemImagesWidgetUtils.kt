package com.belvevex.android.vendor

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared look of the horizontal strip of item photos on the partner screens: a fixed gap after
 * every photo and no change animations while photos are added.
 */
object ItemImagesWidgetUtils {

    private const val IMAGE_SPACING_DP = 8f

    @JvmStatic
    fun setupImagesView(context: Context?, recyclerView: RecyclerView) {
        context ?: return
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, IMAGE_SPACING_DP, context.resources.displayMetrics
        ).toInt()
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = spacing
            }
        })
    }
}
