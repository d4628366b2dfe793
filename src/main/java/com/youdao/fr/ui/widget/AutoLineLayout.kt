/*
 * onMeasure and onLayout use the same wrap rule, so layout rebuilds the rows that measuring
 * counted, and children that are GONE take no room. lineCount keeps the last measured count so the
 * callbacks run only when it changes.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new line when the next child no longer fits
 * the width. Whenever the number of lines changes, every child that is a
 * [LineCountChangedCallback] is told the new count (the word views shrink their text on many
 * lines).
 */
class AutoLineLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface LineCountChangedCallback {
        fun onLineCountChanged(lineCount: Int)
    }

    private var lineCount = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An UNSPECIFIED width means no limit, so every child stays on one line.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        var lines = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (lines == 0 || (lineWidth > 0 && lineWidth + w > maxWidth)) {
                // Adds the height of the line just closed; for the first child lineHeight is still
                // 0.
                usedHeight += lineHeight
                lines++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            usedWidth = maxOf(usedWidth, lineWidth)
        }
        // Closes the last line. With no visible children, lines stays 0 and the height is only the
        // padding.
        usedHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
        // lineCount starts at 0, so the first measure that finds any child notifies every callback
        // child.
        if (lines != lineCount) {
            lineCount = lines
            for (i in 0 until childCount) {
                (getChildAt(i) as? LineCountChangedCallback)?.onLineCountChanged(lines)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The right limit inside the padding, in the layout's own coordinates; it plays the role
        // of maxWidth shifted by paddingLeft.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // x > paddingLeft means the row already holds a child, which mirrors the lineWidth > 0
            // test in onMeasure.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
