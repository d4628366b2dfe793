/*
 * Loads a thumbnail of the most recently modified JPEG in the media store and reports it to a
 * callback. The outer object owns at most one background task at a time, and execute cancels the
 * previous task before starting another. The task queries external images first, falls back to
 * internal images, decodes the file within a 43dp square and, in onPostExecute, calls success or
 * fail. The callback is held only weakly, so a discarded caller is not kept alive by a pending
 * task.
 */
package com.youdao.wisdom.applet.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ImageUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.applet.inteface.NewestThumbnailPhotoCallback;
import com.youdao.wisdom.common.UserTask;

import java.lang.ref.WeakReference;

/**
 * 手机相册中的最新的一张图片缩略图
 **/
public class NewestThumbnailPhotoTaskExt {
    WeakReference<NewestThumbnailPhotoCallback> newestThumbnailPhotoCallbackWeakReference = null;
    NewestThumbnailPhotoTask newestThumbnailPhotoTask = null;

    public NewestThumbnailPhotoTaskExt(NewestThumbnailPhotoCallback newestThumbnailPhotoCallback) {
        this.newestThumbnailPhotoCallbackWeakReference = new WeakReference<>(newestThumbnailPhotoCallback);
    }

    public void execute() {
        // Cancelling first clears the old task's callback, so a slower earlier query cannot
        // deliver after the new one.
        cancel();
        newestThumbnailPhotoTask = new NewestThumbnailPhotoTask(newestThumbnailPhotoCallbackWeakReference);
        newestThumbnailPhotoTask.execute(new Void[0]);
    }

    public void cancel() {
        if (newestThumbnailPhotoTask != null) {
            newestThumbnailPhotoTask.cancel();
        }
    }

    // 静态内部类，只通过弱引用持有回调
    private static class NewestThumbnailPhotoTask extends UserTask<Void, Void, Bitmap> {
        WeakReference<NewestThumbnailPhotoCallback> newestPhotoThumbnailCallbackWeakReference = null;

        public NewestThumbnailPhotoTask(WeakReference<NewestThumbnailPhotoCallback> newestPhotoThumbnailCallbackWeakReference) {
            this.newestPhotoThumbnailCallbackWeakReference = newestPhotoThumbnailCallbackWeakReference;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Context context = AppContext.context();
            ContentResolver mContentResolver = context.getContentResolver();

            // The LIMIT clause is appended to the sort order to fetch a single row, the newest by
            // date_modified; only column 0, DATA (the file path), is read later.
            Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED},
                    "mime_type=?", new String[]{"image/jpeg"}, "date_modified DESC LIMIT 0, 1");
            if (cursor == null) {
                return null;
            }

            String thumbPath;
            if (cursor.moveToFirst()) {
                thumbPath = cursor.getString(0);
                cursor.close();
            } else {
                cursor.close();

                // 外部存储没有图片时，查询内部存储
                cursor = mContentResolver.query(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED},
                        "mime_type=?", new String[]{"image/jpeg"}, "date_modified DESC LIMIT 0, 1");
                if (cursor == null) {
                    return null;
                }
                if (cursor.moveToFirst()) {
                    thumbPath = cursor.getString(0);
                } else {
                    // With no JPEG in either store the result is null, which is reported as a
                    // failure.
                    thumbPath = null;
                }
                cursor.close();
            }

            if (thumbPath != null) {
                // 43dp converted to pixels is passed as both the width and height bound to the
                // decoder.
                int size = UIUtils.dip2px(AppContext.application(), 43.0F);
                return ImageUtils.getBitmapFromFile(thumbPath, size, size);
            }
            return null;
        }

        @Override
        public synchronized void onPostExecute(Bitmap s) {
            // Delivery is skipped if cancel cleared the reference or the callback was collected; a
            // null bitmap becomes the fail call.
            if (newestPhotoThumbnailCallbackWeakReference != null && newestPhotoThumbnailCallbackWeakReference.get() != null) {
                if (s != null) {
                    newestPhotoThumbnailCallbackWeakReference.get().onGetNewestPhotoThumbnailSuccess(s);
                } else {
                    newestPhotoThumbnailCallbackWeakReference.get().onGetNewestPhotoThumbnailFail();
                }
            }
        }

        /**
         * This method and onPostExecute both synchronize on the task, so clearing the reference
         * cannot interleave with a delivery in progress; after cancel no callback fires, even if
         * the query has already finished.
         */
        public synchronized void cancel() {
            newestPhotoThumbnailCallbackWeakReference = null;
            cancel(true);
        }
    }
}
