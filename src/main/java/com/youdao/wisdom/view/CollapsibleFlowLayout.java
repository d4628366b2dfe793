/*
 * A vertical LinearLayout that holds a FlowLayout and two inflated button views, and forwards
 * children added from outside into the FlowLayout. expandFlowLayout and collapseFlowLayout switch
 * the flow's row limit. onMeasure then reads the flow's line count. It shows the expand view only
 * when there are more than two rows and the flow is collapsed, and the collapse view only when
 * there are more than two rows and it is expanded. Click listeners on the buttons are left to
 * callers, who reach the buttons through the getters.
 */
package com.youdao.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.FlowLayout;

/**
 * A flow of labels that shows two rows when collapsed, with an expand button below it while rows
 * are hidden and a collapse button once expanded. Labels are added with addView.
 */
public class CollapsibleFlowLayout extends LinearLayout {
    private static final int COLLAPSED_LINES = 2;

    private final FlowLayout flowLayout;
    private final View expandBtView;
    private final View collapseBtView;
    private boolean expanded;

    public CollapsibleFlowLayout(Context context) {
        this(context, null);
    }

    public CollapsibleFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        flowLayout = new FlowLayout(context);
        flowLayout.setMaxLines(COLLAPSED_LINES);
        // The constructor calls super.addView so that the flow and both buttons become this
        // layout's own children; the overridden addView would push them into the flow.
        super.addView(flowLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        expandBtView = inflater.inflate(R.layout.view_expand_bt, this, false);
        collapseBtView = inflater.inflate(R.layout.view_collapse_bt, this, false);
        super.addView(expandBtView, -1, expandBtView.getLayoutParams());
        super.addView(collapseBtView, -1, collapseBtView.getLayoutParams());
        expandBtView.setVisibility(GONE);
        collapseBtView.setVisibility(GONE);
    }

    @Override
    public void addView(View child) {
        flowLayout.addView(child);
    }

    /**
     * ViewGroup routes its other addView overloads through this one, so children added in any way,
     * including from inflated XML, end up in the flow.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        flowLayout.addView(child, index, params);
    }

    /**
     * Only the flow's labels are cleared; the buttons stay.
     */
    @Override
    public void removeAllViews() {
        flowLayout.removeAllViews();
    }

    public View getExpandBtView() {
        return expandBtView;
    }

    public View getCollapseBtView() {
        return collapseBtView;
    }

    /**
     * setMaxLines requests a layout, so the next onMeasure picks which button to show.
     */
    public void expandFlowLayout() {
        expanded = true;
        flowLayout.setMaxLines(Integer.MAX_VALUE);
    }

    public void collapseFlowLayout() {
        expanded = false;
        flowLayout.setMaxLines(COLLAPSED_LINES);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the flow measure and count its rows; getLineCount is only current
        // after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean overflow = flowLayout.getLineCount() > COLLAPSED_LINES;
        int expandVisibility = overflow && !expanded ? VISIBLE : GONE;
        int collapseVisibility = overflow && expanded ? VISIBLE : GONE;
        // A second measure runs only when a button's visibility changed, since that changes this
        // layout's height. For example, with 5 rows and the flow collapsed, the expand view
        // becomes visible and the collapse view gone.
        if (expandBtView.getVisibility() != expandVisibility || collapseBtView.getVisibility() != collapseVisibility) {
            expandBtView.setVisibility(expandVisibility);
            collapseBtView.setVisibility(collapseVisibility);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
