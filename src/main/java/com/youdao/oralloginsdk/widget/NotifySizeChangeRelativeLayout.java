/*
 * A RelativeLayout that reports each size change to an optional listener. This lets other code
 * react, for example, when the window resizes around the soft keyboard.
 */
package com.youdao.oralloginsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NotifySizeChangeRelativeLayout extends RelativeLayout {
    public NotifySizeChangeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NotifySizeChangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifySizeChangeRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Stays null until set. While it is null, size changes are not reported.
     */
    OnSizeChangedListener listener;


    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards new and old dimensions unchanged on every size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }

    }

    public interface OnSizeChangedListener {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
