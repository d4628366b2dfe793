/* Stand-in for CameraKit's event callback (see CameraKit). */
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T extends CameraKitEvent> {
    void callback(T event);
}
