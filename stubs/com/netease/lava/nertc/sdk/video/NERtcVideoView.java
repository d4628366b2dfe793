/*
 * Stand-in for the NetEase NERTC video SDK (com.netease.lava.nertc), which no registry here serves. A video
 * engine is not rebuilt: this plain stand-in keeps the settings it is given so that the project's code runs;
 * no camera, codec or network is used.
 */
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where the engine renders a video stream; here a plain dark surface. */
public class NERtcVideoView extends FrameLayout {
    public static final int VIDEO_SCALE_FIT = 0;
    public static final int VIDEO_SCALE_FILL = 1;
    public static final int VIDEO_SCALE_BALANCED = 2;
    private int scalingType;
    private long uid = -1;

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    public int getScalingType() {
        return scalingType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void clearImage() {
        invalidate();
    }

    public void release() {
        uid = -1;
    }
}
