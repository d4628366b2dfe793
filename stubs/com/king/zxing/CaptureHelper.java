/*
 * Stand-in for the zxing-lite 1.x scanner widget (com.king.zxing), which no registry serves in the
 * API the code calls. The camera preview scanner is a device widget and is not rebuilt: it opens no
 * camera and reports nothing. CodeUtils decodes codes in image files for real, with ZXing core.
 */
package com.king.zxing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;

public class CaptureHelper {
    private final CameraManager cameraManager = new CameraManager();
    private OnCaptureCallback callback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        return this;
    }

    public CaptureHelper tooDarkLux(float lux) {
        return this;
    }

    public CaptureHelper brightEnoughLux(float lux) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }
}
