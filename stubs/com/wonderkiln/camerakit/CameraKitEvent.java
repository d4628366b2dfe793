/* Stand-in for CameraKit's event (see CameraKit): an event named by its type. */
package com.wonderkiln.camerakit;

public class CameraKitEvent {

    public static final String TYPE_ERROR = "CameraKitError";
    public static final String TYPE_IMAGE_CAPTURED = "CKImageCapturedEvent";

    private final String type;
    private String message;

    public CameraKitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
