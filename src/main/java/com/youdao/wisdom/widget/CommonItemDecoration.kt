/*
 * Adds spacing around RecyclerView items by adapter position. The first and last items get the
 * outer edge sizes, neighbours are separated by a gap along the scroll axis, and every item gets
 * the cross-axis margins.
 */
package com.youdao.wisdom.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CommonItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * 单位：px
     */
    var topHeight = 0
    var leftWidth = 0
    var bottomHeight = 0
    var rightWidth = 0
    var verticalSpace = 0
    var horizontalSpace = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // NO_POSITION (-1) matches neither end of a non-empty list, so such an item gets the gap
        // spacing.
        val position = parent.getChildAdapterPosition(view)
        if (view.visibility == View.GONE) { // 隐藏的item直接忽略
            return
        }
        val layoutManager = parent.layoutManager
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            parent.adapter?.let {
                // Example with verticalSpace 8 and three items: the tops are topHeight, 8 and 8,
                // and only the last item gets bottomHeight. A single-item list takes only this
                // branch, so it gets no bottomHeight.
                if (position == 0) {
                    outRect.top = topHeight
                } else if (position == (it.itemCount - 1)) {
                    outRect.top = verticalSpace
                    outRect.bottom = bottomHeight
                } else {
                    outRect.top = verticalSpace
                }
                outRect.left = leftWidth
                outRect.right = rightWidth
            }

        }
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            parent.adapter?.let {
                // Same scheme along the horizontal axis, using horizontalSpace for gaps and
                // leftWidth/rightWidth for the ends.
                if (position == 0) {
                    outRect.left = leftWidth
                } else if (position == (it.itemCount - 1)) {
                    outRect.left = horizontalSpace
                    outRect.right = rightWidth
                } else {
                    outRect.left = horizontalSpace
                }
                outRect.bottom = bottomHeight
                outRect.top = topHeight
            }

        }
    }
}
