// Stand-in for the maker's splash ad SDK: load callbacks.
package com.youdao.sdk.nativeads;

public interface YoudaoSplashAdLoadListener {
    void onAdLoaded(YoudaoSplashAd ad);

    void onAdLoadFailed(int code, String message);

    void onAdLoadTimeout();
}
