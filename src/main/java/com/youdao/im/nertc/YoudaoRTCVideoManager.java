/*
 * Wraps a NERTC call component and NIM signalling behind one process-wide singleton. init fetches
 * the shared call instance and the login manager, then installs a push-config provider that builds
 * the offline notification for every incoming invitation. configNERtc must run after init: it sets
 * the app key, the call options, the ring URI and a token service. After that, most call-control
 * methods forward to the call instance and do nothing while it is still null. The HTTP queries go
 * through RTCCallManager with OkHttp callbacks, and most of them post their result to the UI
 * thread through CallExecutor.
 */
package com.youdao.im.nertc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.nertcvideocall.NERTCVideoCallWrapper;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.nertcvideocall.model.PushConfigProvider;
import com.netease.yunxin.nertc.nertcvideocall.model.TokenService;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptionsWrapper;
import com.youdao.aladdin.YoudaoAladdinManager;
import com.youdao.im.login.LoginManager;
import com.youdao.im.model.CallRecordBaseModel;
import com.youdao.im.model.CallRecordDataModel;
import com.youdao.im.model.UserInfoBaseModel;
import com.youdao.im.model.UserInfoModel;
import com.youdao.im.model.YDUserInfoBaseModel;
import com.youdao.im.model.YDUserInfoModel;
import com.youdao.im.nim.YoudaoIMManager;
import com.youdao.im.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络通话视频管理类
 */
public class YoudaoRTCVideoManager {
    /**
     * Stays null until init runs. Almost every forwarding method checks it and does nothing when
     * it is null; getState instead calls init to create it.
     */
    private NERTCVideoCall nertcVideoCall;
    private final static String TAG = "YoudaoRTCVideoManager";
    /**
     * Assigned in init together with nertcVideoCall. Code that passes a nertcVideoCall null check
     * can therefore read the account id from it.
     */
    private LoginManager loginManager;
    private int width = 640;
    private int height = 480;
    //默认来电铃音
    private Uri mRingUri;
    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * instance is created lazily and exactly once.
     */
    private static class YoudaoRTCVideoManagerHolder {
        private static YoudaoRTCVideoManager INSTANCE = new YoudaoRTCVideoManager();
    }

    public static YoudaoRTCVideoManager getInstance() {
        return YoudaoRTCVideoManagerHolder.INSTANCE;
    }

    /**
     * nertcVideoCall must be assigned before setSignallingPushConfig, because that method
     * registers the provider on it. The login manager is created only on the first call, so
     * calling init again keeps the first manager. The context given here is captured by the
     * provider for building payloads.
     */
    public void init(Context context) {
        YoudaoIMManager.init();
        nertcVideoCall = NERTCVideoCallWrapper.sharedInstance();
        if (loginManager == null) {
            loginManager = LoginManager.getInstance(context);
        }
        setSignallingPushConfig(context);
    }

    /**
     * 初始化
     *
     * @param context
     * @param width
     * @param height
     */
    public void init(Context context, final int width, final int height,final long time,final long duration) {
        // Runs the plain init first so that nertcVideoCall exists before it is handed to the
        // Aladdin configuration.
        init(context);
        //初始化阿拉丁配置
        YoudaoAladdinManager.getInstance().initAladdin(nertcVideoCall,width,height,time,duration);
    }

