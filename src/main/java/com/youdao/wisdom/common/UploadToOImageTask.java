/*
 * Uploads one file as a multipart form in the background and hands the outcome to an optional
 * UploadListener. doInBackground posts the file, plus fixed method and product fields, through the
 * app's shared OkHttp client. It returns a URL string, or null on any failure. onPostExecute turns
 * a non-empty result into onCompleted and anything else into onError. The listener is read only in
 * onPostExecute, so it must be set before the task finishes.
 */
package com.youdao.wisdom.common;

import android.text.TextUtils;

import com.youdao.baseapp.net.DefaultRetrofitConfig;
import com.youdao.wisdom.utils.YdAllLogUtils;
import com.youdao.wisdombase.base.Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadToOImageTask extends UserTask<Void, Integer, String> {
    private File mFile;
    private String mMediaType;

    private UploadListener mUploadListener;

    public UploadToOImageTask(File file, String mediaType) {
        mFile = file;
        mMediaType = mediaType;
    }

    public void setOnUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    @Override
    public String doInBackground(Void... voids) {
        // The file part's content type is parsed from the media type string given to the
        // constructor, and the file is read when the body is written during the call.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", mFile.getName(), RequestBody.create(MediaType.parse(mMediaType), mFile))
                .addFormDataPart("method", "uploadImage")
                .addFormDataPart("product", "dict")
                .build();

        Request request = new Request.Builder()
                .url("http://images.example/upload")
                .post(requestBody)
                .build();

        try {
            Response response = DefaultRetrofitConfig.instance.getOkHttpClientFactory()
                    .getOkHttpClient().newCall(request).execute();
            // On success the result is the URL of the request that produced the final response;
            // nothing is read from the response body.
            if (response.isSuccessful() && response.request() != null) {
                return response.request().url().toString();
            } else {
                YdAllLogUtils.INSTANCE.d("UserProfileInfoActivity", "上传失败 : code :  " + response.code());
                YdAllLogUtils.INSTANCE.d("UserProfileInfoActivity", "上传失败 : url :  " + response.request().url());
                YdAllLogUtils.INSTANCE.d("UserProfileInfoActivity", "上传失败 : body : " + response.body().string());
            }
        } catch (Throwable tr) {
            // Any exception, including a network failure, is logged with its stack trace and falls
            // through to return null.
            tr.printStackTrace();
            YdAllLogUtils.INSTANCE.d("UserProfileInfoActivity", "上传失败 : " + Utils.getStackTrace(tr));
        }

        return null;
    }

    @Override
    public void onPostExecute(String result) {
        // A null or empty result counts as failure. With no listener set, the outcome is dropped.
        if (!TextUtils.isEmpty(result) && mUploadListener != null) {
            mUploadListener.onCompleted(result);
        } else {
            if (mUploadListener != null) mUploadListener.onError();
        }
    }

    public interface UploadListener {
        void onCompleted(String photoUrl);

        void onError();
    }
}
