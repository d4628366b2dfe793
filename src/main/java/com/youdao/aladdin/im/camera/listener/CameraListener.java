package com.youdao.aladdin.im.camera.listener;

import android.graphics.Bitmap;

/**
 * Told what the user confirmed: a photo, or a video with its first frame.
 */
public interface CameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
