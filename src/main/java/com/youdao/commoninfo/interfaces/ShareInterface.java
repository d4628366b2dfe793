package com.youdao.commoninfo.interfaces;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.Map;

/**
 * Sharing as the web pages ask for it; the host app gives the implementation.
 */
public interface ShareInterface {

    void shareImage(Activity activity, Bitmap bitmap, String title, String content, String url, String shareFrom, Map<String, String> map);

    void shareImageWithPlatform(Activity activity, Bitmap bitmap, String title, String content, String url, int platform);

    void shareUrl(Activity activity, String url, String title, String desc);
}
