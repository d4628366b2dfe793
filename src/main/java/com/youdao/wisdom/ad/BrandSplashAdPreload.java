/*
 * Preloads a splash ad once the constructing thread's message queue goes idle, and destroys the
 * loader in onDestroy. onDestroy only runs if this object is added to a lifecycle as an observer.
 */
package com.youdao.wisdom.ad;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.youdao.baseapp.log.YLog;
import com.youdao.sdk.nativeads.YoudaoSplash;
import com.youdao.sdk.nativeads.YoudaoSplashAdParameters;
import com.youdao.wisdom.R;

public class BrandSplashAdPreload implements DefaultLifecycleObserver {

    private YoudaoSplash mSplashAdLoader;

    public BrandSplashAdPreload(Activity activity) {
        // 检查传入的activity是否有效
        if (activity == null || activity.isFinishing())
            return;

        // The application context is passed so the loader does not hold on to the activity.
        mSplashAdLoader = new YoudaoSplash(YoudaoSplashAdParameters.builder().context(activity.getApplicationContext()).placementId("YOUR_SPLASH_PLACEMENT_ID").logoHeight(activity.getResources().getDimensionPixelSize(R.dimen.splash_logo_height)).build());
        preload();
    }

    private void preload() {
        // The handler returns false, so it is removed after one idle pass and preload runs once.
        Looper.myQueue().addIdleHandler(() -> {
            mSplashAdLoader.preload();
            YLog.d("adPreLoad", "preload: ");
            return false;
        });
    }
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The loader stays null when the activity was null or finishing at construction.
        if (mSplashAdLoader != null) {
            mSplashAdLoader.destroy();
        }
    }
}
