/*
 * Callback contract for snapshot capture: start, success with a nullable bitmap, and failure.
 */
package com.youdao.ydshare.snapshot

import android.graphics.Bitmap

interface SnapshootListener {
    fun onSuccess(bitmap: Bitmap?);
    fun onFail();
    fun onStart();
}
