/*
 * Wraps each android.hardware.Camera call in a catch-all so that camera failures, including a null
 * camera, never propagate to the caller. Every failure goes through InnerLog, which only writes a
 * log in test builds. Only autoFocus and getParameters tell the caller that a call failed, through
 * false and null; all other wrappers fail silently.
 */
package com.youdao.baseapp.utils;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;

public class CameraSafelyApi {

    private static final String TAG = "CameraSafelyApi";

    /**
     * camera异步对焦
     *
     * @param camera
     * @param autoFocusCallback
     * @return true - camera正常
     * false - camera异常
     */
    public static boolean autoFocus(Camera camera, Camera.AutoFocusCallback autoFocusCallback) {
        try {
            // A null camera throws NullPointerException here, which is caught, so the method
            // returns false.
            camera.autoFocus(autoFocusCallback);
            return true;
        } catch (Throwable throwable) {
            InnerLog(throwable);
            return false;
        }
    }

    public static void setOneShotPreviewCallback(Camera camera, Camera.PreviewCallback previewCallback) {
        try {
            camera.setOneShotPreviewCallback(previewCallback);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    /**
     * 获取camera参数
     * 获取成功 - Camera.Parameters
     * 获取失败 - null
     *
     * @param camera
     * @return Camera.Parameters
     */
    public static Camera.Parameters getParameters(Camera camera) {
        try {
            // Callers must handle null, because any failure, including a released camera, comes
            // back as null.
            return camera.getParameters();
        } catch (Throwable e) {
            InnerLog(e);
            return null;
        }
    }

    /**
     * A null parameters value from getParameters is passed straight through, and whatever the
     * camera throws is swallowed.
     */
    public static void setParameters(Camera camera, Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    /**
     * Swallowing failures here lets release run from cleanup paths even when the camera is already
     * in an error state.
     */
    public static void release(Camera camera) {
        try {
            camera.release();
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void setPreviewCallback(Camera camera, Camera.PreviewCallback prevCb) {
        try {
            camera.setPreviewCallback(prevCb);
        } catch (Throwable e) {
            InnerLog(e);
        }

    }

    public static void setDisplayOrientation(Camera camera, int degrees) {
        try {
            camera.setDisplayOrientation(degrees);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void setPreviewDisplay(Camera camera, SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void setErrorCallback(Camera camera, Camera.ErrorCallback parameters) {
        try {
            camera.setErrorCallback(parameters);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void startPreview(Camera camera) {
        try {
            camera.startPreview();
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void stopPreview(Camera camera) {
        try {
            camera.stopPreview();
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void cancelAutoFocus(Camera camera) {
        try {
            camera.cancelAutoFocus();
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    public static void takePicture(Camera camera,
                                   Camera.ShutterCallback shutterCallback,
                                   Camera.PictureCallback rawCallback,
                                   Camera.PictureCallback jpegCallback) {
        try {
            // The third argument of the four-argument takePicture is the postview callback, and it
            // is always null here.
            camera.takePicture(shutterCallback, rawCallback, null, jpegCallback);
        } catch (Throwable e) {
            InnerLog(e);
        }
    }

    private static void InnerLog(Throwable e) {
        // Logged only when the agent reports a test build; in other builds failures leave no
        // trace.
        if (AppContext.agent().isTest()) YLog.d(TAG, Utils.getException(e));
    }
}
