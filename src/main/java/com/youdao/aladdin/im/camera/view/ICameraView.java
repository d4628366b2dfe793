/*
 * Declares what a camera view must do: show a bitmap, play or stop a video, reset or confirm state
 * by an int type, set a tip, start preview callbacks and focus at a point.
 */
package com.youdao.aladdin.im.camera.view;

import android.graphics.Bitmap;

public interface ICameraView {
    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void resetState(int type);

    void confirmState(int type);

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);
}
