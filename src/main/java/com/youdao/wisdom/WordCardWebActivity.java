/*
 * Hosts a web page for a word-card device and answers the page's bridge calls with device
 * connection, OCR text, data sync and device info. onCreate fixes the device serial number the
 * page works with, and the connection checks in onActivityResult and the sync handlers compare the
 * connected device's number against it. Calls that need a connection park their bridge manager and
 * message in a SparseArray keyed by request code, then launch the scan-and-connect screen for a
 * result. onActivityResult looks the pair up again to answer the page or to continue the sync. The
 * blocking device-info read runs on the io scheduler and replies on the main thread.
 */
package com.youdao.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.basejlwapper.listener.ICameraTransListener;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.luna.businessbase.utils.ToastUtils;
import com.youdao.normalweb.FrameWebViewActivity;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdombase.base.GsonInstance;
import com.torvora.wordcard.blelibrary.bean.TorvoRaInfoBean;
import com.torvora.wordcard.blelibrary.ble.callback.IBleSyncDataCallback;
import com.torvora.wordcard.blelibrary.utills.YDException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WordCardWebActivity extends FrameWebViewActivity {

    /**
     * Each request code is also a key into requestMessageList, so the three must stay distinct:
     * 1000 only connects, while 1001 and 1002 connect and then continue with syncDataReal or
     * syncDataReal2.
     */
    public static final int REQUEST_CODE_4_SCAN_AND_CONNECT_BLE = 1000;
    public static final int REQUEST_CODE_4_BLE_AND_SYNC_DATA = 1001;
    public static final int REQUEST_CODE_4_BLE_AND_SYNC_DATA_2 = 1002;

    /**
     * Built with this activity; holds the subscription that getCurrTorvoRaInfo creates.
     */
    private DisposableManager disposableManager;

    /**
     * Set once in onCreate; it stays null when neither the launch info nor the in-memory current
     * device supplies a number, and the activity then finishes.
     */
    private String deviceSn;
    private String yid;

    /**
     * Holds one pending page request per request code. A second put with the same code replaces
     * the earlier pair. Entries are not removed after they are answered; the whole list is only
     * cleared in onPause once the activity is finishing.
     */
    private SparseArray<Pair<YDKManager, Message>> requestMessageList = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposableManager = new DisposableManager(this);
        // TextUtils.isEmpty covers both null and "", so either value makes the code fall back to
        // the current device held by InnerRAMRepository.
        if (TextUtils.isEmpty(info)) {
            DeviceListResult.Datum currDeviceInfo = InnerRAMRepository.INSTANCE.getCurrDeviceInfo();
            if (currDeviceInfo == null) {
                // The return skips the yid lookup below, so yid also stays null on this path.
                finish();
                ToastUtils.show(this, R.string.curr_device_empty);
                return;
            }
            deviceSn = currDeviceInfo.getDeviceSn();
        } else {
            deviceSn = info;
        }
        // The logged-in user's yid is passed to the scan intent and to both sync calls.
        yid = AppContext.user().getYid();
    }

    @Override
    public void onBackPressed() {
        // The back press is only forwarded to the web page; the activity itself is not closed here
        if (normalWebFragment != null) {
            // The null callback means no reply from the page is awaited.
            normalWebFragment.callHandler("notifyBackBtClick", JsonUtils.makeOkJsonObject(), null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is false when the scan screen merely covers this activity, so pending pairs
        // survive until onActivityResult; they are dropped only when the screen is leaving for
        // good.
        if (isFinishing()) {
            requestMessageList.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; success is read from the messenger's connected device
        // instead. For example, with deviceSn "A1", a connected device numbered "A1" gives true,
        // while another number or no device gives false.
        if (requestCode == REQUEST_CODE_4_SCAN_AND_CONNECT_BLE) {
            Pair<YDKManager, Message> pair = requestMessageList.get(REQUEST_CODE_4_SCAN_AND_CONNECT_BLE);
            if (pair != null) {
                DeviceBean connectDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                boolean isConnectSuccess = connectDevice != null && deviceSn.equals(connectDevice.getDeviceNo());
                JsonObject rsp = JsonUtils.makeOkJsonObject();
                JsonObject rspData = new JsonObject();
                rspData.add("isConnectSuccess", new JsonPrimitive(isConnectSuccess));
                rsp.add("data", rspData);
                // The envelope is always the ok object, so a failed connection is reported only
                // through data.isConnectSuccess.
                pair.first.response(pair.second, rsp);
            }
        } else if (requestCode == REQUEST_CODE_4_BLE_AND_SYNC_DATA
                || requestCode == REQUEST_CODE_4_BLE_AND_SYNC_DATA_2) {
            Pair<YDKManager, Message> pair = requestMessageList.get(requestCode);
            if (pair != null) {
                DeviceBean connectDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                boolean isConnectSuccess = connectDevice != null && deviceSn.equals(connectDevice.getDeviceNo());
                // When the connection did not reach this device, the parked sync request gets no
                // reply from here.
                if (isConnectSuccess) {
                    if (requestCode == REQUEST_CODE_4_BLE_AND_SYNC_DATA_2) {
                        syncDataReal2(pair.first, pair.second);
                    } else {
                        syncDataReal(pair.first, pair.second);
                    }
                }
            }
        }
    }

    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        // Passes this activity class to the shared bridge helper; openDeeplink below does the
        // same.
        return baseYDKApi.openWebview(WordCardWebActivity.class);
    }

    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink(WordCardWebActivity.class);
    }

    @JsBridgeInterface
    public BaseJsHandler getOcrContent() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Hops to the UI thread before handing this activity to the messenger as the
                // context for the OCR flow.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WisdomWordCardMessenger.INSTANCE.getOcrContent(WordCardWebActivity.this, new ICameraTransListener() {
                            @Override
                            public void onTransparentSuccess(String s) {
                                JsonObject rsp = JsonUtils.makeOkJsonObject();
                                rsp.add("data", new JsonPrimitive(s));
                                // The recognised text is sent as a plain string under data.
                                mYdkManager.response(message, rsp);
                            }

                            @Override
                            public void onTransparentCancle() {

                            }
                        });
                    }
                });
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler syncData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBean connectDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                        // Syncing needs a connection to this exact device. If none exists, the
                        // request is parked under 1001 and the scan screen is opened;
                        // onActivityResult resumes with syncDataReal once the device numbers
                        // match.
                        if (connectDevice == null || !deviceSn.equals(connectDevice.getDeviceNo())) {
                            requestMessageList.put(REQUEST_CODE_4_BLE_AND_SYNC_DATA, new Pair<>(mYdkManager, message));
                            Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(
                                    WordCardWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false
                            );
                            startActivityForResult(intent, REQUEST_CODE_4_BLE_AND_SYNC_DATA);
                        } else {
                            syncDataReal(mYdkManager, message);
                        }

                    }
                });
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler syncDataWithParams() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBean connectDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                        if (connectDevice == null || !deviceSn.equals(connectDevice.getDeviceNo())) {
                            // Same flow as syncData, but parked under 1002 so that
                            // onActivityResult resumes with syncDataReal2 instead.
                            requestMessageList.put(REQUEST_CODE_4_BLE_AND_SYNC_DATA_2, new Pair<>(mYdkManager, message));
                            Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(
                                    WordCardWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false
                            );
                            startActivityForResult(intent, REQUEST_CODE_4_BLE_AND_SYNC_DATA_2);
                        } else {
                            syncDataReal2(mYdkManager, message);
                        }

                    }
                });
            }
        };
    }

    private void syncDataReal(YDKManager ydkManager, Message message) {
        // forceNeedRest defaults to false when the message lacks it, and is passed unchanged to
        // the dialog-based sync.
        boolean forceNeedRest = YDKMsgUtils.optBoolean(message, "forceNeedRest", false);
        WisdomWordCardMessenger.INSTANCE.syncDataByDialogFragment4Java(getSupportFragmentManager(), yid, deviceSn, forceNeedRest, new IBleSyncDataCallback() {
            @Override
            public void onSyncDataStart() {

            }

            @Override
            public void onSyncDataProgress(int progress) {

            }

            @Override
            public void onSyncDataFail(int errorCode, String errMsg) {
                // Only a generic error object is returned; errorCode and errMsg are not forwarded
                // to the page. The start and progress callbacks send nothing.
                ydkManager.response(message, JsonUtils.makeErrorJsonObject());
            }

            @Override
            public void onSyncDataSuccess() {
                ydkManager.response(message, JsonUtils.makeOkJsonObject());
            }
        });
    }

    private void syncDataReal2(YDKManager ydkManager, Message message) {
        // The page's params value is passed through as an opaque string, "" when absent.
        String syncData = YDKMsgUtils.optString(message, "params", "");
        WisdomWordCardMessenger.INSTANCE.syncDataWithParams4Java(getSupportFragmentManager(), yid, deviceSn,
                syncData, new IBleSyncDataCallback() {
                    @Override
                    public void onSyncDataStart() {

                    }

                    @Override
                    public void onSyncDataProgress(int progress) {

                    }

                    @Override
                    public void onSyncDataFail(int errorCode, String errMsg) {
                        // As in syncDataReal, failure details are dropped and the page receives
                        // the generic error object.
                        ydkManager.response(message, JsonUtils.makeErrorJsonObject());
                    }

                    @Override
                    public void onSyncDataSuccess() {
                        ydkManager.response(message, JsonUtils.makeOkJsonObject());
                    }
                });
    }

    @JsBridgeInterface
    public BaseJsHandler getConnectDevice() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Unlike the sync handlers, this does not compare the device with deviceSn, so any
                // connected device is reported; it also runs on the calling thread.
                DeviceBean connectDevice = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                if (connectDevice == null) {
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                    return;
                }
                JsonObject rsp = JsonUtils.makeOkJsonObject();
                // Serialising with the shared Gson and parsing back yields a nested JSON object
                // under data rather than a quoted string.
                rsp.add("data", JsonParser.parseString(
                        GsonInstance.INSTANCE.getGson().toJson(connectDevice)
                ));
                mYdkManager.response(message, rsp);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getSyncDataStatus() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // The status is looked up by this activity's deviceSn and returned under the key
                // isSync.
                boolean isRunning = WisdomWordCardMessenger.INSTANCE.getSyncDataStatus(deviceSn);
                JsonObject rsp = JsonUtils.makeOkJsonObject();
                JsonObject data = new JsonObject();
                data.add("isSync", new JsonPrimitive(isRunning));
                rsp.add("data", data);
                mYdkManager.response(message, rsp);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler scanAndConnectDevice() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan screen always opens, even when the device is already connected,
                        // and it replaces any earlier pending connect request.
                        requestMessageList.put(REQUEST_CODE_4_SCAN_AND_CONNECT_BLE, new Pair<>(mYdkManager, message));
                        Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(
                                WordCardWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false
                        );
                        startActivityForResult(intent, REQUEST_CODE_4_SCAN_AND_CONNECT_BLE);
                    }
                });
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getCurrTorvoRaInfo() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Registering with disposableManager keeps the subscription tracked alongside this
                // activity.
                disposableManager.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // This reads the repository's current device and the user's yid afresh
                            // rather than the deviceSn and yid fields, so when the activity was
                            // launched with info it can query a different device.
                            DeviceListResult.Datum currDeviceInfo = InnerRAMRepository.INSTANCE.getCurrDeviceInfo();
                            if (currDeviceInfo != null) {
                                TorvoRaInfoBean torvoRaInfoBean = WisdomWordCardMessenger.INSTANCE.getCurTorvoRaInfo4Java(
                                        AppContext.user().getYid(), currDeviceInfo.getDeviceSn()
                                ).get();
                                if (torvoRaInfoBean != null) {
                                    emitter.onNext(GsonInstance.INSTANCE.getGson().toJson(torvoRaInfoBean));
                                    emitter.onComplete();
                                    return;
                                }
                            }
                            // A missing current device or a null info object both end here, and
                            // the error consumer turns this into the generic error reply.
                            emitter.onError(new NullPointerException());
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String json) throws Exception {
                                JsonObject rsp = JsonUtils.makeOkJsonObject();
                                // The JSON string is parsed back so that data holds an object
                                // rather than text.
                                rsp.add("data", JsonParser.parseString(json));
                                mYdkManager.response(message, rsp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                JsonObject errRsp;
                                // A YDException gives the page its own code and errMsg, without
                                // the fields of the ok object; any other throwable, including the
                                // NullPointerException above, maps to the generic error object.
                                if (throwable instanceof YDException) {
                                    errRsp = new JsonObject();
                                    errRsp.addProperty("code", ((YDException) throwable).getErrorCode());
                                    errRsp.addProperty("errMsg", ((YDException) throwable).getErrorMsg());
                                } else {
                                    errRsp = JsonUtils.makeErrorJsonObject();
                                }
                                mYdkManager.response(message, errRsp);
                            }
                        }));
            }
        };
    }
}
