/*
 * Adds spacing around RecyclerView items along whichever axis the layout manager scrolls. Items
 * get outer margins at the two ends of the list and a fixed gap before every item after the first.
 * The six public values are pixels and are read on each offset query, so changes take effect at
 * the next layout pass.
 */
package com.youdao.cloud.drive.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CloudDriveCommonItemDecoration : RecyclerView.ItemDecoration() {
    var leftWidth = 0
    var rightWidth = 0
    var topHeight = 0
    var bottomHeight = 0
    var horizontalSpace = 0
    var verticalSpace = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Gone items keep the empty rect set by super, so they take no space.
        if (view.visibility == View.GONE) {
            return
        }
        if (parent.layoutManager?.canScrollVertically() == true) {
            parent.adapter?.let {
                // With verticalSpace 8 and three items, item 0 gets top topHeight, items 1 and 2
                // get top 8, and item 2 also gets bottomHeight. A single-item list only takes the
                // first branch, so that item gets no bottomHeight.
                if (itemPosition == 0) {
                    outRect.top = topHeight
                } else if (itemPosition == it.itemCount - 1) {
                    outRect.top = verticalSpace
                    outRect.bottom = bottomHeight
                } else {
                    outRect.top = verticalSpace
                }
                outRect.left = leftWidth
                outRect.right = rightWidth
            }
        }
        // Horizontal lists mirror this on left and right, and every item gets both topHeight and
        // bottomHeight.
        if (parent.layoutManager?.canScrollHorizontally() == true) {
            parent.adapter?.let {
                if (itemPosition == 0) {
                    outRect.left = leftWidth
                } else if (itemPosition == it.itemCount - 1) {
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
