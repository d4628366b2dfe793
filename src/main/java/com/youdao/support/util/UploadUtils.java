/*
 * Helpers that push local files to remote storage and return where they landed or what the server
 * answered. Image and audio uploads to NOS first call fetchNosToken for a bucket, object name and
 * upload token, then hand the file to the NOS SDK and build the public URL from NOS_URL, bucket
 * and object. Video uploads run on a new thread through a caller-supplied NOSUpload, resume from a
 * saved upload context and report through OnVideoUploadListener. The other helpers post multipart
 * or form data with OkHttp, or query a media length through a request queue.
 */
package com.youdao.support.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.core.Callback;
import com.netease.cloud.nos.android.core.WanAccelerator;
import com.netease.cloud.nos.android.core.WanNOSObject;
import com.netease.vcloudnosupload.NOSUpload;
import com.netease.vcloudnosupload.NOSUploadHandler;
import com.youdao.ydvolley.toolbox.RequestFuture;
import com.youdao.ydvolley.toolbox.StringRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里是关于文件上传的帮助函数
 */
public class UploadUtils {

    private static final String TAG = "CommunityUploadUtils";
    public static final String IMAGE_UPLOAD_URL = "http://img-upload.example/upload";
    public static final String NOS_URL = "http://nos.netease.com";
    public static final String NOS_TOKEN_SERVER_URL = "http://nos-token.example/token?";
    /**
     * Wait limit in milliseconds (30 seconds) used only by fetchAudioLength.
     */
    private static final int TIME_OUT = 30 * 1000;

    /**
     * Shared across all uploadVideo calls; it holds the executor of the latest video upload and is
     * set back to null when that upload succeeds, fails or is canceled.
     */
    private static NOSUpload.UploadExecutor videoUploadExecutor;

