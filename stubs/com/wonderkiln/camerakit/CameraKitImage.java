/* Stand-in for CameraKit's captured picture event (see CameraKit): the JPEG bytes. */
package com.wonderkiln.camerakit;

public class CameraKitImage extends CameraKitEvent {

    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        super(TYPE_IMAGE_CAPTURED);
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
