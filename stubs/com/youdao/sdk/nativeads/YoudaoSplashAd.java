// Stand-in for the maker's splash ad SDK: a loaded ad. The stand-in loader never loads one.
package com.youdao.sdk.nativeads;

public class YoudaoSplashAd {

    private final NativeResponse nativeResponse = new NativeResponse();
    private YoudaoSplashAdEventListener eventListener;

    public boolean isFullScreen() {
        return false;
    }

    public boolean isVideoAd() {
        return false;
    }

    public boolean isVideoCached() {
        return false;
    }

    /** Seconds the ad stays on screen. */
    public int getShowInterval() {
        return 0;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setEventListener(YoudaoSplashAdEventListener listener) {
        this.eventListener = listener;
    }

    public void destroy() {
        eventListener = null;
    }
}
