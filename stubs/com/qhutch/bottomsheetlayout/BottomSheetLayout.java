package com.qhutch.bottomsheetlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the qhutch bottomsheetlayout widget (not served): a panel that slides up from the
 * bottom of its parent when expanded and back down out of view when collapsed.
 */
public class BottomSheetLayout extends FrameLayout {
    private static final long DURATION = 250;

    private boolean mExpended;
    private OnStateListener mOnStateListener;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpended() {
        return mExpended;
    }

    public void expand() {
        mExpended = true;
        animate().translationY(0).setDuration(DURATION).start();
        if (mOnStateListener != null) {
            mOnStateListener.onExpand();
        }
    }

    public void collapse() {
        mExpended = false;
        animate().translationY(getHeight()).setDuration(DURATION).start();
        if (mOnStateListener != null) {
            mOnStateListener.collapsed();
        }
    }

    public void setOnStateListener(OnStateListener listener) {
        mOnStateListener = listener;
    }

    public interface OnStateListener {
        void onExpand();

        void collapsed();
    }
}
