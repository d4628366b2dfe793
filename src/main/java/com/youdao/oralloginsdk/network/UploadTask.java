/*
 * Uploads an image file on a UserTask worker thread and hands the outcome to a callback on the
 * main thread. doInBackground returns either the URL string or a Throwable as a single Object
 * result. onPostExecute then chooses onCompleted or onError by the result's type.
 */
package com.youdao.oralloginsdk.network;

import android.text.TextUtils;

import com.youdao.oralloginsdk.consts.LoginConstant;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.support.util.UploadUtils;

import java.io.File;
import java.io.IOException;

/**
 * Uploads an image (the user's new avatar) to the image server through UploadUtils and reports
 * the URL it is served under, on the main thread.
 */
public class UploadTask extends UserTask<Void, Void, Object> {

    public interface UploadCallback {
        void onCompleted(String url);

        void onError(Throwable e);
    }

    private final File file;
    private final UploadCallback callback;

    private UploadTask(File file, UploadCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    /**
     * Starts the upload right away; the call returns before the upload finishes.
     */
    public static void upload(File file, UploadCallback callback) {
        new UploadTask(file, callback).execute();
    }

    @Override
    public Object doInBackground(Void... params) {
        try {
            String url = UploadUtils.uploadImage(HttpClient.getInstance(User.getInstance()).getOkHttpClient(),
                    LoginConstant.IMAGE_UPLOAD_URL, file, "upload_avatar");
            // An empty or null URL counts as a failure and is passed on as an IOException, so
            // onCompleted only ever gets a non-empty URL.
            return TextUtils.isEmpty(url) ? new IOException("image upload failed") : url;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof String) {
            callback.onCompleted((String) result);
        } else {
            callback.onError((Throwable) result);
        }
    }
}
