/*
 * Base for the custom views the share page hosts: subclasses get the config's extra parameters,
 * receive snapshot events as a SnapshootListener, and expose the captured bitmap through a
 * callback.
 */
package com.youdao.ydshare.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.widget.RelativeLayout

/**
 * 快照分享页的自定义 UI 布局基类
 */
abstract class SnapshotShareUILayout(val extraParameters: Map<String, String>, context: Context) : RelativeLayout(context), SnapshootListener {

    interface SnapShotCallback {
        fun getSnapShotBitmap(): Bitmap?
        fun source(): String
    }

    abstract fun getSnapShotBitmap(): SnapShotCallback?

    abstract fun onDestroy()
    abstract fun onFinish()
}