    private void setSignallingPushConfig(Context context) {
        // The call component invokes this provider once per outgoing invitation. Its result
        // becomes the offline push shown to the callee.
        PushConfigProvider pushConfigProvider = new PushConfigProvider() {
            @Override
            public SignallingPushConfig providePushConfig(InvitedInfo invitedInfo) {
                // These defaults survive only for channel types other than video and audio. For
                // example, with attachment "abc" and an unknown channel type, the title becomes
                // the "new call" text and the body keeps "abc：" followed by the first title,
                // because the body was built before the title was replaced.
                String callAccId = invitedInfo.attachment;
                ALog.d("setSignallingPushConfig","attachment "+callAccId);
                String title = "【网络通话】";
                String body = callAccId+"："+title;
                int channelType = invitedInfo.channelType;
                if (!TextUtils.isEmpty(invitedInfo.attachment)) {  //第三方场景使用
                    // Any attachment containing the substring "product" is parsed as JSON and its
                    // nickName is shown. If the key is missing or the JSON is invalid, the raw
                    // attachment is shown. For example, {"product":"p","nickName":"Tom"} gives
                    // "Tom".
                    if(invitedInfo.attachment.contains("product")){
                        try {
                            callAccId = new JSONObject(invitedInfo.attachment).optString("nickName", invitedInfo.attachment);
                        } catch (JSONException e) {
                            ALog.e("Youdao","buildIncomingCallingNotification JSONException"+e.getMessage());
                            callAccId = invitedInfo.attachment;
                        }
                    }else{
                        callAccId = invitedInfo.attachment;
                    }
                }
                // The channel type picks the wording. A video invitation whose caller name
                // resolves to "Tom" gets a body that starts with "Tom" followed by the video-call
                // invitation text.
                if (channelType == ChannelType.VIDEO.getValue()) { // 视频通话
                    title = "视频通话";
                    body = callAccId + "正在发起视频通话，快来接听吧~";
                } else if (channelType == ChannelType.AUDIO.getValue()) { // 音频通话
                    title = "音频通话";
                    body = callAccId + "正在发起音频通话，快来接听吧~";
                } else {
                    title = "您有新的来电";
                }
                // The same title and body are passed into customPayload, so the alert text inside
                // the custom payload matches the push text.
                SignallingPushConfig signallingPushConfig = new SignallingPushConfig(true,title,body, customPayload(context,invitedInfo.callType,title,body));
                return signallingPushConfig;
            }
        };
        nertcVideoCall.setPushConfigProvider(pushConfigProvider);
    }

