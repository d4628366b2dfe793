// Stand-in for the maker's splash ad SDK: the view an ad is drawn into; it stays empty.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class YoudaoSplashMediaView extends FrameLayout {

    public interface SplashVideoPlayListener {
        void onVideoError();

        void onVideoStart();

        void onVideoPlayComplete();
    }

    private SplashVideoPlayListener videoPlayListener;

    public YoudaoSplashMediaView(Context context) {
        super(context);
    }

    public void setVideoPlayListener(SplashVideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void renderAd(YoudaoSplashAd ad) {
    }
}
