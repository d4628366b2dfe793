/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. Whether full-screen video is allowed, and who hears of it.
 */
package com.youzan.androidsdkx5.compat;

public class WebChromeClientConfig {
    public interface VideoCallback {
        void onVideoCallback(boolean isFullScreen);
    }

    private final boolean videoFullScreen;
    private final VideoCallback callback;

    public WebChromeClientConfig(boolean videoFullScreen, VideoCallback callback) {
        this.videoFullScreen = videoFullScreen;
        this.callback = callback;
    }

    public boolean isVideoFullScreen() {
        return videoFullScreen;
    }

    public VideoCallback getCallback() {
        return callback;
    }
}