    /**
     * 自定义推送
     * @param context
     * @param callType
     * @param title
     * @return
     */
    private Map<String, Object> customPayload(Context context,int callType,String title,String body) {
        // With no context there is no custom payload at all, and the push carries only the title
        // and body.
        if(context == null){
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        // 应用在后台时收到来电通知，点击后通过scheme跳转到通话界面
        String accid = LoginManager.getInstance(context).getAccountId();
        String schemeUrl = "ydwisdom://youdao.com/hardware/call?"
                + "accid=" + accid;
        //ios apns 通知样式
        JSONObject alertJson = null;
        // A single try block covers every put. If a JSONException is thrown part way through, the
        // keys added before it stay in the map, and the partial payload is still logged and
        // returned.
        try {
            alertJson = new JSONObject();
            alertJson.put("title", title);
            alertJson.put("body", body);

            // The "apsField" block carries the alert title and body, a bundled sound name, and
            // content-available set to "1".
            JSONObject apsJson = new JSONObject();
            apsJson.put("sound", "media_call_ring.caf");
            apsJson.put("content-available", "1"); // 开启静默推送
            apsJson.put("alert", alertJson);

            payload.put("apsField", apsJson);
            //huawei
            Intent huaweiIntent = new Intent(Intent.ACTION_VIEW);
            huaweiIntent.setData(Uri.parse(schemeUrl));
            huaweiIntent.putExtra("accid",accid);
            huaweiIntent.putExtra("callType",callType);
            huaweiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String intentUri = huaweiIntent.toUri(Intent.URI_INTENT_SCHEME);
            JSONObject action = new JSONObject();
            JSONObject hwJson = new JSONObject();
            action.putOpt("type",1).putOpt("intent",intentUri);
            hwJson.putOpt("click_action",action);
            hwJson.putOpt("visibility","PUBLIC");
            hwJson.putOpt("importance","NORMAL");//通知重要性
            hwJson.putOpt("sound","/res/raw/hardware_call_ring");
            hwJson.putOpt("default_sound",false);
            payload.put("hwField", hwJson);
            //vivo
            Map<String , Object> vivoJson = new HashMap<String, Object>();
            vivoJson.put("classification",1);
            vivoJson.put("notifyType",4);
            vivoJson.put("skipType",4);
            vivoJson.put("skipContent",schemeUrl);
            payload.put("vivoField", vivoJson);
            payload.put("notify_type", 3);
            // Uses the ring URI stored by configNERtc when there is one. Otherwise it falls back
            // to a raw resource packaged in the app.
            if(mRingUri != null){
                payload.put("sound_uri", mRingUri.toString());   //设置铃声的uri
            }else{
                payload.put("sound_uri", "android.resource://com.youdao.wisdom/raw/hardware_call_ring");
            }
            payload.put("notify_foreground", "1");

            // 厂商通道使用的通知渠道
            payload.put("channel_id", "high_system");
            payload.put("channel_name","服务提醒");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ALog.d("Youdao","payload : "+payload.toString());
        return payload;
    }

    /**
     * 拷贝NERTC配置到SD卡
     *
     * @param context
     * @return
     */
    public boolean copyNERTCConfig2SDCard(Context context) {
        // Reads the app key from manifest meta-data and passes it to FileUtils. The key may be
        // null when the package lookup fails.
        String appKey = getAppKey(context);
        boolean copyNertc = FileUtils.copyConfig2SD(context, appKey);
        return copyNertc;
    }

    /**
     * Looks up this package's own ApplicationInfo with GET_META_DATA and returns the
     * "com.netease.nim.appKey" entry. It returns null when the package cannot be found.
     */
    private String getAppKey(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            ALog.e("Youdao","appInfo is null");
            return null;
        }
        String appKey = appInfo.metaData.getString("com.netease.nim.appKey");
        return appKey;
    }

    public void configNERtc(Context context,Class clz,Class callClz,int resId, int smallIconId) {
        // Passing a null ring URI means customPayload falls back to the bundled ring resource.
        configNERtc(context,clz,callClz,resId,smallIconId,null);
    }

    /**
     * 初始化
     * @param context
     * @param clz 用户拨打拿到锁屏后打开的页面，也可以打开设置呼吸灯等等
     * @param callClz 该clz主要配置Manifest中android:launchMode="singleInstance"的特殊activity
     * @param resId
     * @param smallIconId
     */
    public void configNERtc(Context context,Class clz,Class callClz,int resId, int smallIconId,Uri ringUri) {
        // Returns silently if init has not run, so nothing is configured: no app key, no options
        // and no token service.
        if (nertcVideoCall == null) {
            return;
        }
        String appKey = getAppKey(context);
        // The ring URI is stored before the options are built, so the call options and later push
        // payloads use the same sound.
        this.mRingUri = ringUri;
        VideoCallOptionsWrapper videoCallOptionsWrapper = YoudaoAladdinManager.getInstance().initVideoCallOptionsWrapper(context,clz,callClz,resId, smallIconId, YoudaoIMManager.logPath,ringUri);
        nertcVideoCall.setupAppKey(context, appKey, videoCallOptionsWrapper);
        ALog.init(context, 0);
        // Whenever the component needs a token for an RTC uid, this fetches one through
        // RTCSafeTokenHelper. All three outcomes are passed unchanged to the component's callback.
        nertcVideoCall.setTokenService(new TokenService() {
            @Override
            public void getToken(long uid, RequestCallback<String> callback) {
                ALog.e(TAG,"token uid:"+uid);
                RTCSafeTokenHelper.getRTCToken(context, uid, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        callback.onSuccess(token);
                    }
                    @Override
                    public void onFailed(int code) {
                        ALog.e("Youdao","RTCSafeTokenHelper onFailed "+code);
                        callback.onFailed(code);
                    }
                    @Override
                    public void onException(Throwable exception) {
                        ALog.e("Youdao","RTCSafeTokenHelper onException "+exception.toString());
                        callback.onException(exception);
                    }
                });
            }
        });
    }

    /**
     * 增加拨打回调监听
     *
     * @param delegate
     */
    public void addCallDelegateCallbackListener(NERTCCallingDelegate delegate) {
        if (nertcVideoCall != null) {
            // The instance hash code is logged so that each add can be matched with its remove on
            // the same call object.
            ALog.d("Youdao","NERTCCallingDelegate addDelegate code "+nertcVideoCall.hashCode());
            nertcVideoCall.addDelegate(delegate);
        }
    }

    /**
     * 删除拨打回调监听
     *
     * @param delegate
     */
    public void removeCallDelegateCallbackListener(NERTCCallingDelegate delegate) {
        if (nertcVideoCall != null) {
            ALog.d("Youdao","NERTCCallingDelegate removeDelegate code:"+nertcVideoCall.hashCode());
            nertcVideoCall.removeDelegate(delegate);
        }
    }

    /**
     * 在视频和音频之间切换
     */
    public void switchCallType(ChannelType desTye, RequestCallback<Void> callback) {
        // A null callback means the switch is never requested, not just that no result is
        // reported.
        if (callback == null) {
            return;
        }
        if (nertcVideoCall != null) {
            nertcVideoCall.switchCallType(desTye, callback);
        }
    }


    /**
     * 转换摄像头
     */
    public void switchCamera() {
        if (nertcVideoCall != null) {
            nertcVideoCall.switchCamera();
        }
    }

    /**
     * 停止或者开启声音
     */
    public void muteLocalAudio(boolean isMute) {
        if (nertcVideoCall != null) {
            nertcVideoCall.muteLocalAudio(isMute);
        }
    }

    /**
     * 停止或者开启视频
     */
    public void enableLocalVideo(boolean enable) {
        if (nertcVideoCall != null) {
            nertcVideoCall.enableLocalVideo(enable);
        }
    }

    /**
     * 取消拨打
     */
    public void cancel(RequestCallback<Void> callback) {
        if (nertcVideoCall != null) {
            nertcVideoCall.cancel(callback);
        }
    }

    /**
     * 发起通话
     */
    public void call(String accId, ChannelType type, String notifyText, JoinChannelCallBack callback) {
        if (nertcVideoCall != null) {
            // Sends the callee's accId together with the logged-in account id as the caller's
            // identity.
            nertcVideoCall.call(accId, loginManager.getAccountId(), type, notifyText, callback);
        }
    }

    /**
     * 接听
     */
    public void accept(String channelId, String requestId, String selfAccId, JoinChannelCallBack callback) {
        if (nertcVideoCall != null) {
            // The invite's ids go into the builder. The account id passed as selfId comes
            // separately from the login manager, not from the selfAccId argument.
            InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(channelId, requestId, selfAccId);
            String selfId = loginManager.getAccountId();
            nertcVideoCall.accept(inviteParamBuilder, selfId, callback);
        }
    }


    /**
     * 拒绝
     */
    public void reject(String channelId, String requestId, String selfAccId, RequestCallback<Void> callback) {
        if (nertcVideoCall != null) {
            // Unlike accept, this passes only the builder and does not send a separate account id.
            InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(channelId, requestId, selfAccId);
            nertcVideoCall.reject(inviteParamBuilder, callback);
        }
    }

    /**
     * 挂断
     */
    public void hungUp(String channelId, RequestCallback<Void> callback) {
        if (nertcVideoCall != null) {
            nertcVideoCall.hangup(channelId, callback);
        }
    }

    /**
     * 设置超时
     *
     * @param timeOut 单位:毫秒
     */
    public void setTimeOut(long timeOut) {
        // The value is in milliseconds and goes straight to the component.
        if (nertcVideoCall != null) {
            nertcVideoCall.setTimeOut(timeOut);
        }
    }

    public void setupRemoteView(NERtcVideoView remoteView, String accId) {
        if (nertcVideoCall != null) {
            nertcVideoCall.setupRemoteView(remoteView, accId);
        }
    }

    public void setupLocalView(NERtcVideoView localView) {
        if (nertcVideoCall != null) {
            nertcVideoCall.setupLocalView(localView);
        }
    }

    public void startVideoPreview() {
        // Calls the NERtc singleton directly and does not check nertcVideoCall, so it does not
        // depend on init.
        NERtc.getInstance().startVideoPreview();
    }

    public void stopVideoPreview() {
        NERtc.getInstance().stopVideoPreview();
    }

    public void setAudioMute(boolean audioConfig, String accId) {
        if (nertcVideoCall != null) {
            nertcVideoCall.setAudioMute(audioConfig, accId);
        }
    }

    public void leave(RequestCallback<Void> callback) {
        if (nertcVideoCall != null) {
            nertcVideoCall.leave(callback);
        }
    }


    /**
     * 停止或者开启视频
     */
    public void muteLocalVideo(boolean isMute) {
        if (nertcVideoCall != null) {
            nertcVideoCall.muteLocalVideo(isMute);
        }
    }


    public int getState(Context context) {
        if (nertcVideoCall == null) {
            // Lazily runs init when getState is called first, so the state can be read before any
            // explicit init.
            this.init(context);
        }
        return nertcVideoCall.getCurrentState();
    }

    public void getUserInfo(String account, RequestCallback<NimUserInfo> callback) {
        // Checks the local NIM user cache first. A cached user is returned synchronously, before
        // this method returns.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo != null) {
            callback.onSuccess(userInfo);
        } else {
            List<String> accounts = new ArrayList<String>();
            accounts.add(account);
            // Otherwise it fetches the single account remotely. An empty or null result list is
            // reported as onFailed(444).
            NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            if (param != null && param.size() > 0) {
                                callback.onSuccess(param.get(0));
                            } else {
                                callback.onFailed(444);
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            callback.onFailed(code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            callback.onException(exception);
                        }
                    });
        }
    }

    /**
     * 获取未接来电数量
     * @param context
     * @param toYid
     * @param callback
     */
    public void getMissedCallNum(Context context, final String toYid, final RequestCallback<Integer> callback) {
        // Counts missed calls from toYid to the logged-in user's YId since the time returned by
        // RTCCallManager.getMissedCallTime.
        RTCCallManager.getMissRTCNum(context, LoginManager.getInstance(context).getYId(), toYid, RTCCallManager.getMissedCallTime(context),new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's body().string() reads and closes the body, so it is read only once
                // here.
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optInt returns 0 when "code" is missing, so a body without a code counts as
                    // success. For example, {"code":0,"data":{"count":3}} gives onSuccess(3),
                    // {"code":5} gives onFailed(5), and {"code":0} gives "data is null".
                    int code = jsonObject.optInt("code");
                    CallExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(code == 0){
                                JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                                if(dataJsonObj != null){
                                    // A data object with no "count" field reports 0.
                                    int missRTCNum = dataJsonObj.optInt("count");
                                    callback.onSuccess(missRTCNum);
                                }else{
                                    callback.onException(new Exception("data is null"));
                                }
                            }else{
                                callback.onFailed(code);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onException(e);
                }
            }
        });
    }

    public void getHDScreenshots(int screenshotsNum, int interval, NERtcTakeSnapshotCallback callback) {
        YoudaoAladdinManager.getInstance().getHDScreenshots(screenshotsNum , interval , callback);
    }

    public void getCallRecordList(final Context context, String toYid,int page ,int pageSize, final RequestCallback<CallRecordDataModel> callback){
        // Requests one page of call records between the logged-in user's YId and toYid. Gson
        // parses the result, and code 0 selects success on the UI thread.
        RTCCallManager.getCallRecordList(context, LoginManager.getInstance(context).getYId(), toYid, page, pageSize, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.e("Youdao","getCallRecordList onFailure"+e.toString());
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ALog.d("Youdao","getCallRecordList onResponse"+body);
                Gson gson = new Gson();
                final CallRecordBaseModel callRecordBaseModel = gson.fromJson(body,CallRecordBaseModel.class);
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callRecordBaseModel.getCode() == 0){
                            callback.onSuccess(callRecordBaseModel.getData());
                        }else{
                            callback.onFailed(callRecordBaseModel.getCode());
                        }
                    }
                });

            }
        });
    }

    public void deleteCallRecord(final Context context, JsonArray callRecordIds, final RequestCallback<Void> callback){
        // Sends the record ids as a JSON array. onSuccess receives null because the result type is
        // Void.
        RTCCallManager.deleteCallRecord(context, LoginManager.getInstance(context).getYId(), callRecordIds, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.e("Youdao","deleteCallRecord onFailure"+e.toString());
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ALog.d("Youdao","deleteCallRecord onResponse"+body);
                Gson gson = new Gson();
                CallRecordBaseModel callRecordBaseModel = gson.fromJson(body,CallRecordBaseModel.class);
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callRecordBaseModel.getCode() == 0){
                            callback.onSuccess(null);
                        }else{
                            callback.onFailed(callRecordBaseModel.getCode());
                        }
                    }
                });

            }
        });
    }

    /**
     * 设置扬声器听筒等
     * @param on
     */
    public void setSpeakerphoneOn(boolean on){
        // Goes straight to the NERtcEx singleton, so the routing can be changed without a prior
        // init.
        NERtcEx.getInstance().setSpeakerphoneOn(on);
    }

    /**
     * 获取扬声器状态
     * @return
     */
    public boolean isSpeakerphoneOn(){
        return NERtcEx.getInstance().isSpeakerphoneOn();
    }

    /**
     * 截图
     * @param callback
     */
    public void takeRemoteSnapshot(String remoteAccId,NERtcTakeSnapshotCallback callback){
        // Converts the account id to the RTC uid through ExtraHelpers, then captures the remote
        // user's main stream.
        long remoteUid = ExtraHelpers.getRtcUidFromAccId(remoteAccId);
        ALog.d("Youdao","uid :"+remoteUid);
        NERtcEx.getInstance().takeRemoteSnapshot(remoteUid , NERtcVideoStreamType.kNERtcVideoStreamTypeMain , callback);
    }

    public void getAccountIdByYid(final Context context,String token, String targetId , final RequestCallback<String> callback){
        // The raw response body is passed to onSuccess without parsing. Neither callback goes
        // through CallExecutor, so both run on the thread where OkHttp delivers them.
        RTCCallManager.getAccountIdByYid(context, token, targetId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ALog.d("Youdao","getAccountIdByYid onResponse"+body);
                callback.onSuccess(body);
            }
        });
    }

    public void getUserInfoByAccId(final Context context,String accId, final RequestCallback<YDUserInfoModel> callback){
        // The data field is returned without checking the response code, and on OkHttp's callback
        // thread.
        RTCCallManager.getUserInfoByAccId(context, accId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ALog.d("Youdao","getUserInfoByAccId onResponse"+body);
                Gson gson = new Gson();
                YDUserInfoBaseModel ydUserInfoBaseModel = gson.fromJson(body,YDUserInfoBaseModel.class);
                callback.onSuccess(ydUserInfoBaseModel.getData());
            }
        });
    }

    /**
     * 发送控制消息变更频道属性
     * @param channelId
     * @param toAccountId
     * @param message
     * @param callback
     */
    public void sendControl(String channelId, String toAccountId, String message,RequestCallback<Void> callback){
        // The callback is attached to the request returned by the signalling service.
        NIMClient.getService(SignallingService.class).sendControl(channelId, toAccountId, message).setCallback(callback);
    }

    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register){
        // true registers the observer and false unregisters it.
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(observer, register);
    }

    /**
     * 设置本地画面配置
     * @param width
     * @param height
     * @param front
     * @param frameRate
     */
    public void setLocalVideoConfig(int width, int height, boolean front, NERtcEncodeConfig.NERtcVideoFrameRate frameRate){
        NERtcVideoConfig videoConfig;
        // When the Aladdin manager supplies a config object, the fields below are written onto
        // that object. Otherwise a fresh default config is used.
        if(YoudaoAladdinManager.getInstance().getRTCVideoConfig() == null){
            videoConfig = new NERtcVideoConfig();
        }else{
            videoConfig = YoudaoAladdinManager.getInstance().getRTCVideoConfig();
        }
        videoConfig.frontCamera = front;//设置摄像头
        videoConfig.width = width;
        videoConfig.height = height;
        videoConfig.frameRate = frameRate; // 帧率
        NERtc.getInstance().setLocalVideoConfig(videoConfig);
    }

    public void getUserInfo(final Context context, final String accId, final String yId, final RequestCallback<UserInfoModel> callback){
        // Fetches profile data by accId and yId. Each outcome is posted to the UI thread.
        RTCCallManager.getUserInfo(context, accId,yId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CallExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(e);
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                ALog.d("Youdao","getUserInfo onResponse"+body);
                final Gson gson = new Gson();
                try {
                    // A Gson or parsing exception is caught below and reported as onException. A
                    // null model also goes to onException, and a nonzero code goes to onFailed.
                    final UserInfoBaseModel callRecordBaseModel = gson.fromJson(body,UserInfoBaseModel.class);
                    CallExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callRecordBaseModel != null && callRecordBaseModel.getCode() == 0){
                                callback.onSuccess(callRecordBaseModel.getData());
                            }else{
                                if(callRecordBaseModel == null){
                                    callback.onException(new Exception("UserInfoBaseModel gson exception"));
                                }else{
                                    callback.onFailed(callRecordBaseModel.getCode());
                                }
                            }
                        }
                    });
                }catch (Exception exception){
                    CallExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(exception);
                        }
                    });
                }

            }
        });
    }
}
