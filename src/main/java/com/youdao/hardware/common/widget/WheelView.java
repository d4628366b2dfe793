/*
 * A ScrollView around one vertical LinearLayout of single-line TextViews, all treated as one
 * height, which is measured from the first row ever created. The wheel's own height is set to that
 * row height times the number of visible rows. Every scroll change recolours the rows so the one
 * nearest the middle is dark. Lifting the finger starts a polling task that waits for the scroll
 * position to stop changing, then snaps to the nearest row and reports it to the listener.
 * selectedIndex is kept in padded-list terms, and the getters subtract offset.
 */
package com.youdao.hardware.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items scroll and snap so that one sits in the middle row. The list is padded
 * with {@code offset} blank rows at each end, so a selected index counts those rows: the first real item is
 * at index {@code offset}.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF1A1A1A");
    private static final int NORMAL_COLOR = Color.parseColor("#FFB3B3B3");

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount = 3;
    /**
     * Starts at 1 to match the default offset of 1, which is the first real item.
     */
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private OnWheelViewListener onWheelViewListener;
    private final Runnable scrollerTask = new Runnable() {
        // -1 means no check is pending. Scroll positions are never negative, so the first run
        // after a touch always reposts once before it snaps.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // The position moved since the last run, so the wheel is still scrolling or flinging;
            // the task looks again 50 ms later.
            if (lastY != y) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0) {
                return;
            }
            // y / itemHeight is the row at the top of the window, and adding offset gives the
            // middle row. Example with 60-pixel rows, offset 1 and y 100: the remainder 40 is over
            // 30, so the wheel snaps to 120 and selects padded index 3, which is real item 2.
            int remainder = y % itemHeight;
            int divided = y / itemHeight;
            if (remainder == 0) {
                select(divided + offset);
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, y - remainder + itemHeight);
                select(divided + offset + 1);
            } else {
                smoothScrollTo(0, y - remainder);
                select(divided + offset);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public int getOffset() {
        return offset;
    }

    /** Blank rows above and below the items; call before setItems. */
    public void setOffset(int offset) {
        this.offset = offset;
        // Resets the selection to the first real item under the new padding.
        this.selectedIndex = offset;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Example: ["a", "b"] with offset 1 becomes ["", "a", "b", ""] and three rows are shown, so
     * "a" can sit in the middle when scrolled to the top.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        // Set before any row is created, because creating the first row sizes the wheel from this
        // count.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Colours the rows for scroll position 0, which highlights the first real item.
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row ever created is measured. itemHeight is never reset, so later rows
        // and later setItems calls keep that height.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = tv.getMeasuredHeight();
            views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The wheel's height becomes itemHeight * displayItemCount, and any existing width is
            // kept. Example: 60-pixel rows with offset 1 give a 180-pixel wheel.
            setLayoutParams(new LinearLayout.LayoutParams(getLayoutParams() == null ? LayoutParams.MATCH_PARENT
                    : getLayoutParams().width, itemHeight * displayItemCount));
        }
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // This rounds the same way as the snap in scrollerTask, so the highlighted row is the one
        // the wheel will settle on.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll step, including the steps of smoothScrollTo, so the highlight
        // follows the motion.
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Any earlier pending check is removed first, so repeated touches leave only one
            // polling task.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Passing a third of the velocity makes a fling travel a shorter distance before the snap.
        super.fling(velocityY / 3);
    }

    private void select(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Clamps into the real items. Example: four items with offset 1 give six entries, so the
        // index stays within [1, 4].
        selectedIndex = Math.max(offset, Math.min(index, items.size() - offset - 1));
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /** Scrolls so that the item at {@code position} of the list given to setItems is in the middle row. */
    public void setSeletion(final int position) {
        // Stored at once, so the getters report the new position before the scroll runs. The
        // scroll is posted so it runs after the pending layout.
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
                // Recolours directly as well, because no scroll change fires when the wheel is
                // already at this y. Example: position 2 with 60-pixel rows scrolls to 120, which
                // leaves offset blank rows above and puts item 2 in the middle.
                refreshItemView(position * itemHeight);
            }
        });
    }

    /** The position last given to setSeletion, or the one scrolled to since. */
    public int getSeletion() {
        // Returns the same value as getSeletedIndex.
        return getSeletedIndex();
    }

    public String getSeletedItem() {
        // selectedIndex counts the blank rows, so it indexes straight into the padded list; the
        // result is null when there are no items.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    /** The selected position in the list given to setItems. */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
