/* Stand-in for CameraKit's preview view (see CameraKit): no camera behind it. */
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    private int flash = CameraKit.Constants.FLASH_OFF;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only sets a flag; CameraKit's start opens the camera and preview.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void captureImage(final CameraKitEventCallback callback) {
        // Always posts an error event; CameraKit hands back a CameraKitImage.
        final CameraKitEvent error = new CameraKitEvent(CameraKitEvent.TYPE_ERROR);
        error.setMessage(started ? "no camera" : "camera not started");
        post(new Runnable() {
            @Override
            public void run() {
                callback.callback(error);
            }
        });
    }
}
