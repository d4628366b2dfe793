/*
 * Connects JavaScript requests from a web page, which arrive as Message objects through a
 * YDKManager, to native Android features: audio recording and playback, image picking, camera
 * capture, preview, upload and download, sharing, login, account and device info, toasts, logging
 * and proxied ajax calls. Most asynchronous answers go back by handing the originating Message and
 * a JsonObject to mYDKManager.response, while audio events use the manager's onVoice callbacks
 * instead. The host is an Activity or a Fragment, and getActivity resolves the current Activity
 * for every call that needs one. Both constructors run init after storing the manager, because
 * init may read the manager's context to find a lifecycle owner. The picker and camera intents are
 * started for result with the request codes declared at the top of the class.
 */
package com.youdao.luna.basewebapp.ydk;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youdao.apisupport.FileProviderUtils;
import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionUtil;
import com.youdao.commoninfo.Agent;
import com.youdao.commoninfo.Env;
import com.youdao.commoninfo.info.YDAccountInfoManager;
import com.youdao.commoninfo.info.YDCommonLogManager;
import com.youdao.commoninfo.info.base.YDBaseAccountInfo;
import com.youdao.commoninfo.interfaces.ShareInterface;
import com.youdao.jssdk.HandlerCallback;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.Logcat;
import com.youdao.jssdk.common.util.YDKUtils;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.model.AjaxInfo;
import com.youdao.jssdk.model.ImageInfo;
import com.youdao.jssdk.model.ProductInfo;
import com.youdao.jssdk.model.ShareInfo;
import com.youdao.jssdk.model.UserInfo;
import com.youdao.luna.basewebapp.R;
import com.youdao.luna.basewebapp.ydk.audio.AudioPlayer;
import com.youdao.luna.basewebapp.ydk.audio.AudioRecordManager;
import com.youdao.luna.basewebapp.ydk.image.FetchImageHelper;
import com.youdao.luna.basewebapp.ydk.image.ImagePagerActivity;
import com.youdao.luna.basewebapp.ydk.image.PhotoSelectDialog;
import com.youdao.retrofitlib.RetrofitManager;
import com.youdao.sharesdk.util.Util;
import com.youdao.support.manager.NetworkManager;
import com.youdao.support.util.UploadUtils;
import com.youdao.tools.Toaster;
import com.youdao.ysdk.network.FetchImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理YDK回调消息
 *
 */
public class WebAppYDKHandler implements HandlerCallback {

    private static final String TAG = "WebAppYDKHandler";

    public static final int REQUEST_LOGIN                 = 2;

    /**
     * Request codes passed to startActivityForResult by selectImage and takePicture; code that
     * matches the results must use the same values.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE     = 8;
    public static final int REQUEST_CODE_TAKE_PICTURE     = 9;
    /**
     * File name of the camera output at the external storage root; init builds mFileTemp from it,
     * so every capture reuses the same path.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Bridge message from the latest chooseImage call; each call replaces the previous one.
     */
    private Message mChooseImageMessage;
    /**
     * Destination the camera app writes to, handed over as a content URI from FileProviderUtils.
     */
    private File mFileTemp;
    private Message mLoginMessage;
    /**
     * Share details stored when a share request is marked silent instead of being shown.
     */
    private ShareInfo shareInfo;
    /**
     * Static, so one implementation set through setShareInterface serves every handler instance;
     * share does nothing while it is null.
     */
    private static ShareInterface shareInterface;

    /**
     * The Fragment constructor caches fragment.getActivity() here at construction time, which is
     * null if the fragment is not yet attached; getActivity falls back to asking the fragment
     * again.
     */
    private Activity activity = null;
    private Fragment fragment = null;

    private Object target;
    private YDKManager mYDKManager;

    //使用者管理Disposable，自动dispose
    private CompositeDisposable autoDisposable = new CompositeDisposable();

    /**
     * Image downloader taken from FetchImageHelper in init and used by downloadImage.
     */
    private FetchImage mFetchImage;


    /**
     * Activity host; the manager must be assigned before init because init may read its context.
     */
    public WebAppYDKHandler(Activity activity, YDKManager ydkManager) {
        this.activity = activity;
        this.mYDKManager = ydkManager;
        init();
    }

