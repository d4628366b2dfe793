/*
 * Subclasses NERtcVideoView without adding behaviour, offering the constructors for creation in
 * code and from layout XML.
 */
package com.youdao.im.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/**
 * 视频显示视图
 */
public class VideoShowView extends NERtcVideoView {
    public VideoShowView(Context context) {
        super(context);
    }

    public VideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
