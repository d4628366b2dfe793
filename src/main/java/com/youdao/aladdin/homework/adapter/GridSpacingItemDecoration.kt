package com.youdao.aladdin.homework.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cards of the homework grid: items that take one span get half the spacing on their inner
 * side, items that take the whole row get none at the sides.
 */
class GridSpacingItemDecoration(
    private val spacing: Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (lp.spanSize >= manager.spanCount) return
        val half = spacing / 2
        if (lp.spanIndex == 0) {
            outRect.right = half
        } else {
            outRect.left = half
        }
        outRect.bottom = spacing
    }
}
