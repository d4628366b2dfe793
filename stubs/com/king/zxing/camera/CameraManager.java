/*
 * Stand-in for the zxing-lite 1.x scanner widget (com.king.zxing), which no registry serves in the
 * API the code calls. The camera preview scanner is a device widget and is not rebuilt: it opens no
 * camera and reports nothing. CodeUtils decodes codes in image files for real, with ZXing core.
 */
package com.king.zxing.camera;

import com.king.zxing.camera.open.OpenCamera;

public class CameraManager {
    /** No camera is opened by this stand-in. */
    public boolean isOpen() {
        return false;
    }

    public OpenCamera getOpenCamera() {
        return null;
    }
}
