/*
 * Stand-in for the CameraKit library (com.wonderkiln.camerakit), which no registry serves. A camera
 * is a device and is not rebuilt: CameraView shows an empty preview area, keeps its flash setting
 * and answers a capture with a CameraKitError event, as a camera that takes no picture would.
 */
package com.wonderkiln.camerakit;

public final class CameraKit {

    private CameraKit() {
    }

    public static final class Constants {
        public static final int FLASH_OFF = 0;
        public static final int FLASH_ON = 1;
        public static final int FLASH_AUTO = 2;
        public static final int FLASH_TORCH = 3;

        private Constants() {
        }
    }
}
