/*
 * A ViewGroup that measures and places children in rows. Both onMeasure and onLayout start a new
 * row for the first visible child and whenever the next child's width with margins would pass the
 * width inside the padding. onMeasure stores the total row count in lineCount, counting rows past
 * maxLines too, and CollapsibleFlowLayout reads it after measuring. onLayout repeats the row walk
 * and gives children on rows past maxLines zero-size bounds. Gone children are skipped in both.
 */
package com.youdao.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when one does not fit.
 * {@link #setMaxLines} limits the rows shown; children beyond it are not laid out.
 */
public class FlowLayout extends ViewGroup {
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Set by each onMeasure, so it is out of date until the next measure pass.
     */
    private int lineCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * requestLayout makes the next pass apply the new limit.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    /** The rows all children would take, whatever the limit. */
    public int getLineCount() {
        return lineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, the available width is Integer.MAX_VALUE less the padding, so every
        // child fits in one row.
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
                - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int maxRowWidth = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against this layout's full width spec, with no space counted
            // as used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // With 300 available and children 120 wide, the third child starts row two since 240 +
            // 120 > 300; a child wider than the whole width gets a row of its own.
            if (lines == 0 || x + w > available) {
                lines++;
                if (lines <= maxLines) {
                    height += rowHeight;
                }
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            // maxRowWidth counts every row, including those past the limit.
            maxRowWidth = Math.max(maxRowWidth, x);
        }
        // With no visible children, lines stays 0 and the height is only the padding.
        if (lines > 0 && lines <= maxLines) {
            height += rowHeight;
        } else if (lines > maxLines) {
            height += 0;
        }
        lineCount = lines;
        // Under EXACTLY the given width is used; otherwise the widest row plus padding, which
        // resolveSize then clamps to an AT_MOST bound.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxRowWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the final bounds, not carried over from onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x + w > available) {
                lines++;
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (lines > maxLines) {
                // Zero bounds hide children past the limit while they stay attached.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast to MarginLayoutParams, so other params are rejected here and
        // ViewGroup converts them through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
