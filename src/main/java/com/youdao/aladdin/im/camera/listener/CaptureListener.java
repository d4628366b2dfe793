package com.youdao.aladdin.im.camera.listener;

/**
 * What the capture button reports: a tap takes a picture, a long press records until it is released.
 */
public interface CaptureListener {
    void takePictures();

    void recordStart();

    void recordEnd(long time);

    void recordShort(long time);
}
