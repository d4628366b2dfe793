/*
 * Bridges the embedded web page to native features: each @JsBridgeInterface method returns a
 * BaseJsHandler for the page to invoke, and most handlers read the selected device from
 * DeviceUtils.INSTANCE.getCurrDatum() before opening a native page, answering through
 * mYdkManager.response, or both. Pushes to the page go through normalWebFragment.callHandler, as
 * in the word-card state updaters that onResume drives. Word-card actions that need Bluetooth
 * compare the connected device's number with the current serial. On a mismatch they load a request
 * code and a follow-up Runnable into the shared wordCardYDKRequest and launch a scan-and-connect
 * screen, so the real work runs after that screen returns.
 */
package com.youdao.wisdom.ydk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.cloud.drive.api.CloudDriveBridge;
import com.youdao.hardware.common.manager.ChildAccountManager;
import com.youdao.im.login.LoginManager;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.log.YdLog;
import com.youdao.luna.router.listener.YoudaoRequestCallback;
import com.youdao.luna.router.provider.ModuleAlaControlRouter;
import com.youdao.luna.router.provider.ModuleAlaHomeworkRouter;
import com.youdao.luna.router.provider.ModuleAlaIMRouter;
import com.youdao.luna.router.provider.ModuleAlaNotebookRouter;
import com.youdao.luna.router.provider.ModuleAlaReportRouter;
import com.youdao.luna.router.provider.ModuleAlaScheduleRouter;
import com.youdao.luna.router.provider.ModulePandaBook2ImageRouter;
import com.youdao.luna.router.provider.ModulePandaControlRouter;
import com.youdao.luna.router.provider.ModulePandaHomeworkRouter;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.normalweb.FrameWebViewActivity;
import com.youdao.normalweb.HomeWebFragment;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.normalweb.bean.ExtraInfo;
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;
import com.youdao.wisdom.AiAnswerActivity;
import com.youdao.wisdom.AuthorityManagementActivity;
import com.youdao.wisdom.LearningWebActivity;
import com.youdao.wisdom.MainActivity;
import com.youdao.wisdom.QueryTransHistoryActivity;
import com.youdao.wisdom.R;
import com.youdao.wisdom.WisdomWebActivity;
import com.youdao.wisdom.WordBookActivity;
import com.youdao.wisdom.WordCardPlusWebActivity;
import com.youdao.wisdom.WordCardWebActivity;
import com.youdao.wisdom.WordCollectBookActivity;
import com.youdao.wisdom.bean.HardwareDevice;
import com.youdao.wisdom.bean.WordCardYDKRequest;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger;
import com.youdao.wisdom.followread.FollowReadWebActivity;
import com.youdao.wisdom.helper.PageSwitchHelper;
import com.youdao.wisdom.helper.PointsReportHelper;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.DeviceInfo;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.StudyRecordsResult;
import com.youdao.wisdom.utils.CloudMusicTourLoginUtil;
import com.youdao.wisdom.utils.DeviceUtils;
import com.youdao.wisdom.web.YDKUtils;
import com.youdao.wisdom.wordcard.BatteryStorageBean;
import com.youdao.wisdom.wordcard.SyncDataInvoker;
import com.youdao.wisdom.wordcard.WordCardInvoker;
import com.youdao.wisdom.wordcard.YDLoadingUtils;
import com.youdao.wisdom.wordcard.bean.TaskInfoRequest;
import com.youdao.wisdom.ydpen.YDPenInfo;
import com.youdao.wisdom.ydpen.YDPenInstallControlActivity;
import com.youdao.wisdom.ydpen.YDPenRealTimeWordActivity;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.base.Preference;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.view.SimpleDialog;
import com.youdao.ydshare.snapshot.ShareItem;
import com.youdao.ydshare.snapshot.SnapshotShareActivity;
import com.youdao.ydshare.snapshot.SnapshotShareConfig;
import com.youdao.ydshare.snapshot.SnapshotShareWebviewLayout;
import com.torvora.wordcard.blelibrary.bean.TaskBookBean;
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback;
import com.torvora.wordcard.blelibrary.utills.YDException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import retrofit2.HttpException;

/**
 * Handlers read DeviceUtils.INSTANCE.getCurrDatum() each time they run rather than keeping a
 * device from construction time, so selecting another device changes what every later call acts
 * on. The mYdkManager used for replies and runOnUIThread/addDisposable come from the SimpleJsApi
 * base.
 */
public class MainHardwareYDK extends YDKUtils.SimpleJsApi {
    private static final String TAG = "MainHardwareYDK";
    /**
     * 错误码
     */
    private static final int APP_ERROR_CODE = -1;
    /**
     * 录音 饼图 连接蓝牙 请求码
     */
    private static final int REQUEST_CODE_4_BLE_SCAN_CONNECT = 1000;
    /**
     * 录音 点击按钮 连接蓝牙 请求码
     */
    private static final int REQUEST_CODE_4_BLE_SCAN_CONNECT_PLUS = 1001;
    /**
     * 录音 删除任务蓝牙请求码
     */
    private static final int REQUEST_CODE_4_BLE_SCAN_CONNECT_PLUS_DELETE_TASK = 1002;
    /**
     * Context for toasts, dialogs, routed pages and fragment transactions. Its launch Intent is
     * also the source of the points bundle that toPandaVideo and openWebViewWithPointsBundle copy
     * onto the pages they start.
     */
    private MainActivity mainActivity;
    /**
     * Receives every native-to-page push through callHandler and owns the loading and
     * network-error views that handlers switch when no device is selected or a request fails.
     */
    private HomeWebFragment normalWebFragment;
    /**
     * Host hooks: updateEquipmentData is asked for whenever a handler finds no current device, and
     * setWebViewHeight receives the height sent by the page.
     */
    private OnYDKOperateCallback callback;
    /**
     * A single holder shared by the three connect-then-act flows; each flow sets its own request
     * code, follow-up Runnable and started flag on it just before launching the scan-and-connect
     * intent through its launcher.
     */
    private WordCardYDKRequest wordCardYDKRequest;

    /**
     * Kept so a repeated deleteTask call can dismiss a confirmation still on screen before a new
     * one is built; both dialog buttons reset it to null.
     */
    private SimpleDialog deleteTaskCommitDialog;

    public MainHardwareYDK(MainActivity activity, LifecycleOwner lifecycleOwner, HomeWebFragment normalWVFragment,
                           WordCardYDKRequest request, OnYDKOperateCallback callback) {
        // Neither the callback nor the request object is checked for null; handlers and the
        // Bluetooth flows dereference them directly.
        super(lifecycleOwner);
        // baseYDKApi is declared further down the class; it is created here because request,
        // openDeeplink and getDeviceInfo return its handlers as soon as the bridge asks for them.
        this.baseYDKApi = new BaseYDKApi(lifecycleOwner);
        this.mainActivity = activity;
        this.normalWebFragment = normalWVFragment;
        this.wordCardYDKRequest = request;
        this.callback = callback;
    }

    public void onResume() {
        // Nothing is pushed unless a device is selected and its product equals the word-card
        // product name; every other device type is ignored on resume.
        DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
        if (currDatum != null && HardwareDevice.WORDCARD.getProductName().equals(currDatum.getDeviceProduct())) {
            boolean isConnect = false;
            // The serial decides which messenger applies: Plus units push link, battery and
            // storage, other units push only the link flag.
            if (HardwareDevice.WORDCARD.isWordCardPlus(currDatum.getDeviceSn())) {
                DeviceBean bleDevice = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                // Counts as connected only when the messenger's device number equals the current
                // serial, so a link to a different unit is reported as not linked; Objects.equals
                // tolerates a null device number.
                isConnect = bleDevice != null && Objects.equals(bleDevice.getDeviceNo(), currDatum.getDeviceSn());
                // The battery and storage bean is looked up with the computed link flag, and the
                // push below sends the bean's own isLink value rather than isConnect.
                BatteryStorageBean batteryStorage = WordCardInvoker.INSTANCE.getBatteryStorageBean(currDatum.getDeviceSn(), isConnect);
                // Pushes are skipped until the fragment's web view exists, so a resume that comes
                // before it is created sends nothing to the page.
                if (normalWebFragment.isWebFragmentViewCreated()) {
                    updateWordCardPlusBleState(batteryStorage.isLink(), batteryStorage.getBattery(),
                            batteryStorage.getStorageUsed(), batteryStorage.getStorageAll(), batteryStorage.getUpdateTime());
                }
            } else {
                DeviceBean bleDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                // Sync status is queried only when this exact unit is linked; its return value is
                // not forwarded from here.
                if (bleDevice != null && Objects.equals(bleDevice.getDeviceNo(), currDatum.getDeviceSn())) {
                    WisdomWordCardMessenger.INSTANCE.getSyncDataStatus(currDatum.getDeviceSn());
                    isConnect = true;
                }
                if (normalWebFragment.isWebFragmentViewCreated()) {
                    updateWordCardBleState(isConnect);
                }
            }
        }
    }

