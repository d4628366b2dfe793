/*
 * Draws one light gray dashed line through the centre of the view. It is vertical when the view is
 * at least as tall as it is wide, and horizontal otherwise.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dashed time line that joins the feed's cards, drawn along the view's longer side.
 */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFD8D8D8.toInt()
        style = Paint.Style.STROKE
        strokeWidth = density
        // Dashes, gaps and stroke are all 1 dp based; at density 3 this gives 3 px stroke with 9
        // px dashes and 9 px gaps.
        pathEffect = DashPathEffect(floatArrayOf(3 * density, 3 * density), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A square view draws vertically; for example, 2 by 40 px draws from (1, 0) to (1, 40).
        if (height >= width) {
            val x = width / 2f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        } else {
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}
