/*
 * Callback receiving the newest gallery photo thumbnail, or its failure.
 */
package com.youdao.wisdom.applet.inteface;

import android.graphics.Bitmap;

public interface NewestThumbnailPhotoCallback {

    void onGetNewestPhotoThumbnailSuccess(Bitmap bitmap);
    void onGetNewestPhotoThumbnailFail();
}
