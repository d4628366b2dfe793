package com.youdao.aladdin.im.camera.listener;

/**
 * A click on one of the camera view's own buttons.
 */
public interface ClickListener {
    void onClick();
}
