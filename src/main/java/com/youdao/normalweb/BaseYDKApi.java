/*
 * Supplies JavaScript bridge handlers for web pages: network requests, opening and closing web
 * pages, device and user info, deep links and saving images. Each public method marked
 * @JsBridgeInterface returns a fresh BaseJsHandler whose handle reads fields from the incoming
 * Message. Most handlers then answer through mYdkManager with an ok or error JSON object. All
 * handlers share the lifecycleOwner given at construction: request ties its network subscription
 * to it, and closeWebview decides from its type what to close. The static helpers turn openWebview
 * message fields into a Bundle or an ExtraInfo for other callers.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.cipher.ISignKey;
import com.youdao.baseapp.cipher.SignHelper;
import com.youdao.baseapp.helper.DisposableManagerKt;
import com.youdao.baseapp.net.DefaultRetrofitConfig;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.bean.ExtraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseYDKApi {

    /**
     * May be an Activity, a Fragment or an OnYDKApiHelperListener; closeWebview acts only on these
     * three kinds.
     */
    private final LifecycleOwner lifecycleOwner;

    public BaseYDKApi(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 发起网络请求的接口
     */
    @JsBridgeInterface
    public BaseJsHandler request() {
        return new BaseJsHandler() {
            @Override
            public void handle(final Message message) {
                // Reads path, params, method and the signing fields, then builds an OkHttp
                // request. It runs the request on the io scheduler and replies on the main thread
                // with the body wrapped as {"data" : body}.
                final String url = YDKMsgUtils.optString(message, "path", "");
                final JsonObject jsonObject = message.data.getAsJsonObject("params");
                final HashMap<String, String> params = new HashMap<>();
                if (jsonObject != null) {
                    // Primitive values become their string form, and objects or arrays become
                    // their JSON text: {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        JsonElement jsonElement = entry.getValue();
                        if (jsonElement.isJsonPrimitive()) {
                            params.put(entry.getKey(), jsonElement.getAsString());
                        } else {
                            params.put(entry.getKey(), jsonElement.toString());
                        }
                    }
                }
                String method = YDKMsgUtils.optString(message, "method", "");
                final OkHttpClient okHttpClient = DefaultRetrofitConfig.instance.getOkHttpClientFactory().getOkHttpClient();
                Request.Builder builder = new Request.Builder();

                // Only GET, in any letter case, sends params as encoded query parameters. Every
                // other method, including an empty one, posts them as a form body.
                if ("GET".equalsIgnoreCase(method)) {
                    builder.get();
                    YDUrl.Builder ydUrlBuilder = new YDUrl.Builder(url);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        ydUrlBuilder.addEncodedParam(entry.getKey(), entry.getValue());
                    }
                    builder.url(ydUrlBuilder.build().toUrlString(false));
                } else {
                    YDUrl ydUrl = new YDUrl.Builder(url).build();
                    builder.url(ydUrl.toUrlString(false));
                    FormBody.Builder fb = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        fb.add(entry.getKey(), entry.getValue());
                    }
                    builder.post(fb.build());
                }
                Request request = builder.build();
                // Signing is opt-in per message through needSign, and signKey and signValue are
                // wrapped as the ISignKey that SignHelper uses.
                if (YDKMsgUtils.optBoolean(message, "needSign", false)) {
                    String signKey = YDKMsgUtils.optString(message, "signKey", "");
                    String signValue = YDKMsgUtils.optString(message, "signValue", "");
                    ISignKey iSignKey = new ISignKey() {
                        @Override
                        public String getKeyId() {
                            return signKey;
                        }

                        @Override
                        public String getKeyValue() {
                            return signValue;
                        }
                    };
                    // If either the key id or the key value is empty, any keyid param sent by the
                    // page is dropped before the signed param map is built.
                    if (TextUtils.isEmpty(signKey) || TextUtils.isEmpty(signValue)) {
                        params.remove("keyid");
                    }

                    HashMap<String, String> newParams = new SignHelper.ParamsBuilder(iSignKey)
                            .addAll(params)
                            .withKeyId(true)
                            .buildSubtraction();
                    // The signed params go into the query string even for a POST, whose form body
                    // keeps the unsigned params.
                    request = getRequest(request, request.url(), newParams);
                }
                final Call call = okHttpClient.newCall(request);
                Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            Response response = call.execute();
                            // A non-success status completes without a value, so neither consumer
                            // runs and the page gets no reply.
                            if (response.isSuccessful()) {
                                emitter.onNext(response.body().string());
                            }
                            emitter.onComplete();
                        } catch (Throwable e) {
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String body) throws Exception {
                                // The body is spliced into JSON text unparsed, so it must itself
                                // be a JSON value. For example, [1,2] becomes {"data" : [1,2]},
                                // while plain text such as ok fails to parse.
                                JsonObject object = JsonParser.parseString(String.format("{\"data\" : %s}", body)).getAsJsonObject();
                                mYdkManager.response(message, JsonUtils.makeOkJsonObject(object));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures from executing the call reach the page as a generic
                                // error object with no detail.
                                mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                            }
                        });
                DisposableManagerKt.with(disposable, lifecycleOwner);
            }

            // Replaces rather than appends each signed key: removing all existing values first
            // turns ?a=1&a=2 with a signed a=3 into ?a=3.
            private Request getRequest(Request request, HttpUrl url, HashMap<String, String> newParams) {
                HttpUrl.Builder builder = url.newBuilder();
                for (Map.Entry<String, String> entry : newParams.entrySet()) {
                    builder.removeAllQueryParameters(entry.getKey());
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                Request newRequest = request.newBuilder()
                        .url(builder.build())
                        .build();
                return newRequest;
            }
        };
    }

    /**
     * 打开新的web页面
     */
    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        // Opens pages in NormalWebViewActivity.
        return openWebview(NormalWebViewActivity.class);
    }

    public static Bundle getBaseBundle4OpenWebview(Message message) {
        return getBaseBundle4OpenWebview(message, "");
    }

    /**
     * Reads the same fields as the openWebview handler plus extraInfo, and passes the fullScreen
     * flag on inverted. Absent fields fall back to empty, false or 0, and the one-argument form
     * uses an empty title.
     */
    public static Bundle getBaseBundle4OpenWebview(Message message, String title) {
        String url = YDKMsgUtils.optString(message, "url", "");
        boolean isFullScreen = YDKMsgUtils.optBoolean(message, "fullScreen", false);
        boolean isHorizontal = YDKMsgUtils.optBoolean(message, "horizontalScreen", false);
        boolean isAutoRefresh = YDKMsgUtils.optBoolean(message, "autoRefresh", false);
        int statusBarState = YDKMsgUtils.optInt(message, "statusBarState", 0);
        boolean isPageTransparent = YDKMsgUtils.optBoolean(message, "isPageTransparent", false);
        JsonObject extraInfo = YDKMsgUtils.optJsonObject(message, "extraInfo", null);

        return IWebViewActivity.getCommonBundle(url, title, isAutoRefresh, !isFullScreen, isHorizontal, statusBarState, isPageTransparent, extraInfo);
    }

    /**
     * Returns null when the message has no extraInfo object; otherwise it maps that object onto
     * ExtraInfo through Gson.
     */
    public static ExtraInfo getExtraInfoData(Message message) {
        JsonObject extraInfo = YDKMsgUtils.optJsonObject(message, "extraInfo", null);
        if (extraInfo == null) {
            return null;
        }
        ExtraInfo extraInfoData = GsonUtils.fromJson(extraInfo.toString(), ExtraInfo.class);
        return extraInfoData;
    }

    /**
     * Opens clazz from the current activity context with the message's url, its display flags and
     * an empty title. Unlike getBaseBundle4OpenWebview, it ignores extraInfo and sends no reply to
     * the page.
     */
    public BaseJsHandler openWebview(final Class<? extends IWebViewActivity> clazz) {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                String url = YDKMsgUtils.optString(message, "url", "");
                boolean isFullScreen = YDKMsgUtils.optBoolean(message, "fullScreen", false);
                boolean isHorizontal = YDKMsgUtils.optBoolean(message, "horizontalScreen", false);
                boolean isAutoRefresh = YDKMsgUtils.optBoolean(message, "autoRefresh", false);
                int statusBarState = YDKMsgUtils.optInt(message, "statusBarState", 0);
                boolean isPageTransparent = YDKMsgUtils.optBoolean(message, "isPageTransparent", false);
                IWebViewActivity.startActivity(AppContext.extension().getActivityContext(), clazz, url, "", isAutoRefresh, !isFullScreen, isHorizontal, statusBarState, isPageTransparent);
            }
        };
    }

    /**
     * 关闭弹出的web页面的接口
     */
    @JsBridgeInterface
    public BaseJsHandler closeWebview() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // The checks run in order, so an Activity that also implements
                // OnYDKApiHelperListener is finished rather than notified; no branch sends a
                // reply.
                if (lifecycleOwner instanceof Activity) {
                    // A transparent NormalWebViewActivity leaves with the slide_out_top exit
                    // animation and no enter animation, which are set right after finish.
                    if (lifecycleOwner instanceof NormalWebViewActivity && ((NormalWebViewActivity) lifecycleOwner).isPageTransparent()) {
                        ((NormalWebViewActivity) lifecycleOwner).finish();
                        ((NormalWebViewActivity) lifecycleOwner).overridePendingTransition(0, R.anim.slide_out_top);
                    } else {
                        ((Activity) lifecycleOwner).finish();
                    }
                } else if (lifecycleOwner instanceof Fragment) {
                    // A Fragment that is not attached to an activity closes nothing.
                    FragmentActivity activity = ((Fragment) lifecycleOwner).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else if (lifecycleOwner instanceof OnYDKApiHelperListener) {
                    ((OnYDKApiHelperListener) lifecycleOwner).onCloseWebview();
                }
            }
        };
    }

    /**
     * 获取设备信息的接口
     */
    @JsBridgeInterface
    public BaseJsHandler getDeviceInfo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Collects system name and version, screen pixel size, model, brand and
                // manufacturer into DictDeviceInfo. It sends this back serialized through the
                // manager's Gson.
                DictDeviceInfo deviceInfo = new DictDeviceInfo();
                Pair<String, String> system = DeviceUtils.getSystem();
                deviceInfo.setSystemName(system.first);
                deviceInfo.setSystemVersion(system.second);
                DisplayMetrics screenWH = Utils.getScreenWH();
                deviceInfo.setScreenSize(new DictDeviceInfo.ScreenSize(screenWH.widthPixels, screenWH.heightPixels));
                deviceInfo.setModel(Build.MODEL);
                deviceInfo.setBrand(Build.BRAND);
                deviceInfo.setManufacturer(Build.MANUFACTURER);
                JsonObject data = (JsonObject) mYdkManager.gson().toJsonTree(deviceInfo);
                mYdkManager.response(message, JsonUtils.makeOkJsonObject(data));
            }
        };
    }

    /**
     * 获取简单用户信息的接口
     */
    @JsBridgeInterface
    public BaseJsHandler getUserInfo() {
        return new BaseJsHandler() {
            @Override
            public void handle(final Message message) {
                // A logged-out user gets an error object; otherwise the handler returns name,
                // avatar URL and yid.
                if (AppContext.user().isLogin()) {
                    JsonObject data = (JsonObject) mYdkManager.gson().toJsonTree(
                            new SimpleUserInfo.Builder()
                                    .userName(AppContext.user().getUserName())
                                    .userAvatar(AppContext.user().getDictUserProfile().getAvatarUrl())
                                    .userId(AppContext.user().getYid())
                                    .build()
                    );
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject(data));
                } else {
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                }
            }
        };
    }

    /**
     * 打开新的url页面
     */
    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        // Opens http links in NormalWebViewActivity.
        return openDeeplink(NormalWebViewActivity.class);
    }

    /**
     * 下载图片
     */
    @JsBridgeInterface
    public BaseJsHandler downloadImageToAlbum() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                String serverId = YDKMsgUtils.optString(message, "serverId", "");
                YDKMsgUtils.optInt(message, "isShowProgressTips", 0);
                if (serverId != null && message != null) {
                    // Each outcome shows a toast and then answers the page: ok after a save, error
                    // after a failure.
                    ImageSaveUtil.INSTANCE.saveBitmap(serverId, () -> {
                        ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.base_web_app_save_image_to_dcim));
                        mYdkManager.response(message, JsonUtils.makeOkJsonObject());
                        return null;
                    }, () -> {
                        ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.base_web_app_save_image_to_dcim_fail));
                        mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                        return null;
                    });
                }
            }
        };
    }

    /**
     * 打开新的url页面
     */
    public BaseJsHandler openDeeplink(final Class<? extends IWebViewActivity> clazz) {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // An empty link returns without replying.
                String link = YDKMsgUtils.optString(message, "link", "");
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                Uri uri = Uri.parse(link);
                String scheme = uri.getScheme();
                // Any scheme starting with http, https included, opens in clazz and is answered ok
                // at once. Other schemes go out as an ACTION_VIEW intent, and the dispatch result
                // picks ok or error.
                if (scheme != null && scheme.startsWith("http")) {
                    IWebViewActivity.startActivity(AppContext.extension().getActivityContext(), clazz, link, "");
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject());
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (AppContext.extension().dispatch(AppContext.extension().getActivityContext(), intent)) {
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject());
                } else {
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                }
            }
        };
    }

    //给非ACTIVITY使用
    public interface OnYDKApiHelperListener {
        /**
         * Lets an owner that is not an activity close its page; closeWebview calls this only when
         * the owner is neither an Activity nor a Fragment.
         */
        void onCloseWebview();
    }
}