    /**
     * Returns a token only when the HTTP call succeeds and the parsed code is 0; a failed call, a
     * non-zero code or an IOException all give null, so callers must check for null.
     */
    private static NosToken fetchNosToken(OkHttpClient okHttpClient, String fileName, String tag) {
        String errUrl = NOS_TOKEN_SERVER_URL;
        // The base URL already ends in '?', so the query starts directly with "name=", e.g. a file
        // "a.jpg" gives "...token?name=a.jpg".
        StringBuilder builder = new StringBuilder(errUrl);
        builder.append("name=").append(fileName);
        String url = builder.toString();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .tag(tag)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful() && response.request() != null) {
                String s = response.body().string();
                Gson gson = new Gson();
                NosToken nosToken = gson.fromJson(s, new TypeToken<NosToken>() {
                }.getType());
                // The code field defaults to -200, so a reply whose JSON has no code field is
                // treated as a failure.
                if (nosToken.code == 0) {
                    return nosToken;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports its result only through the listener's callbacks; a missing token throws before any
     * upload starts.
     */
    public static void uploadImageNos(final Context ctx, OkHttpClient okHttpClient, File resFile,
                                String tag, final OnUploadListener listener) throws Exception {
        final NosToken nosToken = fetchNosToken(okHttpClient, resFile.getName(), tag);
        if (nosToken == null || nosToken.data == null) {
            throw new IllegalArgumentException("NosToken not allow null");
        }

        try {
            WanNOSObject object = new WanNOSObject();
            object.setNosBucketName(nosToken.data.bucket);
            object.setUploadToken(nosToken.data.token);
            object.setNosObjectName(nosToken.data.object);

            // Stays null unless the SDK's stored data for this path is non-empty, so an empty
            // string is never passed on.
            String data = null;
            if (com.netease.cloud.nos.android.utils.Util.getData(ctx, resFile.getAbsolutePath()) != null
                    && !com.netease.cloud.nos.android.utils.Util.getData(ctx, resFile.getAbsolutePath()).equals("")) {
                data = com.netease.cloud.nos.android.utils.Util.getData(ctx, resFile.getAbsolutePath());
            }
            WanAccelerator.putFileByHttp(ctx, resFile, resFile.getAbsoluteFile(), data, object, new Callback() {
                @Override
                public void onSuccess(CallRet callRet) {
                    if (listener != null) {
                        String builder = NOS_URL + "/" + nosToken.data.bucket + "/" + nosToken.data.object;
                        listener.onSuccess(builder);
                    }
                }

                @Override
                public void onFailure(CallRet callRet) {
                    if (listener != null) {
                        // The failure message carries the HTTP code so callers can tell server
                        // rejections apart.
                        listener.onFail("Response not correct and HttpCode = " + callRet.getHttpCode());
                    }
                }

                @Override
                public void onCanceled(CallRet callRet) {

                }

                @Override
                public void onProcess(Object o, long transBytes, long totalBytes) {

                }

                @Override
                public void onUploadContextCreate(Object o, String uploadContext, String url) {

                }
            });
        } catch (Exception e) {
            // Logged and rethrown, so the caller still sees any setup or upload error.
            Log.e(TAG, "http get method error: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Blocks until the SDK call finishes and returns the public URL of the stored object; a
     * missing token, a non-200 reply or any other error ends in an exception.
     */
    public static String uploadAudio(Context context, OkHttpClient okHttpClient, File file, String tag) throws Exception {

        final NosToken nosToken = fetchNosToken(okHttpClient, file.getName(), tag);
        if (nosToken == null || nosToken.data == null) {
            throw new IllegalArgumentException("NosToken not allow null");
        }

        try {
            WanNOSObject object = new WanNOSObject();
            object.setNosBucketName(nosToken.data.bucket);
            object.setUploadToken(nosToken.data.token);
            object.setNosObjectName(nosToken.data.object);
            // Any name containing ".ydat" gets the "audio/x-aac" content type; other files keep
            // whatever default the SDK uses.
            if (file.getName().contains(".ydat")) {
                object.setContentType("audio/x-aac");
            }
            String data = null;
            if (com.netease.cloud.nos.android.utils.Util.getData(context, file.getAbsolutePath()) != null
                    && !com.netease.cloud.nos.android.utils.Util.getData(context, file.getAbsolutePath()).equals("")) {
                data = com.netease.cloud.nos.android.utils.Util.getData(context, file.getAbsolutePath());
            }
            // The callback methods are empty because the result is read from the CallRet that
            // get() returns.
            CallRet callRet = WanAccelerator.putFileByHttp(context, file, file.getAbsoluteFile(), data, object, new Callback() {
                @Override
                public void onSuccess(CallRet callRet) {

                }

                @Override
                public void onFailure(CallRet callRet) {

                }

                @Override
                public void onCanceled(CallRet callRet) {

                }

                @Override
                public void onProcess(Object o, long transBytes, long totalBytes) {

                }

                @Override
                public void onUploadContextCreate(Object o, String uploadContext, String url) {

                }
            }).get();
            // Only HTTP 200 counts as success; this exception is caught below, logged and
            // rethrown.
            if (callRet.getHttpCode() != 200) {
                throw new Exception("Response not correct and HttpCode = " + callRet.getHttpCode());
            }
            StringBuilder builder = new StringBuilder(NOS_URL);
            builder.append("/").append(nosToken.data.bucket).append("/").append(nosToken.data.object);
            return builder.toString();
        } catch (Exception e) {
            Log.e(TAG, "http get method error: " + e.getMessage());
            throw e;
        }
    }

    //视频上传
    public static void uploadVideo(Context ctx, final NOSUpload nosUpload, String filePath, final String mBucket, final String mObject,
                                    final String mNosToken, final OnVideoUploadListener onVideoUploadListener) {
        // A null path fails at once on the caller's thread, so the listener must not be null; the
        // listener is also called without a null check in every later callback.
        if (filePath == null){
            onVideoUploadListener.onFail();
            return;
        }
        final File videoFile = new File(filePath);
        //获取断点位置
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A saved upload context lets the SDK resume an earlier partial upload of the same
                // file; an empty one is turned into null so a fresh upload starts.
                String uploadContext = nosUpload.getUploadContext(videoFile);
                if (uploadContext == null || uploadContext.equals("")){
                    uploadContext = null;
                }
                try {
                    videoUploadExecutor = nosUpload.putFileByHttps(videoFile, uploadContext, mBucket, mObject, mNosToken,
                            new NOSUploadHandler.UploadCallback() {
                                @Override
                                public void onUploadContextCreate(String s, String uploadContext) {
                                    //相同的文件可以将第一次上传的context存到本地，便于下次断点续传
                                    nosUpload.setUploadContext(videoFile, uploadContext);
                                }

                                @Override
                                public void onProcess(long transBytes, long totalBytes) {
                                    // Maps upload progress onto the range 60 to 100, e.g. 50 of
                                    // 100 bytes gives 60 + 20 = 80, reported against a max of 100.
                                    float progress = 60 + (transBytes * 1f * 40) / totalBytes;
                                    onVideoUploadListener.onProgress((int)progress, 100);
                                }

                                @Override
                                public void onSuccess(CallRet callRet) {
                                    videoUploadExecutor = null;

                                    // Clears the saved context so a later upload of the same file
                                    // starts from the beginning instead of resuming.
                                    nosUpload.setUploadContext(videoFile, "");
                                    try {
                                        // The callback message holds "ret" as a JSON string that
                                        // is parsed again for "vid", e.g. {"ret":"{\"vid\":123}"}
                                        // yields "123"; a parse error reports failure instead.
                                        String videoId = new JSONObject(callRet.getCallbackRetMsg()).get("ret").toString();
                                        videoId = new JSONObject(videoId).get("vid").toString();
                                        onVideoUploadListener.onSuccess(videoId);
                                    } catch (JSONException e) {
                                        onVideoUploadListener.onFail();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(CallRet callRet) {
                                    videoUploadExecutor = null;
                                    onVideoUploadListener.onFail();
                                }

                                @Override
                                public void onCanceled(CallRet callRet) {
                                    videoUploadExecutor = null;
                                    onVideoUploadListener.onCanceled();
                                }
                            }
                    );
                    // Keeps the background thread alive until the upload executor finishes; an
                    // exception here or from putFileByHttps is only printed and no listener method
                    // is called.
                    videoUploadExecutor.join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public interface OnVideoUploadListener {
        void onSuccess(String vid);
        void onFail();
        void onCanceled();
        /**
         * From uploadVideo, progress is always between 60 and 100 and max is always 100.
         */
        void onProgress(int progress, int max);
    }

    public interface OnUploadListener {
        void onSuccess(String url);

        void onFail(String msg);
    }

    /**
     * Sends to the default IMAGE_UPLOAD_URL.
     */
    public static String uploadImage(OkHttpClient okHttpClient, File resFile, String tag) throws Exception {
        return uploadImage(okHttpClient, IMAGE_UPLOAD_URL, resFile, tag);
    }

    /**
     * Posts the file as multipart form data with fixed "method" and "product" fields and always
     * labels it image/jpeg, whatever the file holds.
     */
    public static String uploadImage(OkHttpClient okHttpClient, String url, File resFile, String tag) throws Exception {
        final MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", resFile.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), resFile))
                .addFormDataPart("method", "uploadImage")
                .addFormDataPart("product", "dict")
                .build();

        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .tag(tag)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // The result is the URL of the last network request after redirects, not the
                // response body; a reply with no network response, an unsuccessful status or an
                // IOException gives null.
                if (response.networkResponse() != null
                        && response.networkResponse().request().url() != null) {// 获取最终重定向以后的url
                    return response.networkResponse().request().url().toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String uploadContent(final OkHttpClient okHttpClient, String url, Map<String, String> postContent, String tag) throws Exception {
        final FormBody.Builder formBuilder = new FormBody.Builder();
        // A null or empty map still sends a POST, just with an empty form body.
        if (postContent != null && postContent.size() > 0) {
            for (Map.Entry<String, String> entry : postContent.entrySet()) {
                try {
                    // An entry the builder rejects is logged and skipped, so the rest of the form
                    // is still sent.
                    formBuilder.add(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            }
        }
        final FormBody formBody = formBuilder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .tag(tag)
                .build();
        try {
            // Returns the body whatever the status code; any exception, including a missing body,
            // is logged and gives null.
            Response response = okHttpClient.newCall(request).execute();
            return response.body().string();

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Appends "?vinfo" to the URL, queues the request and blocks for the reply, so it must not run
     * on a thread that the queue's work depends on.
     */
    public static long fetchAudioLength(Queue<StringRequest> queue, String url, String tag) {
        final RequestFuture<String> future = RequestFuture.newFuture();
        // The future serves as both the success and the error listener, so an error reaches the
        // caller as an ExecutionException from get().
        StringRequest stringRequest = new StringRequest(url + "?vinfo",
                future,
                future
        );

        stringRequest.setTag(tag);

        queue.add(stringRequest);

        try {
            // Waits at most TIME_OUT milliseconds before giving up with a TimeoutException.
            String result = future.get(TIME_OUT, TimeUnit.MILLISECONDS);
            final JSONObject value = new JSONObject(result);
            // Reads GetVideoInfo.VideoInfo.Duration; a missing key raises JSONException and the
            // method returns -1.
            return value.getJSONObject("GetVideoInfo").getJSONObject("VideoInfo").getLong("Duration");
        } catch (InterruptedException e) {
            Log.w(TAG, e.toString());
        } catch (ExecutionException e) {
            Log.w(TAG, e.toString());
        } catch (JSONException e) {
            Log.w(TAG, e.toString());
        } catch (TimeoutException e) {
            Log.w(TAG, "Upload image time out in " + TIME_OUT);
        }
        // -1 marks every failure: interruption, request error, bad JSON or timeout.
        return -1;
    }

    /**
     * Parsed by Gson from the token server's JSON reply in fetchNosToken.
     */
    public static class NosToken {
        public int code = -200;
        public String msg;
        public Data data;

        public static class Data {
            @SerializedName("Bucket")
            public String bucket;
            @SerializedName("Object")
            public String object;
            @SerializedName("Expire")
            public long expire;
            public String token;
        }
    }
}
