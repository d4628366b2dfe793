/*
 * Tracks how far a vertical RecyclerView has scrolled from its top by summing the dy values passed
 * to a scroll listener. The sum becomes valid only once the first item has been seen with its top
 * exactly at the list's top padding; until then getRVScrollY returns 0. When scrolling stops, the
 * value is recomputed from the first item's offset if position 0 is the first visible item, or set
 * to 0 when no position is visible. reset clears both the value and the flag, so that baseline
 * must be found again.
 */
package com.youdao.baseapp.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.youdao.baseapp.log.YLog;

public class RVHelper {

    private static final String TAG = "RVHelper";

    /**
     * Running scroll offset in pixels from the list top; reported only while mIsValid is true.
     */
    private int mHeight = 0;
    /**
     * Becomes true once the baseline is observed in onScrolled; only reset sets it back to false.
     */
    private boolean mIsValid;
    private final RecyclerView mRv;

    /**
     * RecyclerView辅助类
     *
     * @param rv RecyclerView
     */
    public RVHelper(RecyclerView rv) {
        this.mRv = rv;

        // Uses the layout manager present at construction, so one must be set before this helper
        // is created; a missing one, any other type or a horizontal orientation throws
        // IllegalStateException.
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        boolean isVerticalOrientation = false;
        if (layoutManager instanceof LinearLayoutManager) {
            isVerticalOrientation = ((LinearLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            isVerticalOrientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation() == OrientationHelper.VERTICAL;
        }
        if (!isVerticalOrientation)
            throw new IllegalStateException("recycler view must be set LinearLayoutManager or StaggeredGridLayoutManager in vertical");

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state triggers the re-sync, so during flings the offset comes from
                // the summed dy values alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                    if (layoutManager1 instanceof LinearLayoutManager) {
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                            mHeight = 0;
                        } else if (firstVisibleItemPosition == 0) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                            if (holder != null && holder.itemView != null) {
                                int top = holder.itemView.getTop();
                                int paddingTop = recyclerView.getPaddingTop();
                                YLog.d(TAG, "top =" + top + ",paddingTop = " + paddingTop);
                                // Example: top padding 20 and item top -130 give an offset of 150.
                                // When the first visible item is past position 0, the running sum
                                // is kept unchanged.
                                mHeight = paddingTop - top;
                            }
                        }
                    } else if (layoutManager1 instanceof StaggeredGridLayoutManager) {
                        int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                        // Each span reports its own first visible position; the smallest is taken,
                        // so position 0 is detected in whichever column holds it.
                        int itemPosition = firstVisibleItemPositions[0];
                        for (int position : firstVisibleItemPositions) {
                            if (position < itemPosition) {
                                itemPosition = position;
                            }
                        }
                        if (itemPosition == RecyclerView.NO_POSITION) {
                            mHeight = 0;
                        } else if (itemPosition == 0) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
                            if (holder != null && holder.itemView != null) {
                                int top = holder.itemView.getTop();
                                int paddingTop = recyclerView.getPaddingTop();
                                YLog.d(TAG, "top =" + top + ",paddingTop = " + paddingTop);
                                mHeight = paddingTop - top;
                            }
                        }
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first attached child is used to detect the top baseline.
                View child = recyclerView.getLayoutManager().getChildAt(0);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(child);

                if (!mIsValid && childAdapterPosition == 0) {
                    int paddingTop = recyclerView.getPaddingTop();
                    int top = child.getTop();
                    // Offset zero means item 0 sits exactly at the top padding; this match is what
                    // first makes the value valid.
                    if (top == paddingTop) {
                        mHeight = 0;
                        mIsValid = true;
                    }
                    YLog.d(TAG, "childAdapterPosition = " + childAdapterPosition + ",mHeight = " + mHeight + ",top = " + top + ",dy = " + dy);
                }

                // Added even while invalid; on the event that found the baseline, mHeight was just
                // set to 0, so it ends up equal to this event's dy.
                mHeight += dy;
                YLog.d(TAG, "childAdapterPosition = " + childAdapterPosition + ",mHeight = " + mHeight + ",dy = " + dy + ",mIsValid = " + mIsValid);
            }

        });
    }

    public boolean isValid() {
        return mIsValid;
    }

    /**
     * Afterwards getRVScrollY returns 0 until onScrolled again sees item 0 at the top padding.
     */
    public void reset() {
        mIsValid = false;
        mHeight = 0;
    }

    /**
     * 获取RecyclerView 滚动的距离
     *
     * @return 滚动距离
     */
    public int getRVScrollY() {
        if (mIsValid) {
            return mHeight;
        }
        return 0;
    }

}