    /**
     * 录音笔 饼图 连接蓝牙 状态的广播、手动调用接口
     */
    public void updateWordCardBleState(boolean isLink) {
        // Wraps data {isLink} in the ok envelope from makeOkJsonObject and sends it as
        // notifyCardWordBleState with no reply callback; for example isLink false yields data
        // {"isLink":false}.
        JsonObject goodObject = JsonUtils.makeOkJsonObject();
        JsonObject dataObject = new JsonObject();
        JsonPrimitive isLinkJson = new JsonPrimitive(isLink);
        dataObject.add("isLink", isLinkJson);
        goodObject.add("data", dataObject);
        normalWebFragment.callHandler("notifyCardWordBleState", goodObject, null);
    }

    /**
     * 录音笔 点击按钮 连接蓝牙 状态的广播、手动调用接口
     */
    public void updateWordCardPlusBleState(boolean isLink, String battery, float storageUsed, float storageAll, long updateTime) {
        // Same envelope as the plain card plus the battery text under electricity, storage figures
        // as floats and updateTime as a long; values are sent unchanged, so units are whatever the
        // bean holds.
        JsonObject goodObject = JsonUtils.makeOkJsonObject();
        JsonObject dataObject = new JsonObject();
        JsonPrimitive isLinkJson = new JsonPrimitive(isLink);
        dataObject.add("isLink", isLinkJson);
        dataObject.add("electricity", new JsonPrimitive(battery));
        dataObject.add("storageUsed", new JsonPrimitive(storageUsed));
        dataObject.add("storageAll", new JsonPrimitive(storageAll));
        dataObject.add("updateTime", new JsonPrimitive(updateTime));
        goodObject.add("data", dataObject);
        normalWebFragment.callHandler("notifyCardWordPlusBleState", goodObject, null);
    }

    /**
     * 录音笔 饼图 数据同步状态的广播、主动调用接口
     */
    public void updateWordCardSyncState(boolean isSync) {
        // Called by the scan-and-connect follow-ups with the inverse of the disconnected check, so
        // the page sees isSync true right after a successful link and false when linking did not
        // succeed.
        YLog.d(TAG, "notifyCardWordSyncState : " + isSync);
        JsonObject goodObject = JsonUtils.makeOkJsonObject();
        JsonObject dataObject = new JsonObject();
        JsonPrimitive isLinkJson = new JsonPrimitive(isSync);
        dataObject.add("isSync", isLinkJson);
        goodObject.add("data", dataObject);
        normalWebFragment.callHandler("notifyCardWordSyncState", goodObject, null);
    }

