// Stand-in for the maker's splash ad SDK (com.youdao.sdk.nativeads): there is no ad service here,
// so every load reports "no ad" on the main thread and nothing is ever shown.
package com.youdao.sdk.nativeads;

import android.os.Handler;
import android.os.Looper;

public class YoudaoSplash {

    /** Error code reported for every load: no ad service. */
    public static final int NO_AD = -1;

    private final YoudaoSplashAdParameters parameters;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public YoudaoSplash(YoudaoSplashAdParameters parameters) {
        this.parameters = parameters;
    }

    public void loadAd(final YoudaoSplashAdLoadListener listener, int timeoutMillis) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (!destroyed) {
                listener.onAdLoadFailed(NO_AD, "no ad service");
            }
        });
    }

    public void preload() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
