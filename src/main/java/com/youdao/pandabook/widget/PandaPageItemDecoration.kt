/*
 * Paints a full-width background behind the rows of a grid backed by BookInfoDetailAdapter, and
 * adds a gap above each title item so the grid reads as separate parts. onDraw runs before the
 * children are drawn, so the shapes sit under them. It paints once per row, using only the child
 * at the left padding. The item type picks the shape: rounded top corners for a title row, a plain
 * rectangle for subtitle and middle rows, and rounded bottom corners for the last row of a part,
 * which isLastRowInPart finds by looking ahead in the adapter.
 */
package com.youdao.pandabook.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.pandabook.R
import com.youdao.pandabook.model.BookDetailSubtitleData
import com.youdao.pandabook.model.BookDetailTitleData
import com.youdao.pandabook.model.adapter.BookInfoDetailAdapter

/**
 * 熊猫书页面 item 绘制上下圆角背景
 */
class PandaPageItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * One paint fills every shape, and anti-aliasing keeps the rounded corner edges smooth.
     */
    private val bgPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(AppContext.context(), R.color.color_neutral_g10)
        isAntiAlias = true
    }

    private val lastItemBottomHeight = UIUtils.dip2px(AppContext.context(), 90f)

    /**
     * Top offset in pixels that getItemOffsets gives each title item, converted from 10dp for the
     * screen density.
     */
    private val partVerticalSpace = UIUtils.dip2px(AppContext.context(), 10f)

    /**
     * Corner radius in pixels (12dp), used by both rounded shapes.
     */
    private val radius = UIUtils.dip2px(AppContext.context(), 12f).toFloat()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.adapter !is BookInfoDetailAdapter) return
        val adapter = parent.adapter as BookInfoDetailAdapter
        val childCount = parent.childCount
        // The cast requires a GridLayoutManager, whose span count sets how far isLastRowInPart
        // looks ahead.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup

        // The range also includes childCount itself; getChildAt gives null for that index, and the
        // null check skips it.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i) ?: continue
            val pos = parent.getChildAdapterPosition(child)
            // Children without an adapter position are skipped, since their item type cannot be
            // looked up.
            if (pos == RecyclerView.NO_POSITION) continue
            val itemData = adapter.getItem(pos)
            // Only the first cell of a row draws, and its rectangle spans the whole parent width
            // with that child's top and bottom, so each row is painted once.
            if (child.left == parent.paddingLeft) {

                when {
                    itemData is BookDetailTitleData -> {
                        c.drawPath(
                            Path().apply {
                                // The eight radii are x/y pairs for top-left, top-right,
                                // bottom-right and bottom-left, so only the two top corners are
                                // rounded.
                                addRoundRect(
                                    RectF(
                                        0f,
                                        child.top.toFloat() + 0f,
                                        parent.width.toFloat(),
                                        child.bottom.toFloat(),
                                    ),
                                    floatArrayOf(
                                        radius,
                                        radius,
                                        radius,
                                        radius,
                                        0f,
                                        0f,
                                        0f,
                                        0f
                                    ),
                                    Path.Direction.CW
                                )
                            },
                            bgPaint
                        )
                    }
                    // This is checked before the last-row case, so a subtitle row stays a plain
                    // rectangle even when a title follows it.
                    itemData is BookDetailSubtitleData -> {
                        c.drawRect(
                            RectF(
                                0f,
                                child.top.toFloat(),
                                parent.width.toFloat(),
                                child.bottom.toFloat(),
                            ),
                            bgPaint
                        )
                    }
                    child.left == parent.paddingLeft && isLastRowInPart(pos, adapter, spanCount) -> {
                        c.drawPath(
                            Path().apply {
                                // Only the last four radii are set, which rounds the bottom-left
                                // and bottom-right corners that close the part.
                                addRoundRect(
                                    RectF(
                                        0f,
                                        child.top.toFloat() + 0f,
                                        parent.width.toFloat(),
                                        child.bottom.toFloat(),
                                    ),
                                    floatArrayOf(
                                        0f,
                                        0f,
                                        0f,
                                        0f,
                                        radius,
                                        radius,
                                        radius,
                                        radius
                                    ),
                                    Path.Direction.CW
                                )
                            },
                            bgPaint
                        )
                    }
                    else -> {
                        // Middle rows fill edge to edge, so neighbouring rows join into one block.
                        c.drawRect(
                            RectF(
                                0f,
                                child.top.toFloat(),
                                parent.width.toFloat(),
                                child.bottom.toFloat(),
                            ),
                            bgPaint
                        )

                    }
                }

            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is BookInfoDetailAdapter) {
            // Only title items get a top gap; every other item keeps zero offsets.
            if (adapter.getItemOrNull(pos) is BookDetailTitleData) {
                outRect.top = partVerticalSpace
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    /**
     * Looks at up to spanCount positions after pos. A subtitle means the part continues (false),
     * while running past the end or reaching a title means pos ends its part (true), and spanCount
     * other items mean another row follows (false). For example, with spanCount 3 and pos 5, an
     * ordinary item 6 and a title at 7 give true.
     */
    private fun isLastRowInPart(
        pos: Int,
        adapter: BookInfoDetailAdapter,
        spanCount: Int
    ): Boolean {
        for (i in pos + 1..pos + spanCount) {
            val itemData = adapter.getItemOrNull(i)
            if (itemData is BookDetailSubtitleData) return false
            if (itemData == null || itemData is BookDetailTitleData) return true
        }
        return false
    }
}