    /**
     * 打开作答界面
     */
    @JsBridgeInterface
    public BaseJsHandler subjectAnswerClick() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "subjectAnswerClick");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_pencontrol_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                // Opens the answer page only when a device with a non-empty child yid is selected;
                // otherwise the call does nothing and no reply is sent.
                if (currDatum != null && !TextUtils.isEmpty(currDatum.getYid())) {
                    AiAnswerActivity.goAiAnswerActivity(mainActivity, currDatum.getYid());
                }
            }
        };
    }

    /**
     * 权限管理
     */
    @JsBridgeInterface
    public BaseJsHandler openAuthorManage() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "openAuthorManage");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_pencontrol_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                // Needs a selected device with a non-empty hid; the extra argument is passed as an
                // empty string. No reply is sent in either case.
                if (currDatum != null && !TextUtils.isEmpty(currDatum.getHid())) {
                    AuthorityManagementActivity.Companion.goAuthorityManagementActivity(mainActivity, currDatum.getHid(), "");
                }
            }
        };
    }

    /**
     * 实时展示页面
     */
    @JsBridgeInterface
    public BaseJsHandler realTimeDisplay() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "realTimeDisplay");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_display_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                // Requires the device's wordbook URL; the pen info wraps a DeviceInfo parsed from
                // the same datum, and the page gets no reply.
                if (currDatum != null && currDatum.getUrls() != null && currDatum.getUrls().getWordbook() != null) {
                    YDPenInfo penInfo = new YDPenInfo(DeviceInfo.parseFromDatum(currDatum));
                    YDPenRealTimeWordActivity.goYDPenRealTimeWordActivity(mainActivity, penInfo, currDatum.getUrls().getWordbook(), "");
                }
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler openMusicDetail() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "openMusicDetail");
                // Both parameters are read before the hop to the UI thread; a missing url defaults
                // to empty and is rejected below with a toast, a missing isBind defaults to false.
                final String url = YDKMsgUtils.optString(message, "url", "");
                boolean isBind = YDKMsgUtils.optBoolean(message, "isBind", false);
                // Everything after this touches views or starts activities, so it is posted to the
                // UI thread.
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.show(mainActivity, "参数有误，请检查");
                            return;
                        }
                        DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                        // No device selected: ask the host to reload devices, swap the page for
                        // the network error view, then answer the call with an error.
                        if (currDatum == null) {
                            callback.updateEquipmentData();
                            normalWebFragment.hideLoading();
                            normalWebFragment.showNetworkError(APP_ERROR_CODE);
                            mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                            return;
                        }
                        // The datum is serialized with the shared Gson instance so the next page
                        // receives the device as JSON text.
                        final String dataJson = GsonInstance.INSTANCE.getGson().toJson(currDatum);
                        // A bound request goes straight to supervision and resets the tour-login
                        // state for this child and serial to false. An unbound request goes to
                        // supervision only when a tour login exists for that pair; otherwise it
                        // opens the account-bind page with both flags false.
                        if (isBind) {
                            PageSwitchHelper.INSTANCE.goMusicSupervisionActivity(mainActivity, dataJson, url);
                            CloudMusicTourLoginUtil.INSTANCE.resetTourLoginState(currDatum.getYid(), currDatum.getDeviceSn(), false);
                        } else {
                            boolean isTourLogin = CloudMusicTourLoginUtil.INSTANCE.isLogin(currDatum.getYid(), currDatum.getDeviceSn());
                            if (isTourLogin) {
                                PageSwitchHelper.INSTANCE.goMusicSupervisionActivity(mainActivity, dataJson, url);
                            } else {
                                // 跳转到云音频账号绑定页面
                                PageSwitchHelper.INSTANCE.goYunAudioAccountBindActivity(mainActivity, dataJson , url, false, false);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * 我的云盘
     */
    @JsBridgeInterface
    public BaseJsHandler openYDCloud() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceListResult.Datum datum = DeviceUtils.INSTANCE.getCurrDatum();
                        boolean isSubscript;
                        DeviceListResult.Urls urls;
                        // isSubscript is true only when the device has URLs and a non-empty
                        // subscribe URL; no device or no URLs both fall through to false, and the
                        // drive still opens.
                        if (datum != null && ((urls = datum.getUrls()) != null)) {
                            isSubscript = !TextUtils.isEmpty(urls.getYunpanSubscribe());
                        } else {
                            isSubscript = false;
                        }
                        CloudDriveBridge.INSTANCE.start(isSubscript);
                    }
                });
            }
        };
    }

    /**
     * 查历史页面
     */
    @JsBridgeInterface
    public BaseJsHandler onQueryTransClick() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "onQueryTransClick");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_learn_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                // Same wordbook-URL gate as realTimeDisplay; hid, child yid and the wordbook URL
                // are forwarded to the history page.
                if (currDatum != null && currDatum.getUrls() != null && currDatum.getUrls().getWordbook() != null) {
                    YLog.d("XXX", "");
                    QueryTransHistoryActivity.goQueryTransHistoryActivity(mainActivity, currDatum.getHid()
                            , currDatum.getYid(), currDatum.getUrls().getWordbook());
                }
            }
        };
    }

    /**
     * 跟读页面
     */
    @JsBridgeInterface
    public BaseJsHandler openFollowStudy() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "openFollowStudy");
                // The no-device branch matches the other handlers: reload request, error view,
                // error reply; with a device present the call gets no reply.
                if (DeviceUtils.INSTANCE.getCurrDatum() == null) {
                    callback.updateEquipmentData();
                    normalWebFragment.hideLoading();
                    normalWebFragment.showNetworkError(APP_ERROR_CODE);
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                    return;
                }
                // Both URLs default to empty strings when absent; the empty third argument and the
                // false flag are passed as they are.
                String traditionUrl = YDKMsgUtils.optString(message, "url", "");
                String webUrl = YDKMsgUtils.optString(message, "historyUrl", "");
                FollowReadWebActivity.startActivity(mainActivity, traditionUrl, "", webUrl, false);
            }
        };
    }

    /**
     * 作业本页面
     */
    @JsBridgeInterface
    public BaseJsHandler onWorkBookClick() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "onWorkBookClick");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_learn_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                if (currDatum != null && currDatum.getUrls() != null && currDatum.getUrls().getWordbook() != null) {
                    YLog.d("XXX", "");
                    // Records a page-specific action on top of the shared learn-click stat before
                    // opening the book.
                    AppContext.doActionStatistics(null, "home_page_penbook_click");
                    WordBookActivity.goWordBookActivity(mainActivity, currDatum.getYid(), currDatum.getUrls().getWordbook());
                }
            }
        };
    }

    /**
     * 小众收藏
     */
    @JsBridgeInterface
    public BaseJsHandler minorityCollect() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "onWorkBookClick");
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_learn_click"));
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                if (currDatum != null && currDatum.getUrls() != null && currDatum.getUrls().getWordbook() != null) {
                    YLog.d("XXX", "");
                    // Same gate and arguments as onWorkBookClick but opens the collection book and
                    // records its own action name.
                    AppContext.doActionStatistics(null, "home_page_pen_collectbook_click");
                    WordCollectBookActivity.goWordCollectBookActivity(mainActivity, currDatum.getYid(), currDatum.getUrls().getWordbook());
                }
            }
        };
    }

    /**
     * 监护首页
     */
    @JsBridgeInterface
    public BaseJsHandler openAladdinMonitor() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "onAladdinClick");
                // ARouter resolves the provider registered at /alaim/basic and the result is cast
                // to ModuleAlaIMRouter. Product and child yid come from the helpers below and are
                // null when no device is selected.
                ModuleAlaIMRouter alaImOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
                alaImOpen.openMonitor(mainActivity, getDeviceProduct(), getChildYid());
            }
        };
    }

    /**
     * 默认Api
     */
    private BaseYDKApi baseYDKApi;

    /**
     * The three delegating handlers return the BaseYDKApi handler itself, so their behaviour lives
     * entirely in that class.
     */
    @JsBridgeInterface
    public BaseJsHandler request() {
        YdLog.INSTANCE.d(TAG, "request");
        return baseYDKApi.request();
    }

    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink();
    }

    /**
     * 作业
     */
    @JsBridgeInterface
    public BaseJsHandler toPandaWork() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                YdLog.INSTANCE.d(TAG, "toPandaWork");
                String childYid = getChildYid();
                // Without a child yid the call ends silently: no toast and no reply.
                if (TextUtils.isEmpty(childYid)) {
                    return;
                }

                ModulePandaHomeworkRouter openHomework = (ModulePandaHomeworkRouter) ARouter.getInstance().build("/pandahomework/basic").navigation();
                openHomework.openHomeworkPage(mainActivity, childYid);

            }
        };
    }

    /**
     * 作业检查
     */
    @JsBridgeInterface
    public BaseJsHandler toPandaWorkCheck() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "toPandaWorkCheck");
                String childYid = getChildYid();
                if (TextUtils.isEmpty(childYid)) {
                    return;
                }
                ModuleAlaHomeworkRouter openHomework = null;
                // Same route and call as toAladdinWork, with the added empty-yid guard above.
                openHomework = (ModuleAlaHomeworkRouter) ARouter.getInstance().build("/alahomework/basic").navigation();
                openHomework.openHomeworkListPage(mainActivity, childYid);
            }
        };
    }

    /**
     * 控制台
     */
    @JsBridgeInterface
    public BaseJsHandler toPandaControl() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                YdLog.INSTANCE.d(TAG, "toPandaControl");
                String hid = getDeviceHid();
                String childYid = getChildYid();

                // Both hid and child yid are required. The control URL is read from the default
                // Preference store under ques_resolution_control_url and passed without checking.
                if (TextUtils.isEmpty(hid) || TextUtils.isEmpty(childYid)) {
                    ToastUtils.show(mainActivity, "没有获取的设备");
                    return;
                }
                ModulePandaControlRouter openControl;
                openControl = (ModulePandaControlRouter) ARouter.getInstance().build("/pandacontrol/basic").navigation();
                openControl.openControlPage(mainActivity, hid, childYid, Preference.INSTANCE.defaultMMKV().decodeString("ques_resolution_control_url"));
            }
        };
    }

    /**
     * 通话页面
     */
    @JsBridgeInterface
    public BaseJsHandler toPandaVideo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                // Login is checked first. The call-record page is built as an Intent rather than
                // opened directly, so the points bundle can be attached before starting it.
                boolean isLogin = LoginManager.getInstance(mainActivity).isLogin();
                YdLog.INSTANCE.d(TAG, "toPandaVideo login status:" + isLogin);
                if (!isLogin) {
                    ToastUtils.show(mainActivity, "通话登录失败");
                    return;
                }
                String childYid = getChildYid();
                String childNickname = getChildNickname();
                String deviceProduct = getDeviceProduct();
                YdLog.INSTANCE.d(TAG, "toPandaVideo acc:" + childYid + ",name:" + childNickname + ",pro:" + deviceProduct);

                ModuleAlaIMRouter imOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
                Intent intent = imOpen.getCallRecordPageIntent(mainActivity, childYid, childNickname, null, deviceProduct);

                // When MainActivity was launched with a points bundle, it is copied onto the new
                // intent; PointsReportHelper.goActivity starts the intent in both cases.
                if (PointsReportHelper.isIntentWithPointsBundle(mainActivity.getIntent())) {
                    intent = PointsReportHelper.transportPointsBundle(mainActivity.getIntent(), intent);
                }

                PointsReportHelper.goActivity(intent, mainActivity);
            }
        };
    }

    /**
     * 留言
     */
    @JsBridgeInterface
    public BaseJsHandler toPandaMessage() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String childYid = getChildYid();
                String childNickname = getChildNickname();
                String deviceProduct = getDeviceProduct();
                YdLog.INSTANCE.d(TAG, "toPandaMessage child: " + childYid);

                // Child yid, nickname and product were read before the login check and may each be
                // null; they reach openChatPage as they are.
                boolean isLogin = LoginManager.getInstance(mainActivity).isLogin();
                if (!isLogin) {
                    ToastUtils.show(mainActivity, "留言登录失败");
                    return;
                }
                ModuleAlaIMRouter imOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
                imOpen.openChatPage(mainActivity, childYid, childNickname, deviceProduct, null);
            }
        };
    }

    /**
     * 获取设备信息
     */
    @JsBridgeInterface
    public BaseJsHandler getDeviceInfo() {
        YdLog.INSTANCE.d(TAG, "getDeviceInfo");
        return baseYDKApi.getDeviceInfo();
    }

    @JsBridgeInterface
    public BaseJsHandler openCardWordWebView() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String url = YDKMsgUtils.optString(jsMessage, "url", "");
                // In test builds a t parameter holding the current time in milliseconds is added
                // to the URL.
                if (AppContext.agent().isTest()) {
                    // 测试环境追加时间戳参数，插在 # 之前
                    int index = url.indexOf("#");
                    // indexOf finds the first '#', and everything from it on is treated as the
                    // fragment. The builder gets only the part before it and the fragment is
                    // re-appended after the parameter; for page#/list the builder sees page, and
                    // #/list is glued back after the result.
                    if (index != -1) {
                        String first = url.substring(0, index);
                        String second = url.substring(index);
                        url = new YDUrl.Builder(first)
                                .addParam("t", String.valueOf(System.currentTimeMillis()))
                                .build().toUrlString(false);
                        url += second;
                    } else {
                        url = new YDUrl.Builder(url).addParam("t", String.valueOf(System.currentTimeMillis()))
                                .build().toUrlString(false);
                    }
                }
                // Started from AppContext's current activity context rather than mainActivity,
                // hosting the word-card page in a FrameWebViewActivity subclass; the call gets no
                // reply.
                FrameWebViewActivity.startActivity(AppContext.extension().getActivityContext(), WordCardWebActivity.class, url);

            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler openCardWordPlusWebView() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String url = YDKMsgUtils.optString(jsMessage, "url", "");
                // autoRefresh defaults to false and becomes the reload flag of the Plus page.
                boolean isReload = YDKMsgUtils.optBoolean(jsMessage, "autoRefresh", false);
                // Same test-build timestamp handling as openCardWordWebView, including the split
                // at the first '#'.
                if (AppContext.agent().isTest()) {
                    // 测试环境追加时间戳参数，插在 # 之前
                    int index = url.indexOf("#");
                    if (index != -1) {
                        String first = url.substring(0, index);
                        String second = url.substring(index);
                        url = new YDUrl.Builder(first)
                                .addParam("t", String.valueOf(System.currentTimeMillis()))
                                .build().toUrlString(false);
                        url += second;
                    } else {
                        url = new YDUrl.Builder(url).addParam("t", String.valueOf(System.currentTimeMillis()))
                                .build().toUrlString(false);
                    }
                }
                NormalWebViewActivity.startActivity(AppContext.extension().getActivityContext(), WordCardPlusWebActivity.class, url, "", isReload);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getCardWordBleState() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                DeviceBean wisdomConnectedDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                // Linked only when the connected device number equals the current serial;
                // Objects.equals tolerates a null device number.
                boolean isConnected = wisdomConnectedDevice != null && Objects.equals(wisdomConnectedDevice.getDeviceNo(), DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn());
                JsonObject goodObject = JsonUtils.makeOkJsonObject();
                JsonObject dataObject = new JsonObject();
                JsonPrimitive isLinkJson = new JsonPrimitive(isConnected);
                dataObject.add("isLink", isLinkJson);
                goodObject.add("data", dataObject);
                mYdkManager.response(jsMessage, goodObject);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getCardWordPlusBleState() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                // The serial is read once, and the link, battery and storage are all resolved for
                // that serial.
                String sn = DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn();
                // ——————获取连接状态————————
                DeviceBean wisdomConnectedDevice = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                boolean isConnected = wisdomConnectedDevice != null && Objects.equals(wisdomConnectedDevice.getDeviceNo(), sn);
                // ——————获取电量信息————————
                BatteryStorageBean batteryStorage = WordCardInvoker.INSTANCE.getBatteryStorageBean(sn, isConnected);
                // ——————返回数据——————
                JsonObject goodObject = JsonUtils.makeOkJsonObject();
                JsonObject dataObject = new JsonObject();
                JsonPrimitive isLinkJson = new JsonPrimitive(isConnected);
                JsonPrimitive batteryJson = new JsonPrimitive(batteryStorage.getBattery());
                JsonPrimitive used = new JsonPrimitive(batteryStorage.getStorageUsed());
                JsonPrimitive all = new JsonPrimitive(batteryStorage.getStorageAll());
                JsonPrimitive time = new JsonPrimitive(batteryStorage.getUpdateTime());
                dataObject.add("isLink", isLinkJson);
                // electricity carries the battery value as the bean's string; storage figures and
                // updateTime are sent as numbers.
                dataObject.add("electricity", batteryJson);
                dataObject.add("storageUsed", used);
                dataObject.add("storageAll", all);
                dataObject.add("updateTime", time);
                goodObject.add("data", dataObject);
                mYdkManager.response(jsMessage, goodObject);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getCardWordSyncState() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                YLog.d(TAG, "getCardWordSyncState");
                DeviceListResult.Datum device = DeviceUtils.INSTANCE.getCurrDatum();
                // With no device the handler logs and returns, and no response is sent in this
                // case.
                if (device == null) {
                    YLog.d(TAG, "getCardWordSyncState current datum is null");
                    return;
                }
                boolean isSyncing = WisdomWordCardMessenger.INSTANCE.getSyncDataStatus(device.getDeviceSn());
                JsonObject goodObject = JsonUtils.makeOkJsonObject();
                JsonObject dataObject = new JsonObject();
                JsonPrimitive isLinkJson = new JsonPrimitive(isSyncing);
                dataObject.add("isSync", isLinkJson);
                goodObject.add("data", dataObject);
                mYdkManager.response(jsMessage, goodObject);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getCardWordCurrentTaskInfo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                // getTaskInfo4Java's result is awaited with get() inside an Observable that runs
                // on Schedulers.io(), so the wait happens off the UI thread and the reply is
                // delivered on the main thread.
                Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            List<TaskBookBean> taskInfo = (List) WisdomWordCardMessenger.INSTANCE.getTaskInfo4Java(
                                    AppContext.user().getYid(), DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn()).get();
                            // A null list is turned into an error so the error consumer answers
                            // the page instead of the stream emitting nothing.
                            if (taskInfo != null) {
                                String json = GsonInstance.INSTANCE.getGson().toJson(taskInfo);
                                emitter.onNext(json);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new NullPointerException());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                });

                addDisposable(observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String taskList) throws Exception {
                                JsonObject goodObject = JsonUtils.makeOkJsonObject();
                                // The emitted text is the Gson form of the task list; parsing it
                                // back embeds it as a JSON array under data rather than as a
                                // quoted string.
                                JsonElement element = JsonParser.parseString(taskList);
                                goodObject.add("data", element);
                                mYdkManager.response(jsMessage, goodObject);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                JsonObject object;
                                // A YDException is answered with its own code and errMsg and no ok
                                // envelope; any other throwable gets the generic error object.
                                if (e instanceof YDException) {
                                    object = new JsonObject();
                                    YDException ydException = (YDException) e;
                                    object.addProperty("code", ydException.getErrorCode());
                                    object.addProperty("errMsg", ydException.getErrorMsg());
                                } else {
                                    // unknown error occurs
                                    object = JsonUtils.makeErrorJsonObject();
                                }
                                mYdkManager.response(jsMessage, object);
                            }
                        }));
            }
        };
    }

    /**
     * 删除
     */
    @JsBridgeInterface
    public BaseJsHandler deleteTask() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network is checked before the user is asked to confirm; with no network
                        // only a toast is shown and the page gets no reply.
                        if (!NetworkUtils.isNetworkAvailable(mainActivity)) {
                            ToastUtils.show(mainActivity, R.string.bpNo_network_toast);
                            return;
                        }
                        // The YDKManager and message are passed along so the reply can be sent
                        // after the dialog confirms and the delete finishes.
                        showDeleteCommitDialog(mYdkManager, jsMessage);
                    }
                });
            }
        };
    }

    /**
     * 跳转至截图Pandabook
     */

    @JsBridgeInterface
    public BaseJsHandler toPandaBookScreen() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // ChildAccountManager is set to the current child yid, or to null with no
                        // device, before the route is opened.
                        ChildAccountManager.INSTANCE.setChildId(
                                DeviceUtils.INSTANCE.getCurrDatum() == null ? null : DeviceUtils.INSTANCE.getCurrDatum().getYid());
                        ModulePandaBook2ImageRouter pandaBook2ImageRouter = (ModulePandaBook2ImageRouter) ARouter.getInstance().build("/pandabook2image/basic").navigation();
                        pandaBook2ImageRouter.openBook2ImagePage(AppContext.extension().getActivityContext());
                    }
                });
            }
        };
    }

    /**
     * 笔应用管理
     */
    @JsBridgeInterface
    public BaseJsHandler onPenAppManageClick() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Opens only with a selected device; the logged-in user's yid and the device
                // serial are passed to the install-control page.
                if (DeviceUtils.INSTANCE.getCurrDatum() != null) {
                    YDPenInstallControlActivity.Companion.startActivity(AppContext.extension().getActivityContext(), AppContext.user().getYid(), DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn());
                }
            }
        };
    }

    /**
     * Runs after the user confirms. yid and serial are read now, so a deferred delete still
     * targets the device that was current at confirm time; a null current device would throw here.
     */
    private void deleteTaskInternal(YDKManager mYdkManager, Message jsMessage) {
        String yid = AppContext.user().getYid();
        String sn = DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn();
        // Not linked to the Plus unit: store the delete request code and a follow-up on
        // wordCardYDKRequest, launch the scan-and-connect intent and return; otherwise delete at
        // once.
        if (isCurrWordCardPlusBleDisconnected()) {
            Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(mainActivity, yid,
                    AppContext.user().getUserName(), sn, "", true, false);
            wordCardYDKRequest.setRequestCode(REQUEST_CODE_4_BLE_SCAN_CONNECT_PLUS_DELETE_TASK).setRunnable(new Runnable() {
                @Override
                public void run() {
                    // The follow-up pushes the link result as sync state and stops when
                    // disconnected, so the page's delete request then gets no reply.
                    boolean isDisconnected = isCurrWordCardBleDisconnected();
                    updateWordCardSyncState(!isDisconnected);
                    if (isDisconnected) {
                        return;
                    }
                    deleteTaskReal(mYdkManager, jsMessage, yid, sn);
                }
            }).setStart(true);
            PermissionInjectDelegateWrapper.launch(wordCardYDKRequest.getLauncher(), intent);
            return;
        }
        deleteTaskReal(mYdkManager, jsMessage, yid, sn);
    }

    private void showDeleteCommitDialog(YDKManager mYdkManager, Message jsMessage) {
        // A confirmation still on screen is dismissed first so only one is shown and the field
        // always points at the visible dialog.
        if (deleteTaskCommitDialog != null && deleteTaskCommitDialog.isShowing()) {
            deleteTaskCommitDialog.dismiss();
        }
        deleteTaskCommitDialog = new SimpleDialog.Builder(mainActivity).setContentView(R.layout.dialog_wordcard_task_delete_commit)
                .style(R.style.SimpleDialog)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initViews(SimpleDialog dialog) {

                    }

                    @Override
                    public void initData(SimpleDialog dialog) {

                    }

                    @Override
                    public void initListeners(SimpleDialog dialog) {
                        dialog.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete starts before the dialog closes; clearing the field lets
                                // the next call build a fresh dialog. Cancel below only dismisses
                                // and sends no reply to the page.
                                deleteTaskInternal(mYdkManager, jsMessage);
                                deleteTaskCommitDialog.dismiss();
                                deleteTaskCommitDialog = null;
                            }
                        });
                        dialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteTaskCommitDialog.dismiss();
                                deleteTaskCommitDialog = null;
                            }
                        });
                    }
                }).windowWidth(Integer.MIN_VALUE).setPreContentSize(true).setGravity(Gravity.CENTER).build();
        deleteTaskCommitDialog.show();
    }

    private void deleteTaskReal(YDKManager mYdkManager, Message jsMessage, String yid, String sn) {
        // bookId, taskId and taskType are all required, and 0 or empty, which are also the
        // defaults when absent, gets an error reply before any device call. For example {bookId:5,
        // taskId:0} is rejected, while {bookId:5, taskId:7, taskType:"a"} proceeds.
        int bookId = YDKMsgUtils.optInt(jsMessage, "bookId", 0);
        int taskId = YDKMsgUtils.optInt(jsMessage, "taskId", 0);
        String taskType = YDKMsgUtils.optString(jsMessage, "taskType", "");
        if (TextUtils.isEmpty(taskType) || bookId == 0 || taskId == 0) {
            mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
            return;
        }
        TaskInfoRequest request = new TaskInfoRequest();
        request.setBookId(bookId);
        request.setTaskId(taskId);
        request.setTaskType(taskType);
        // Loading is shown before the asynchronous delete and hidden first in the callback,
        // whatever the result.
        YDLoadingUtils.YDLoading ydLoading = YDLoadingUtils.INSTANCE.getYDLoading(mainActivity);
        ydLoading.showDefaultLoading();
        // The Kotlin-style callback receives a Boolean and must return Unit.INSTANCE; true answers
        // ok and false answers error.
        WordCardInvoker.INSTANCE.deleteTaskInfo(new DisposableManager(mainActivity), yid, sn, request, result -> {
            ydLoading.hideDefaultLoading();
            if (result) {
                mYdkManager.response(jsMessage, JsonUtils.makeOkJsonObject());
            } else {
                mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 手动同步数据（Plus）
     */
    @JsBridgeInterface
    public BaseJsHandler syncCardWordPlusData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        String yid = AppContext.user().getYid();
                        // Same deferral as deleteTaskInternal but with the Plus sync request code;
                        // a null current device would throw when the serial is read.
                        if (isCurrWordCardPlusBleDisconnected()) {
                            Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(mainActivity, yid,
                                    AppContext.user().getUserName(), DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn(),
                                    "", true, false);
                            wordCardYDKRequest.setRequestCode(REQUEST_CODE_4_BLE_SCAN_CONNECT_PLUS).setRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The follow-up pushes the link result as sync state and
                                    // proceeds only when linked.
                                    boolean isDisconnected = isCurrWordCardBleDisconnected();
                                    updateWordCardSyncState(!isDisconnected);
                                    if (isDisconnected) {
                                        return;
                                    }
                                    syncCardWordPlusDataReal(yid, jsMessage, true);
                                }
                            }).setStart(true);
                            PermissionInjectDelegateWrapper.launch(wordCardYDKRequest.getLauncher(), intent);
                            return;
                        }
                        syncCardWordPlusDataReal(yid, jsMessage, false);
                    }

                    private void syncCardWordPlusDataReal(String yid, Message jsMessage, boolean isFromRequest) {
                        // data must be a JSON array of TaskInfoRequest objects. The TypeToken
                        // keeps the generic list type for Gson, and a missing data param leaves
                        // the string null, which Gson turns into a null list.
                        String data = YDKMsgUtils.optString(jsMessage, "data", null);
                        ArrayList<TaskInfoRequest> requestList = GsonInstance.INSTANCE.getGson().fromJson(data, new TypeToken<ArrayList<TaskInfoRequest>>() {
                        }.getType());
                        // The invoker is built for the current serial with the parsed list; its
                        // success callback is empty here.
                        new SyncDataInvoker() {

                            @Override
                            public void onSyncCallback(boolean success) {
                            }

                            @Override
                            public void onSyncProgressFinished() {
                                // When progress finishes the page is told to reload through
                                // notifyRefreshCurrData; this flow does not answer the original
                                // message.
                                normalWebFragment.callHandler("notifyRefreshCurrData", JsonUtils.makeOkJsonObject(), null);
                            }
                        }.setSynData(DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn(), requestList, false).request();
                    }
                });
            }
        };
    }

    /**
     * 手动同步数据
     */
    @JsBridgeInterface
    public BaseJsHandler syncCardWordData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        String yid = AppContext.user().getYid();
                        // Not linked to the plain word-card unit: defer through wordCardYDKRequest
                        // with the plain sync request code and launch its scan-and-connect intent.
                        if (isCurrWordCardBleDisconnected()) {
                            Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(mainActivity, yid,
                                    AppContext.user().getUserName(), DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn(),
                                    "", true, false);
                            wordCardYDKRequest.setRequestCode(REQUEST_CODE_4_BLE_SCAN_CONNECT).setRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // After the connect screen returns the sync state is pushed
                                    // and then the sync is started in both cases, with
                                    // isFromRequest true.
                                    boolean isDisconnected = isCurrWordCardBleDisconnected();
                                    updateWordCardSyncState(!isDisconnected);
                                    syncCardWordDataReal(yid, jsMessage, true);
                                }
                            }).setStart(true);
                            PermissionInjectDelegateWrapper.launch(wordCardYDKRequest.getLauncher(), intent);
                            return;
                        }
                        syncCardWordDataReal(yid, jsMessage, false);
                    }

                    private void syncCardWordDataReal(String yid, Message jsMessage, boolean isFromRequest) {
                        // The sync runs in a dialog fragment on MainActivity's fragment manager.
                        // Only success and failure act: each answers ok or error, and a sync that
                        // came from a deferred connect clears the pending flag with
                        // setStart(false).
                        WisdomWordCardMessenger.INSTANCE.syncDataByDialogFragment4Java(mainActivity.getSupportFragmentManager(), yid,
                                DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn(), false, new IBleSyncDataCallback() {
                                    @Override
                                    public void onSyncDataStart() {

                                    }

                                    @Override
                                    public void onSyncDataProgress(int p) {

                                    }

                                    @Override
                                    public void onSyncDataSuccess() {
                                        mYdkManager.response(jsMessage, JsonUtils.makeOkJsonObject());
                                        if (isFromRequest) {
                                            wordCardYDKRequest.setStart(false);
                                        }
                                        YLog.d(TAG, "onSyncDataSuccess -- ");
                                    }

                                    @Override
                                    public void onSyncDataFail(int failCode, String failMessage) {
                                        mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
                                        if (isFromRequest) {
                                            wordCardYDKRequest.setStart(false);
                                        }
                                        YLog.d(TAG, "onSyncDataFail -- ");
                                    }
                                });
                    }
                });
            }
        };
    }

    private boolean isCurrWordCardBleDisconnected() {
        // Disconnected means either no connected device or one whose number differs from the
        // current serial; the current datum is dereferenced, so callers need a selected device
        // with a non-null serial.
        DeviceBean wisdomConnectedDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
        String sn = DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn();
        return wisdomConnectedDevice == null || !sn.equals(wisdomConnectedDevice.getDeviceNo());
    }

    private boolean isCurrWordCardPlusBleDisconnected() {
        // Same rule as the plain check but reads the Plus messenger's connected device.
        DeviceBean wisdomConnectedDevice = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
        String sn = DeviceUtils.INSTANCE.getCurrDatum().getDeviceSn();
        return wisdomConnectedDevice == null || !sn.equals(wisdomConnectedDevice.getDeviceNo());
    }

    /**
     * 留言
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinMessage() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {

                // Same effect as toPandaMessage, except the child data is read only after login
                // succeeds.
                boolean isLogin = LoginManager.getInstance(mainActivity).isLogin();
                YdLog.INSTANCE.d(TAG, "toAladdinMessage login status:" + isLogin);
                if (isLogin) {
                    String childYid = getChildYid();
                    String childNickname = getChildNickname();
                    String deviceProduct = getDeviceProduct();
                    ModuleAlaIMRouter imOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
                    imOpen.openChatPage(mainActivity, childYid, childNickname, deviceProduct, null);
                } else {
                    ToastUtils.show(mainActivity, "留言登录失败");
                }
            }
        };
    }

    /**
     * 通话页面
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinVideo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                boolean isLogin = LoginManager.getInstance(mainActivity).isLogin();
                YdLog.INSTANCE.d(TAG, "toAladdinVideo login status:" + isLogin);
                // Opens the call-record page directly; unlike toPandaVideo no points bundle is
                // copied.
                if (isLogin) {
                    String childYid = getChildYid();
                    String childNickname = getChildNickname();
                    String deviceProduct = getDeviceProduct();
                    YdLog.INSTANCE.d(TAG, "toAladdinVideo acc:" + childYid + ",name:" + childNickname + ",pro:" + deviceProduct);

                    ModuleAlaIMRouter imOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
                    imOpen.openCallRecordPage(mainActivity, childYid, childNickname, null, deviceProduct);
                } else {
                    ToastUtils.show(mainActivity, "通话登录失败");
                }

            }
        };
    }

    /**
     * 课程表
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinSchedule() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String childYid = getChildYid();
                YdLog.INSTANCE.d(TAG, "toAladdinSchedule child: " + childYid);
                // No yid guard here: a null child yid goes straight to openSchedulePage along with
                // a null extra argument.
                ModuleAlaScheduleRouter openSchedule = null;
                openSchedule = (ModuleAlaScheduleRouter) ARouter.getInstance().build("/alaschedule/basic").navigation();
                openSchedule.openSchedulePage(mainActivity, childYid, null);
            }
        };
    }

    /**
     * 作业
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinWork() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String childYid = getChildYid();
                YdLog.INSTANCE.d(TAG, "toAladdinWork child: " + childYid);
                // No yid guard; the same homework list route toPandaWorkCheck uses.
                ModuleAlaHomeworkRouter openHomework = null;
                openHomework = (ModuleAlaHomeworkRouter) ARouter.getInstance().build("/alahomework/basic").navigation();
                openHomework.openHomeworkListPage(mainActivity, childYid);
            }
        };
    }

    /**
     * 控制台 打开控制台
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinControl() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String childYid = getChildYid();
                String hid = getDeviceHid();
                YdLog.INSTANCE.d(TAG, "toAladdinControl child: " + childYid + ",h id:" + hid);
                // hid and child yid are both required; unlike the other control handler no control
                // URL is passed.
                if (TextUtils.isEmpty(hid) || TextUtils.isEmpty(childYid)) {
                    ToastUtils.show(mainActivity, "未获取到当前设备");
                    return;
                }
                ModuleAlaControlRouter openControl = null;

                openControl = (ModuleAlaControlRouter) ARouter.getInstance().build("/alacontrol/basic").navigation();
                openControl.openControlPage(mainActivity, hid, childYid);
            }
        };
    }

    /**
     * 教材
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinGoodbook() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                String childYid = getChildYid();
                String deviceSn = getDeviceSN();
                // The current device and its URLs are dereferenced directly, so this handler
                // expects a selected device with URLs; yid and serial may still be null.
                String url = DeviceUtils.INSTANCE.getCurrDatum().getUrls().getGoodbook();

                YdLog.INSTANCE.d(TAG, "toAladdinGoodbook " + childYid + ", " + deviceSn + "," + url);
                ModuleAlaNotebookRouter homework = (ModuleAlaNotebookRouter) ARouter.getInstance().build("/alanotebook/basic").navigation();
                homework.openNotebookListPage(mainActivity, childYid, deviceSn, url);
            }
        };
    }

    /**
     * 学习报告 读报告
     */
    @JsBridgeInterface
    public BaseJsHandler toHardwareReport() {
        return new BaseJsHandler() {

            @Override
            public void handle(Message jsMessage) {
                // The report URL comes from the page and defaults to empty; it is handed with the
                // child yid to the report route.
                String url = YDKMsgUtils.optString(jsMessage, "url", "");
                String childYid = getChildYid();
                YdLog.INSTANCE.d(TAG, "toHardwareReport child: " + childYid + ",report url: " + url);
                ModuleAlaReportRouter openReport = null;

                openReport = (ModuleAlaReportRouter) ARouter.getInstance().build("/alastudyreport/basic").navigation();
                openReport.openStudyReportPage(mainActivity, url, childYid);
            }
        };
    }

    /**
     * 学习报告 读报告
     */
    @JsBridgeInterface
    public BaseJsHandler toAladdinReport() {
        YdLog.INSTANCE.d(TAG, "toAladdinReport ");
        // Both report names share one handler implementation.
        return toHardwareReport();
    }

    /**
     * 通话消息的小红点开启状态
     */
    @JsBridgeInterface
    public BaseJsHandler getPandaStatus() {
        YdLog.INSTANCE.d(TAG, "getPandaStatus");
        // Both status names share one handler implementation.
        return getAladdinStatus();
    }

    @JsBridgeInterface
    public BaseJsHandler getAladdinStatus() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                YdLog.INSTANCE.d(TAG, "getAladdinStatus");
                // One reply object and one data object are shared by all callbacks: message is set
                // by the second step, video by the last step, which attaches data and replies.
                final JsonObject jsonObject = JsonUtils.makeOkJsonObject();
                final JsonObject jsonObjectData = new JsonObject();

                // Declared before imCallback because imCallback hands it to getCallRecord; both
                // are final so the anonymous classes can capture them.
                final YoudaoRequestCallback<Boolean> callback = new YoudaoRequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        // For example message true from the second step and a failing call-record
                        // query give data {"message":true,"video":false}.
                        jsonObjectData.addProperty("video", value);
                        jsonObject.add("data", jsonObjectData);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus video jsonObject " + jsonObject.toString());
                        mYdkManager.response(jsMessage, jsonObject);
                    }

                    @Override
                    public void onFailed(int code) {
                        jsonObjectData.addProperty("video", false);
                        jsonObject.add("data", jsonObjectData);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus video onFailed code " + code);
                        mYdkManager.response(jsMessage, jsonObject);
                    }

                    @Override
                    public void onException(Throwable e) {
                        jsonObjectData.addProperty("video", false);
                        jsonObject.add("data", jsonObjectData);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus video onException " + e.toString());
                        mYdkManager.response(jsMessage, jsonObject);
                    }
                };

                final YoudaoRequestCallback<Boolean> imCallback = new YoudaoRequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        jsonObjectData.addProperty("message", value);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus message onSuccess ");
                        // Each outcome of the message query, including failure and exception,
                        // moves on to the call-record query, so the reply always carries both
                        // flags once this step runs.
                        getCallRecord(callback);
                    }

                    @Override
                    public void onFailed(int code) {
                        jsonObjectData.addProperty("message", false);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus message onFailed code " + code);
                        getCallRecord(callback);
                    }

                    @Override
                    public void onException(Throwable e) {
                        jsonObjectData.addProperty("message", false);
                        YdLog.INSTANCE.d(TAG, "getAladdinStatus message onException " + e.toString());
                        getCallRecord(callback);
                    }
                };

                // The chain starts by resolving the child account; only its success moves on to
                // the message query.
                updateIMIcon(new YoudaoRequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        YdLog.INSTANCE.d(TAG, "updateIMIcon onSuccess");
                        getIM(imCallback);
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failure here ends the chain, so the page gets no response; the same
                        // happens when updateIMIcon finds no child yid.
                        YdLog.INSTANCE.d(TAG, "updateIMIcon onFailed code " + code);
                    }

                    @Override
                    public void onException(Throwable e) {
                        YdLog.INSTANCE.d(TAG, "updateIMIcon onException " + e.toString());
                    }
                });
            }
        };
    }

    /**
     * 获取当前设备信息
     */
    @JsBridgeInterface
    public BaseJsHandler getCurrDeviceData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                YdLog.INSTANCE.d(TAG, "getCurrDeviceData");
                DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                // With no device the view work is posted to the UI thread while the error reply is
                // sent right away on the current thread.
                if (currDatum == null) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The host is asked to reload devices only when the user is logged in;
                            // the error view is shown either way.
                            if (AppContext.user().isLogin()) {
                                callback.updateEquipmentData();
                            }
                            normalWebFragment.hideLoading();
                            normalWebFragment.showNetworkError(APP_ERROR_CODE);
                        }
                    });
                    mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
                    return;

                }
                // YdkUtils builds the full reply from the datum and it is sent as returned, with
                // no ok envelope added here.
                JsonObject dataJson = YdkUtils.INSTANCE.getCurrDeviceData(currDatum);
                mYdkManager.response(jsMessage, dataJson);

            }
        };
    }

    /**
     * 错题本 打开学习页面，url 追加 yid
     */
    @JsBridgeInterface
    public BaseJsHandler openMistakesBook() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                        // No device: reload request, error view and error reply, as in the other
                        // page-opening handlers.
                        if (currDatum == null) {
                            callback.updateEquipmentData();
                            normalWebFragment.hideLoading();
                            normalWebFragment.showNetworkError(APP_ERROR_CODE);
                            mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
                            return;
                        }

                        final String url = YDKMsgUtils.optString(jsMessage, "url", "");
                        // The child yid is added to the page URL as a yid parameter, and the
                        // device data in its unwrapped form is passed as a JSON string.
                        String completeUrl = new YDUrl.Builder(url)
                                .addEncodedParam("yid", currDatum.getYid())
                                .build().toUrlString(false);
                        LearningWebActivity.startActivity(mainActivity, completeUrl, "",
                                YdkUtils.INSTANCE.getCurrDeviceDataNoWrap(currDatum).toString());
                    }
                });
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler setWebviewHeight() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                // A missing height defaults to 0 and is forwarded to the host unchanged; no reply
                // is sent.
                int height = YDKMsgUtils.optInt(jsMessage, "height", 0);
                callback.setWebViewHeight(height);
            }
        };
    }

    /**
     * 打开下一个h5界面
     */

    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message jsMessage) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DeviceUtils.INSTANCE.getCurrDatum() == null) {
                            callback.updateEquipmentData();
                            normalWebFragment.hideLoading();
                            normalWebFragment.showNetworkError(APP_ERROR_CODE);
                            mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
                            return;
                        }
                        // 伪埋点 如果含有伪埋点相关数据 则进行上报
                        ExtraInfo extraData = BaseYDKApi.getExtraInfoData(jsMessage);
                        // Only two target pages are forwarded with points data, each only when
                        // MainActivity's intent carries its matching key; every other case falls
                        // through to the normal open below.
                        if (extraData != null) {
                            // 目标页面匹配且源Intent含有对应埋点key 则进行上报
                            if ("apollo_gen_du".equals(extraData.getTargetPage()) &&
                                    PointsReportHelper.isExitsPointsKey(mainActivity.getIntent(), "apollosharefollow")) {
                                openWebViewWithPointsBundle(jsMessage);
                                return;
                            } else if ("apollo_xue_qing_bao_gao".equals(extraData.getTargetPage())
                                    && PointsReportHelper.isExitsPointsKey(mainActivity.getIntent(), "apollouselearningreport")) {
                                openWebViewWithPointsBundle(jsMessage);
                                return;
                            }
                        }
                        // 伪埋点 end
                        LearningWebActivity.startActivity(mainActivity, WisdomWebActivity.class, BaseYDKApi.getBaseBundle4OpenWebview(jsMessage));
                        return;
                    }
                });
            }
        };
    }

    /**
     * Builds the same intent openWebview would start, copies the source intent's points bundle
     * onto it and starts it through PointsReportHelper.
     */
    private void openWebViewWithPointsBundle(Message jsMessage){
        // 透传源Intent中的伪埋点key，进行埋点上报
        Intent intent = LearningWebActivity.getActivityIntent(mainActivity, WisdomWebActivity.class, BaseYDKApi.getBaseBundle4OpenWebview(jsMessage));
        intent = PointsReportHelper.transportPointsBundle(mainActivity.getIntent(), intent);
        PointsReportHelper.goActivity(intent, mainActivity);
    }

    @JsBridgeInterface
    public BaseJsHandler shareSnapshot() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                // snapshotUrl and product must both be present in the message data or an error
                // reply is sent; getAsString then reads each as a JSON primitive.
                if (msg.data == null || !msg.data.has("snapshotUrl") || !msg.data.has("product")) {
                    mYdkManager.response(msg, JsonUtils.makeErrorJsonObject());
                    return;
                }
                final String snapshotUrl = msg.data.get("snapshotUrl").getAsString();
                final String product = msg.data.get("product").getAsString();
                // The snapshot URL travels to the share screen under the SNAPSHOT_URL key.
                HashMap extras = new HashMap() {{
                    put("SNAPSHOT_URL", snapshotUrl);
                }};

                // Items are added in this order and handed to the share config as one list.
                ArrayList shareList = new ArrayList() {{
                    add(new ShareItem.WXPY());
                    add(new ShareItem.WX());
                    add(new ShareItem.QQ());
                    // 微博
                    add(new ShareItem.WB());
                    // 在线保存快照
                    add(new ShareItem.SAVE_SNAPSHOT());
                    // 纯下载快照图片，无上传
                    add(new ShareItem.SAVE_SNAPSHOT_ONLY());
                }};

                SnapshotShareConfig snapshotShareConfig = new SnapshotShareConfig(product,
                        SnapshotShareWebviewLayout.class, extras, shareList);

                SnapshotShareActivity.startActivityForResult(mainActivity,
                        snapshotShareConfig);

                // The ok reply is sent right after the share screen is launched, not after the
                // user finishes sharing.
                mYdkManager.response(msg, JsonUtils.makeOkJsonObject());
            }
        };
    }

    /**
     * 首页 获取学习记录 点击刷新按钮刷新
     */
    @JsBridgeInterface
    public BaseJsHandler getStudyRecords() {
        return new BaseJsHandler() {

            @Override
            public void handle(Message jsMessage) {
                // 统计：首页点击刷新（home_page_refresh_click）
                AppContext.stats().doStatistics(Utils.ofMap("action", "home_page_refresh_click"));

                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        final DeviceListResult.Datum currDatum = DeviceUtils.INSTANCE.getCurrDatum();
                        YLog.d(TAG, "getStudyRecords : mCurrDatum = " + currDatum);
                        // No device: same recovery as the other handlers, but no reply is sent
                        // from this branch.
                        if (currDatum == null) {
                            callback.updateEquipmentData();
                            normalWebFragment.hideLoading();
                            normalWebFragment.showNetworkError(APP_ERROR_CODE);
                            return;
                        }
                        YLog.d(TAG, "getStudyRecords : mCurrDatum.getHid() = " + currDatum.getHid());
                        // The request is wrapped by CommonErrorResult, runs on Schedulers.io() and
                        // is delivered on the main thread; addDisposable keeps the subscription.
                        addDisposable(
                                CommonErrorResult.wrapObservable(
                                        ProviderFactory.getNetServiceProvider().get(AccountService.class)
                                                .getStudyRecords(currDatum.getHid()))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<StudyRecordsResult>() {
                                            @Override
                                            public void accept(StudyRecordsResult studyRecordsResult) throws Exception {
                                                JsonObject goodObject;
                                                // Code 0 is success: the whole result is
                                                // re-serialized with a new Gson and embedded as
                                                // data. Any other code shows the error view with
                                                // that code and answers with an error.
                                                if (studyRecordsResult.getCode() == 0) {
                                                    goodObject = JsonUtils.makeOkJsonObject();
                                                    goodObject.add("data", JsonParser.parseString(new Gson().toJson(studyRecordsResult)).getAsJsonObject());
                                                } else {
                                                    normalWebFragment.showNetworkError(studyRecordsResult.getCode());
                                                    goodObject = JsonUtils.makeErrorJsonObject();

                                                }
                                                YLog.d(TAG, "getStudyRecords success : mCurrDatum.getHid() = " + currDatum.getHid());
                                                mYdkManager.response(jsMessage, goodObject);
                                                // Loading is hidden after the reply on both paths,
                                                // so the error view or new data is in place first.
                                                normalWebFragment.hideLoading();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                YLog.d(TAG, "getStudyRecords fail : mCurrDatum.getHid() = " + currDatum.getHid());
                                                // An HTTP failure shows its status code, for example
                                                // 404; any other throwable shows APP_ERROR_CODE.
                                                if (throwable instanceof HttpException) {
                                                    normalWebFragment.showNetworkError(((HttpException) throwable).code());
                                                } else {
                                                    normalWebFragment.showNetworkError(APP_ERROR_CODE);
                                                }
                                                mYdkManager.response(jsMessage, JsonUtils.makeErrorJsonObject());
                                                normalWebFragment.hideLoading();
                                            }
                                        }));
                    }
                });
            }
        };
    }

    /**
     * Returns the current child yid, or null when no device is selected or the yid is empty, so
     * callers never see an empty string; the reason is only logged.
     */
    private String getChildYid() {
        DeviceListResult.Datum currdatum = DeviceUtils.INSTANCE.getCurrDatum();

        if (currdatum == null || TextUtils.isEmpty(currdatum.getYid())) {
            if (currdatum != null) {
                YdLog.INSTANCE.d(TAG, "no childYid currDatum: " + currdatum.toString());
            } else {
                YdLog.INSTANCE.d(TAG, "no childYid currDatum is null");
            }

        } else {
            return currdatum.getYid();
        }
        return null;
    }

    /**
     * Same pattern as getChildYid for the nickname: null for no device or an empty value.
     */
    private String getChildNickname() {
        DeviceListResult.Datum currdatum = DeviceUtils.INSTANCE.getCurrDatum();

        if (currdatum == null || TextUtils.isEmpty(currdatum.getDeviceYidNickname())) {
            if (currdatum != null) {
                YdLog.INSTANCE.d(TAG, "no ChildNickname currDatum: " + currdatum.toString());
            } else {
                YdLog.INSTANCE.d(TAG, "no ChildNickname currDatum is null");
            }

        } else {
            return currdatum.getDeviceYidNickname();
        }
        return null;
    }

    /**
     * Same pattern for the product name; the IM routes receive this null when it is missing.
     */
    private String getDeviceProduct() {
        DeviceListResult.Datum currdatum = DeviceUtils.INSTANCE.getCurrDatum();
        if (currdatum == null || TextUtils.isEmpty(currdatum.getDeviceProduct())) {
            if (currdatum != null) {
                YdLog.INSTANCE.d(TAG, "no DeviceProduct currDatum: " + currdatum.toString());
            } else {
                YdLog.INSTANCE.d(TAG, "no DeviceProduct currDatum is null");
            }
        } else {
            return currdatum.getDeviceProduct();
        }
        return null;
    }

    /**
     * Same pattern for the device serial.
     */
    private String getDeviceSN() {
        DeviceListResult.Datum currdatum = DeviceUtils.INSTANCE.getCurrDatum();
        if (currdatum == null || TextUtils.isEmpty(currdatum.getDeviceSn())) {
            if (currdatum != null) {
                YdLog.INSTANCE.d(TAG, "no DeviceSN currDatum: " + currdatum.toString());
            } else {
                YdLog.INSTANCE.d(TAG, "no DeviceSN currDatum is null");
            }
        } else {
            return currdatum.getDeviceSn();
        }
        return null;
    }

    /**
     * Same pattern for the device hid used by the control pages.
     */
    private String getDeviceHid() {
        DeviceListResult.Datum currdatum = DeviceUtils.INSTANCE.getCurrDatum();
        if (currdatum == null || TextUtils.isEmpty(currdatum.getHid())) {
            if (currdatum != null) {
                YdLog.INSTANCE.d(TAG, "no device hid currDatum: " + currdatum.toString());
            } else {
                YdLog.INSTANCE.d(TAG, "no device hid currDatum is null");
            }
        } else {
            return currdatum.getHid();
        }
        return null;
    }

    private void updateIMIcon(YoudaoRequestCallback<Boolean> callback) {
        String childYid = getChildYid();
        // Returns without calling the callback when there is no child yid, so the status chain in
        // getAladdinStatus stops and no reply is sent.
        if (TextUtils.isEmpty(childYid)) {
            return;
        }
        String deviceProduct = getDeviceProduct();
        ModuleAlaIMRouter alaImOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
        alaImOpen.getChildAccId(mainActivity, childYid, deviceProduct, callback);
    }

    /**
     * Asks the IM module whether a new message exists and reports through the callback; the
     * provider is looked up through ARouter on each call.
     */
    private void getIM(YoudaoRequestCallback<Boolean> callback) {
        ModuleAlaIMRouter alaImOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
        alaImOpen.existNewIM(callback);
    }

    /**
     * Asks the IM module whether a new missed call exists and reports through the callback.
     */
    private void getCallRecord(YoudaoRequestCallback<Boolean> callback) {
        ModuleAlaIMRouter alaImOpen = (ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic").navigation();
        alaImOpen.existNewMissCall(callback);
    }

    /**
     * Implemented by the host: updateEquipmentData is requested whenever a handler finds no
     * selected device, and setWebViewHeight takes the height sent by the page.
     */
    public interface OnYDKOperateCallback {
        void updateEquipmentData();

        void setWebViewHeight(int height);

    }

}