    /**
     * Fragment host; the fragment itself becomes the lifecycle owner in init.
     */
    public WebAppYDKHandler(Fragment fragment, YDKManager ydkManager) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.mYDKManager = ydkManager;
        init();
    }

    /**
     * Replaces the process-wide share implementation used by all handlers, including ones already
     * created.
     */
    public static void setShareInterface(ShareInterface shareInterface) {
        WebAppYDKHandler.shareInterface = shareInterface;
    }

    public static ShareInterface getShareInterface() {
        return shareInterface;
    }

    /**
     * Chooses the lifecycle owner in order: the fragment, then the activity, then the manager's
     * context. At least one must be a LifecycleOwner, since the result is used without a null
     * check. The observer disposes autoDisposable when the owner reaches ON_DESTROY.
     */
    private void init() {
        mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        LifecycleOwner lifecycleOwner = fragment;
        if (lifecycleOwner == null) {
            if (activity instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) activity;
            } else {
                if (mYDKManager.getContext() instanceof LifecycleOwner) {
                    lifecycleOwner = (LifecycleOwner) mYDKManager.getContext();
                }
            }
        }
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                autoDisposable.dispose();
            }
        });
        mFetchImage = FetchImageHelper.getFetchImage();
    }

    /**
     * Fills device and app details from Env.agent(); when the agent is null only debug=false,
     * lastVersion=false and an empty downloadUrl are set.
     */
    @Override
    public ProductInfo getProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setDebug(false);
        Agent am = Env.agent();
        if (am != null) {
            productInfo.setVersion(am.version());
            productInfo.setVendor(am.vendor());
            productInfo.setScreen(am.screen());
            productInfo.setAbtest(am.abtest());
            productInfo.setMid(am.mid());
            productInfo.setModel(am.model());
            productInfo.setKeyfrom(am.keyFrom());
            productInfo.setImei(am.imei());
            productInfo.setProductName(am.Pdt());
        }
        productInfo.setLastVersion(false);
        productInfo.setDownloadUrl("");
        return productInfo;
    }

    /**
     * Stops any playback and reports its end before recording starts, calling onVoicePlayEnd with
     * whatever URL the player reports even if nothing was playing. The finished recording's URL is
     * sent later through onVoiceRecordEnd. Any exception on the way gives false.
     */
    @Override
    public boolean startRecord() {
        boolean started = true;
        try {
            AudioPlayer.getInstance(activity).stop();
            mYDKManager.onVoicePlayEnd(AudioPlayer.getInstance(activity).getUrlPlaying());
            AudioRecordManager.getInstance().start(new AudioRecordManager.RecorderListener() {
                @Override
                public void onRecordFinish(String url) {
                    mYDKManager.onVoiceRecordEnd(url);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Start record error " + e);
            started = false;
        }

        return started;
    }

    @Override
    public boolean stopRecord() {
        // The recording URL is not returned here; it arrives through the listener registered in
        // startRecord.
        AudioRecordManager.getInstance().stop();
        return true;
    }

    /**
     * Three cases by URL. The same URL still playing just seeks. The same URL paused and not
     * completed resumes, seeking only for a nonzero time. Otherwise any other loaded source is
     * released, reported as ended first if it was playing, and the URL is played afresh, seeking
     * once prepared. Only an IOException gives false; url must be non-null because equals is
     * called on it.
     */
    @Override
    public boolean playVoice(final Message msg, final String url, final float currentTime) {
        try {
            final AudioPlayer player = AudioPlayer.getInstance(activity);
            if (url.equals(player.getUrlPlaying())) {
                if (player.isPlaying()) {
                    // The cast binds before the multiplication, so only whole seconds count: 2.7
                    // becomes 2 and seeks to 2000 ms.
                    player.seekTo((long) currentTime * 1000);
                    return true;
                } else if (!player.isPlayerCompleted()) {
                    player.resume();
                    if (currentTime != 0) {
                        player.seekTo((long) currentTime * 1000);
                    }
                    return true;
                }
            } else {
                // A non-empty playing URL means another source is loaded and must be released
                // before the player is reused.
                if (!player.getUrlPlaying().equals("")) {
                    Logcat.d(TAG, "playVoice: urlplaying!=null");
                    if (player.isPlaying()) {
                        mYDKManager.onVoicePlayEnd(AudioPlayer.getInstance(activity).getUrlPlaying());
                    }
                    player.release();
                }
            }
            // Read from msg.data.options.isBackgroundSupported; a missing key or wrong type is
            // caught and leaves it false.
            boolean isSupport = false;
            try {
                isSupport = msg.data.getAsJsonObject("options").get("isBackgroundSupported").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Listeners are attached before playAudioUrl starts the source.
            final AudioPlayer player1 = AudioPlayer.getInstance(activity, isSupport);
            player1.setMediaProgressListener(new AudioPlayer.OnMediaProgressListener() {
                @Override
                public void onProgress(String url, long progressTime, long maxTime) {
                    // The player reports milliseconds and the page gets seconds, so 1500 ms
                    // becomes 1.5.
                    mYDKManager.onVoicePlayProgress(url, progressTime / 1000f, maxTime / 1000f,
                            AudioPlayer.getInstance(activity).getSpeed());
                }
            });
            player1.setOnPreparedListener(new AudioPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(String url) {
                    // Fresh playback seeks only for a positive start time; 0 starts from the
                    // beginning.
                    if (currentTime > 0) {
                        player1.seekTo((long) currentTime * 1000);
                    }
                }
            });
            player1.setMediaPlayListener(new AudioPlayer.OnMediaPlayListener() {
                @Override
                public void onPlay(String url, long totalTime) {
                    mYDKManager.onVoiceStart(url, totalTime / 1000f);
                }
            });
            player1.playAudioUrl(url, new AudioPlayer.OnMediaStopListener() {
                @Override
                public void onMediaStop(String stopUrl, int type) {
                    // Stop type 1 is reported as a pause. Other types report a final progress of
                    // duration over duration, then onVoicePlayEnd, e.g. 30000 ms gives 30.0 and
                    // 30.0.
                    if (type == 1) {
                        if (!TextUtils.isEmpty(stopUrl)) {
                            mYDKManager.onVoicePause(stopUrl);
                        }
                    } else if (!TextUtils.isEmpty(url)) {
                        mYDKManager.onVoicePlayProgress(stopUrl, player1.getDuration() / 1000f,
                                player1.getDuration() / 1000f, AudioPlayer.getInstance(activity).getSpeed());
                        mYDKManager.onVoicePlayEnd(stopUrl);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean pauseVoice(Message msg, String url) {
        // Acts on the shared player instance whatever msg and url are passed.
        Log.i(TAG, "pauseVoice");
        AudioPlayer.getInstance(activity).pause();
        return true;
    }

    @Override
    public boolean stopVoice(Message msg, String url) {
        // Acts on the shared player instance whatever msg and url are passed.
        Log.i(TAG, "stopVoice");
        AudioPlayer.getInstance(activity).stop();
        return true;
    }

    /**
     * Stores msg, then builds the source dialog on the UI thread; each option launches its intent
     * and then dismisses the dialog. Without a live activity it returns without storing msg or
     * answering it.
     */
    @Override
    public void chooseImage(Message msg) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mChooseImageMessage = msg;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化dialog
                new PhotoSelectDialog(activity, new PhotoSelectDialog.ActionListener() {

                    @Override
                    public void onSelectPhoto(final PhotoSelectDialog dialog) {
                        selectImage();
                        dialog.dismiss();
                    }

                    @Override
                    public void onTakePhoto(final PhotoSelectDialog dialog) {
                        takePicture();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Launches the gallery picker with REQUEST_CODE_SELECT_IMAGE through the fragment when there
     * is one, and through the activity when one is found.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        Fragment fragment = getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
        }
    }

    /**
     * Requests camera and storage permissions first. On grant, and only with external storage
     * mounted, the camera is told to write to mFileTemp. Temporary and permanent denial show the
     * same toast.
     */
    private void takePicture() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PermissionUtil.checkPermissionGrantedStrong(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0, new IPermissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(IPermissions.IPermissionContext permissionContext, int reason) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            // 下面这句指定调用相机拍照后的照片存储的路径
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                // The file is passed as a FileProvider content URI rather than a
                                // plain file URI.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(Env.context(),mFileTemp));
                                intent.putExtra("return-data", true);
                                activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.base_web_app_no_sdcard), Toast.LENGTH_SHORT).show();
                            }
                        } catch (ActivityNotFoundException e) {
                            // No activity handles ACTION_IMAGE_CAPTURE; this is only logged and
                            // the page gets no answer.
                            Log.d(TAG, "cannot take picture", e);
                        }
                    }

                    @Override
                    public void onDenyTemp(IPermissions.IPermissionContext permissionContext, int reason) {
                        Toast.makeText(activity, activity.getString(R.string.base_web_app_tip_permission_need_camera_and_storage), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenyPermanent(IPermissions.IPermissionContext permissionContext, int reason) {
                        Toast.makeText(activity, activity.getString(R.string.base_web_app_tip_permission_need_camera_and_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private Fragment getFragment() {
        return fragment;
    }

    /**
     * Fallback order: the stored activity, the fragment's current activity, then the manager's
     * context if it is an Activity; null when none applies.
     */
    private Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        if (fragment != null && fragment.getActivity() != null) {
            return fragment.getActivity();
        }

        if (mYDKManager != null && mYDKManager.getContext() instanceof Activity) {
            return (Activity) mYDKManager.getContext();
        }
        return null;
    }

    /**
     * Returns true even when current or urls is null and nothing opens.
     */
    @Override
    public boolean previewImage(ImageInfo info) {
        if (info.getCurrent() == null || info.getUrls() == null) {
            return true;
        }
        showImageDetailPager(info.getCurrent(), info.getUrls());
        return true;
    }

    /**
     * Opens ImagePagerActivity with the extras currentUrl and urls and a fade transition; nothing
     * happens without an activity.
     */
    private void showImageDetailPager(String current, ArrayList<String> urls) {
        Activity act = getActivity();
        if (act != null) {
            Intent intent = new Intent(act, ImagePagerActivity.class);
            intent.putExtra("currentUrl", current);
            intent.putStringArrayListExtra("urls", urls);
            act.startActivity(intent);
            act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void uploadImage(final Message msg, final String localPath, int count) {
        Observable.create(
                new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter e) throws Exception {
                        File file = new File(Uri.parse(localPath).getPath());
                        String serverId = UploadUtils.uploadImage(NetworkManager.getInstance().getOkHttpClient(), file, null);
                        e.onNext(serverId);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String serverId) throws Exception {
                                if (!TextUtils.isEmpty(serverId)) {
                                    JsonObject result = JsonUtils.makeOkJsonObject();
                                    result.addProperty("serverId", serverId);
                                    mYDKManager.response(msg, result);
                                } else {
                                    JsonObject result = JsonUtils.makeErrorJsonObject();
                                    mYDKManager.response(msg, result);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                JsonObject result = JsonUtils.makeErrorJsonObject();
                                mYDKManager.response(msg, result);
                            }
                        });
    }

    /**
     * Passes the message as the fetch target, and both callbacks answer the target they get back.
     * A null uId or message returns without any answer.
     */
    @Override
    public void downloadImage(final Message message, String uId, int type) {
        if (uId == null || message == null) {
            return;
        }
        mFetchImage.fetchImage(uId, message, new FetchImage.Callback() {
            @Override
            public void onSuccess(String localFilePath, Object target) {
                JsonObject result = JsonUtils.makeOkJsonObject();
                // The page gets a localId derived from the downloaded file's path, not the path
                // itself.
                result.addProperty("localId", YDKUtils.getLocalIdByPath(localFilePath));
                mYDKManager.response((Message) target, result);
            }

            @Override
            public void onError(Exception e, Object target) {
                JsonObject result = JsonUtils.makeErrorJsonObject();
                mYDKManager.response((Message) target, result);
                e.printStackTrace();
            }
        });
    }

    /**
     * Silent requests are only stored. Otherwise, given a share implementation and a live
     * activity, it loads the image from imgUrl and falls back to the bundled share_logo when the
     * URL is empty or loading gives null. No answer is sent to msg here.
     */
    @Override
    public void share(Message msg, ShareInfo info) {
        if (info.isSilence()) {
            shareInfo = info;
            return;
        }
        Activity act = getActivity();
        if (shareInterface != null && act != null && !act.isFinishing()) {
            Bitmap mBitmap = null;
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                mBitmap = Util.getBitmapByUrl(act, info.getImgUrl());
            }
            if (mBitmap == null) {
                mBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.share_logo);
            }
            shareInterface.shareImage(act, mBitmap, info.getTitle(), info.getDesc(),
                    info.getLink(), info.getType(),
                    null);
        }
    }

    /**
     * Copies account state into a UserInfo and derives the login type from the user id prefix: qq,
     * sina and wx map to qq, sina and weixin, and anything else, including an empty id, maps to
     * mail. For example, wx123 gives weixin. Returns null when there is no account manager.
     */
    @Override
    public UserInfo getUserInfo() {
        if (YDAccountInfoManager.getInstance() != null) {
            UserInfo info = new UserInfo();
            YDBaseAccountInfo ydInfo = YDAccountInfoManager.getInstance();
            info.setLogin(ydInfo.isLogin());
            info.setUserName(ydInfo.getNickName());
            info.setUserAvatar(ydInfo.getUserImageUrl());
            info.setUserId(ydInfo.getUserId());
            String id = ydInfo.getUserId();
            String type = "mail";
            if (!TextUtils.isEmpty(id)) {
                if (id.startsWith("qq")) {
                    type = "qq";
                } else if (id.startsWith("sina")) {
                    type = "sina";
                } else if (id.startsWith("wx")) {
                    type = "weixin";
                }
            }
            info.setType(type);
            return info;
        }
        return null;
    }

    /**
     * Starts login with request code 0 when the activity is alive; no answer is sent to msg from
     * this method.
     */
    @Override
    public void login(Message msg) {
        Activity act = getActivity();
        if (act == null || act.isFinishing()) {
            return;
        }
        if (YDAccountInfoManager.getInstance() != null) {
            YDAccountInfoManager.getInstance().loginForResult(act, 0);
        }
    }

    /**
     * Only async GET and POST are proxied. Null info, sync requests and other methods return
     * without answering, and the match is case-sensitive, so get is ignored.
     */
    @Override
    public void handleAjaxRequest(Message message, AjaxInfo ajaxInfo) {
        if (ajaxInfo == null) {
            return;
        }
        if (!ajaxInfo.isAsync()) {
            return;
        }
        if ("GET".equals(ajaxInfo.getType())) {
            handleAjaxGet(message, ajaxInfo.getUrl(), ajaxInfo.getData());
        } else if ("POST".equals(ajaxInfo.getType())) {
            handleAjaxPost(ajaxInfo, message);
        }
    }

    /**
     * Turns data into a string map, lets WebViewUtils add it to the URL, then appends the agent's
     * common info. Without a question mark, base/a becomes base/a?<common info>; with one, the
     * common info is appended directly with no separator added here. The request carries the
     * account cookie header.
     */
    private void handleAjaxGet(final Message message,String url, JsonObject jsonObj) {
        Map<String, String> map = new Gson().fromJson(jsonObj, new TypeToken<Map<String, String>>() {
        }.getType());
        String finalUrl = WebViewUtils.getUrl(url, map);
        if (finalUrl.contains("?")) {
            finalUrl = finalUrl + Env.agent().getCommonInfo();
        } else {
            finalUrl = finalUrl + "?" + Env.agent().getCommonInfo();
        }
        RetrofitManager.getInstance().getResponseToString(finalUrl,
                YDAccountInfoManager.getInstance().getCookieHeader(), new Callback<String>() {
                    @Override public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.isSuccessful()) {
                            Logcat.d(this.toString(),  response.body());
                            JsonObject result = JsonUtils.makeOkJsonObject();
                            // The body is returned as a plain string under data, not parsed as
                            // JSON.
                            result.addProperty("data", response.body());
                            mYDKManager.response(message, result);
                        } else {
                            // The Response overload answers only 401 and 403; other failed
                            // statuses leave the message unanswered.
                            handleError(message, response);
                        }
                    }

                    @Override public void onFailure(Call<String> call, Throwable t) {
                        Logcat.d(this.toString(),  t.toString());
                        handleError(message, t);
                    }
                });
    }

    /**
     * Maps thrown failures to fixed codes: unknown host gives 43007, socket or connect timeout
     * gives 43009, and anything else gives 43010. The string concatenation turns a missing message
     * into the text null.
     */
    private void handleError(Message message, Throwable t) {
        JsonObject jsonError = new JsonObject();
        if (t instanceof UnknownHostException) {
            jsonError.addProperty("code", 43007);
            jsonError.addProperty("errMsg", "" + t.getMessage());
        } else if (t instanceof SocketTimeoutException || t instanceof ConnectTimeoutException) {
            jsonError.addProperty("code", 43009);
            jsonError.addProperty("errMsg", "" + t.getMessage());
        } else {
            jsonError.addProperty("code", 43010);
            jsonError.addProperty("errMsg", "" + t.getMessage());
        }
        mYDKManager.response(message, jsonError);
    }

    private void handleError(Message message, Response<String> response) {
        if (response != null) {
            int status = response.code();
            // For example, a 403 answers code 43006 with errMsg "Unexpected code 403".
            if (status == 401 || status == 403) {
                JsonObject result = new JsonObject();
                result.addProperty("code", 43006);
                result.addProperty("errMsg", "Unexpected code " + status);
                mYDKManager.response(message, result);
            }
        } else {
            JsonObject result = new JsonObject();
            result.addProperty("code", 43004);
            result.addProperty("errMsg", "Unexpected code " + response.errorBody());
            mYDKManager.response(message, result);
        }
    }

    /**
     * Uses the same common-info URL rule as GET, but sends data as a parameter map from
     * buildAjaxParam instead of a query string.
     */
    private void handleAjaxPost(AjaxInfo data, final Message message) {
        String url = data.getUrl();
        if (url.contains("?")) {
            url = url + Env.agent().getCommonInfo();
        } else {
            url = url + "?" + Env.agent().getCommonInfo();
        }
        RetrofitManager.getInstance().postResponseToString(url,
                YDAccountInfoManager.getInstance().getCookieHeader(),  buildAjaxParam(data.getData()), new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.isSuccessful()) {
                        JsonObject result = JsonUtils.makeOkJsonObject();
                        result.addProperty("data", response.body());
                        mYDKManager.response(message, result);
                    } else {
                        handleError(message, response);
                    }}

                    @Override public void onFailure(Call<String> call, Throwable t) {
                        handleError(message, t);
                }
                });
    }

    /**
     * Returns a new HashMap that is empty for null data, so the POST call always gets a map.
     */
    private Map<String, String> buildAjaxParam(JsonObject data) {
        Map<String, String> dataMap;
        if (data != null) {
            dataMap = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
        } else {
            dataMap = null;
        }

        Map<String, String> map = new HashMap<>();
        if (dataMap != null) {
            map.putAll(dataMap);
        }
        return map;
    }

    /**
     * Shows only msg through Toaster with the activity as context, and returns true whether or not
     * an activity was found.
     */
    @Override
    public boolean toast(String msg, String level, int duration) {
        Activity activity = getActivity();
        if (activity != null) {
            Toaster.showMsg(activity, msg);
        }
        return true;
    }

    /**
     * Flattens the top-level keys of a JSON object into a string map and passes it to the common
     * log manager when one exists. Invalid JSON is printed, and the method still returns true.
     */
    @Override
    public boolean rLog(String jsonLog) {
        try {
            Log.i(TAG, "rLog jsonLog " + jsonLog);
            Map<String, String> map = new HashMap<>();
            JSONObject logJson = new JSONObject(jsonLog);
            Iterator<String> keys = logJson.keys();
            //遍历所有的key
            while(keys.hasNext()) {
                String key = keys.next();
                String value = logJson.optString(key, null);
                map.put(key, value);
            }
            if (YDCommonLogManager.getInstance() != null) {
                YDCommonLogManager.getInstance().logMap(Env.context(), map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
