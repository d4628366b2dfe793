/*
 * Hosts a web page for one word-card device and exposes `@JsBridgeInterface` handlers that let the
 * page delete and update learning tasks, batch-sync data, read OCR text and query the connected
 * device and its sync state. The device serial `deviceSn` comes from the `info` intent extra, or
 * else from the current device in `InnerRAMRepository`. A handler that needs a Bluetooth link goes
 * ahead at once when the connected device's number equals `deviceSn`. Otherwise it stores its
 * `(YDKManager, Message)` pair in `requestMessageList` under a request code and starts the
 * scan-and-connect screen with that code. `onActivityResult` looks up the same code and either
 * resumes the work or answers the page with an error. Later sync and task-update callbacks find
 * their pair under `REQUEST_CODE_4_SYNC_DATA` or `REQUEST_CODE_4_UPDATE_TASK` to send the final
 * reply, and Rx work is tracked by `disposableManager`.
 */
package com.youdao.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.basejlwapper.listener.ICameraTransListener;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.log.YdLog;
import com.youdao.luna.businessbase.utils.ToastUtils;
import com.youdao.normalweb.IWebViewActivity;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.utils.DeviceUtils;
import com.youdao.wisdom.wordcard.SyncDataInvoker;
import com.youdao.wisdom.wordcard.WordCardInvoker;
import com.youdao.wisdom.wordcard.bean.TaskInfo;
import com.youdao.wisdom.wordcard.bean.TaskInfoRequest;
import com.youdao.wisdom.wordcard.bean.TaskInfoResult;
import com.youdao.wisdom.wordcard.services.WordCardService;
import com.youdao.wisdom.ydk.YdkUtils;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.view.SimpleDialog;
import com.torvora.wordcard.blelibrary.bean.TorvoRaInfoBean;
import com.torvora.wordcard.blelibrary.utills.YDException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each page-callable entry point is a factory method that returns a `BaseJsHandler`. The handler
 * answers its `Message` through `mYdkManager.response`, with an ok or error envelope from
 * `JsonUtils`.
 */
public class WordCardPlusWebActivity extends NormalWebViewActivity {

    private static final String TAG = "WordCardPlusWebActivity";

    /**
     * Raw value of the `info` intent extra, set in `doBeforeSetContentView`; when non-empty,
     * `onCreate` uses it as `deviceSn` without looking up the current device.
     */
    protected String info;

    //请求码
    public static final int REQUEST_CODE_4_SCAN_AND_CONNECT_BLE = 1000;
    public static final int REQUEST_CODE_4_BLE_AND_SYNC_DATA_2 = 1002;
    public static final int REQUEST_CODE_4_BLE_AND_UPDATE_TASK = 1003;
    public static final int REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH = 1004;
    /**
     * `REQUEST_CODE_4_UPDATE_TASK` and `REQUEST_CODE_4_SYNC_DATA` are never passed to
     * `startActivityForResult`. They serve only as keys in `requestMessageList` for the pending
     * task-update and sync replies.
     */
    public static final int REQUEST_CODE_4_UPDATE_TASK = 1005;
    public static final int REQUEST_CODE_4_SYNC_DATA = 1006;
    public static final int REQUEST_CODE_4_BLE_AND_DELETE_TASK = 1007;

    //设备sn
    private String deviceSn;
    //用户yid
    private String yid;

    /**
     * Dialog references are kept so that showing a new dialog first dismisses a visible old one,
     * and so `onPause` can dismiss them all when the activity finishes.
     */
    private SimpleDialog deleteTaskCommitDialog;
    private SimpleDialog reLearnAndLearnDialog;
    private SimpleDialog reLearnDialog;

    /**
     * Pending page requests keyed by request code, holding one pair per code. `put` with an
     * existing code replaces the earlier pair, so only the newest request of each kind can receive
     * the deferred reply.
     */
    private SparseArray<Pair<YDKManager, Message>> requestMessageList = new SparseArray<>();
    private DisposableManager disposableManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the device check below, so it is set even on the path where the activity
        // finishes early.
        disposableManager = new DisposableManager(this);

        // Chooses the device serial. For example, extra `"SN1"` gives `deviceSn` = `"SN1"`. An
        // empty or absent extra takes the serial of `InnerRAMRepository`'s current device, and
        // with no current device the activity finishes, shows a toast and leaves `deviceSn` and
        // `yid` null.
        if (TextUtils.isEmpty(info)) {
            DeviceListResult.Datum datum = InnerRAMRepository.INSTANCE.getCurrDeviceInfo();
            if (datum == null) {
                finish();
                ToastUtils.show(this, R.string.curr_device_empty);
                return;
            }
            deviceSn = datum.getDeviceSn();
        } else {
            deviceSn = info;
        }
        // `yid` identifies the user in task deletion and in the scan intents built by the
        // handlers.
        yid = AppContext.user().getYid();
    }

    @Override
    protected boolean doBeforeSetContentView() {
        // Copies the extra into `info`, which `onCreate` reads to decide where `deviceSn` comes
        // from.
        this.info = getIntent().getStringExtra("info");
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when finishing. An ordinary pause, such as opening the scan screen,
        // keeps the dialogs and the pending pairs, so `onActivityResult` can still answer the
        // page.
        if (isFinishing()) {
            if (deleteTaskCommitDialog != null) {
                deleteTaskCommitDialog.dismiss();
                deleteTaskCommitDialog = null;
            }
            if (reLearnAndLearnDialog != null) {
                reLearnAndLearnDialog.dismiss();
                reLearnAndLearnDialog = null;
            }
            if (reLearnDialog != null) {
                reLearnDialog.dismiss();
                reLearnDialog = null;
            }

            requestMessageList.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // While the soft keyboard is showing, back goes to `onSuperBackPressed`; otherwise the
        // activity finishes directly.
        if (KeyboardUtils.isSoftInputVisible(WordCardPlusWebActivity.this)) {
            onSuperBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Task-update resume: connection is checked against the `WisdomWordCardPlusMessenger`
        // device. On a match the stored request goes on to `updateLearnTaskInternal`; otherwise
        // the page gets an error reply if a request was stored.
        if (requestCode == REQUEST_CODE_4_BLE_AND_UPDATE_TASK) {
            DeviceBean bean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
            if (bean != null && Objects.equals(bean.getDeviceNo(), deviceSn)) {
                Pair<YDKManager, Message> request = requestMessageList.get(REQUEST_CODE_4_BLE_AND_UPDATE_TASK);
                updateLearnTaskInternal(request.first, request.second);
            } else {
                Pair<YDKManager, Message> request = requestMessageList.get(REQUEST_CODE_4_BLE_AND_UPDATE_TASK);
                if (request != null) {
                    request.first.response(request.second, JsonUtils.makeErrorJsonObject());
                }
            }
        } else if (requestCode == REQUEST_CODE_4_SCAN_AND_CONNECT_BLE) {
            // The scan result always gets an ok envelope, with the outcome in
            // `data.isConnectSuccess`. For example, connected device `"A"` with `deviceSn` `"B"`
            // gives `{"data":{"isConnectSuccess":false}}`. This branch checks the
            // `WisdomWordCardMessenger` device, not the Plus one.
            Pair<YDKManager, Message> request = requestMessageList.get(REQUEST_CODE_4_SCAN_AND_CONNECT_BLE);
            if (request != null) {
                DeviceBean bean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                boolean result = false;
                if (bean != null && deviceSn.equals(bean.getDeviceNo())) {
                    result = true;
                }

                JsonObject object = JsonUtils.makeOkJsonObject();
                JsonObject commitDataJson = new JsonObject();
                commitDataJson.add("isConnectSuccess", new JsonPrimitive(result));
                object.add("data", commitDataJson);
                request.first.response(request.second, object);
            }
        } else if (requestCode == REQUEST_CODE_4_BLE_AND_DELETE_TASK) {
            // Delete resume: a connected device runs the deletion with the stored pair; otherwise
            // the page gets an error.
            Pair<YDKManager, Message> request = requestMessageList.get(REQUEST_CODE_4_BLE_AND_DELETE_TASK);
            if (isDeviceConnected()) {
                deleteTaskReal(request.first, request.second);
            } else {
                if (request != null) {
                    request.first.response(request.second, JsonUtils.makeErrorJsonObject());
                }
            }
        } else if (requestCode == REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH) {
            // Batch-sync resume: a connected device parses and syncs the stored request's data;
            // otherwise the page gets an error.
            Pair<YDKManager, Message> request = requestMessageList.get(REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH);
            if (isDeviceConnected()) {
                syncDataInternal(request.first, request.second);
            } else {
                if (request != null) {
                    request.first.response(request.second, JsonUtils.makeErrorJsonObject());
                }
            }
        }
    }

    /**
     * True only when the Plus messenger reports a connected device whose number equals `deviceSn`.
     * `Objects.equals` avoids a null-pointer exception when either side is null.
     */
    public boolean isDeviceConnected() {
        DeviceBean bean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
        return bean != null && Objects.equals(bean.getDeviceNo(), deviceSn);
    }

    /**
     * Starts the Plus scan-and-connect screen for `deviceSn` with the current user's id and name.
     * The caller's `requestCode` selects the `onActivityResult` branch that resumes the work.
     */
    public void goScanAnConnect(int requestCode) {
        Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(), deviceSn, "", true, false);
        startActivityForResult(intent, requestCode);
    }

    @JsBridgeInterface
    public BaseJsHandler openCardWordPlusWebView() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                String reqUrl = YDKMsgUtils.optString(message, "url", "");
                boolean isReloadWhenOnResume = YDKMsgUtils.optBoolean(message, "autoRefresh", false);
                IWebViewActivity.startActivity(AppContext.extension().getActivityContext(), WordCardPlusWebActivity.class, reqUrl, deviceSn, isReloadWhenOnResume);
            }
        };
    }

    /**
     * 删除任务
     */
    @JsBridgeInterface
    public BaseJsHandler deleteTask() {
        // Without network access the handler only shows a toast and returns, and the page's
        // message gets no reply. With network it asks for confirmation first.
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isNetworkAvailable(WordCardPlusWebActivity.this)) {
                            com.youdao.baseapp.utils.ToastUtils.show(WordCardPlusWebActivity.this, R.string.bpNo_network_toast);
                            return;
                        }
                        showDeleteCommitDialog(mYdkManager, message);
                    }
                });
            }
        };
    }

    private void showDeleteCommitDialog(YDKManager mYdkManager, Message message) {
        // Dismisses any visible earlier confirmation dialog before the field is replaced by the
        // new one.
        if (deleteTaskCommitDialog != null && deleteTaskCommitDialog.isShowing()) {
            deleteTaskCommitDialog.dismiss();
        }

        deleteTaskCommitDialog = new SimpleDialog.Builder(WordCardPlusWebActivity.this)//创建Dialog与初始化
                .setContentView(R.layout.dialog_wordcard_task_delete_commit)//设置布局
                .style(R.style.SimpleDialog)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initData(SimpleDialog simpleDialog) {
                    }

                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {//设置监听
                        View commitView = simpleDialog.getView(R.id.tv_commit);
                        commitView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On confirm, deletes at once if the right device is connected.
                                // Otherwise it stores the request and opens the scan screen, and
                                // `onActivityResult` finishes the deletion. The dialog is closed
                                // and cleared in both cases.
                                if (isDeviceConnected()) {
                                    deleteTaskReal(mYdkManager, message);
                                } else {
                                    requestMessageList.put(REQUEST_CODE_4_BLE_AND_DELETE_TASK, new Pair<>(mYdkManager, message));
                                    goScanAnConnect(REQUEST_CODE_4_BLE_AND_DELETE_TASK);
                                }
                                deleteTaskCommitDialog.dismiss();
                                deleteTaskCommitDialog = null;
                            }
                        });

                        View cancelView = simpleDialog.getView(R.id.tv_cancel);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without sending any reply to the page.
                                deleteTaskCommitDialog.dismiss();
                                deleteTaskCommitDialog = null;
                            }
                        });
                    }
                })
                .windowWidth(Integer.MIN_VALUE)//设置Dialog的宽度
                .setPreContentSize(true)
                .setGravity(Gravity.CENTER)//设置Dialog居中
                .build();
        deleteTaskCommitDialog.show();
    }

    /**
     * Validates the request before calling the service. `bookId` and `taskId` default to 0, so a
     * missing value, a zero value or an empty `taskType` gets an error reply. For example,
     * `{"bookId":12,"taskId":0,"taskType":"x"}` is rejected without a request.
     */
    private void deleteTaskReal(YDKManager mYdkManager, Message message) {
        int bookId = YDKMsgUtils.optInt(message, "bookId", 0);
        int taskId = YDKMsgUtils.optInt(message, "taskId", 0);
        String taskType = YDKMsgUtils.optString(message, "taskType", "");
        if (TextUtils.isEmpty(taskType) || bookId == 0 || taskId == 0) {
            mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
            return;
        }

        TaskInfoRequest taskInfoRequest = new TaskInfoRequest();
        taskInfoRequest.setBookId(bookId);
        taskInfoRequest.setTaskId(taskId);
        taskInfoRequest.setTaskType(taskType);

        // The loading indicator shown here is hidden in the result callback, before the reply is
        // sent.
        showDefaultLoading();

        // The invoker reports a single Boolean: true sends an ok reply, false an error reply.
        WordCardInvoker.INSTANCE.deleteTaskInfo(disposableManager, yid, deviceSn, taskInfoRequest, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                hideDefaultLoading();
                if (aBoolean) {
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject());
                } else {
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler openWebview() {
        // Passes this class to the shared API, so pages opened from here open in this activity
        // type; `openDeeplink` below does the same.
        return baseYDKApi.openWebview(WordCardPlusWebActivity.class);
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler openDeeplink() {
        return baseYDKApi.openDeeplink(WordCardPlusWebActivity.class);
    }

    @JsBridgeInterface
    public BaseJsHandler getOcrContent() {
        // Starts camera OCR through `WisdomWordCardMessenger` on the UI thread. On success the
        // recognised text goes back as the string `data`; on cancel no reply is sent.
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WisdomWordCardMessenger.INSTANCE.getOcrContent(WordCardPlusWebActivity.this, new ICameraTransListener() {
                            @Override
                            public void onTransparentSuccess(String texts) {
                                JsonObject object = JsonUtils.makeOkJsonObject();
                                object.add("data", new JsonPrimitive(texts));
                                mYdkManager.response(message, object);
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
    public BaseJsHandler getCurrDeviceData() {
        // Reports the device from `DeviceUtils.getCurrDatum()`, not one looked up by `deviceSn`.
        // With no current device the page gets an error.
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                YdLog.INSTANCE.d(TAG, "getCurrDeviceData");
                DeviceListResult.Datum datum = DeviceUtils.INSTANCE.getCurrDatum();
                if (datum == null) {
                    mYdkManager.response(message, JsonUtils.makeErrorJsonObject());
                    return;
                }
                mYdkManager.response(message, YdkUtils.INSTANCE.getCurrDeviceData(datum));
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getOcrPlusContent() {
        // Same flow as `getOcrContent`, but it uses the Plus messenger's OCR screen.
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WisdomWordCardPlusMessenger.INSTANCE.getOcrContent(WordCardPlusWebActivity.this, new ICameraTransListener() {
                            @Override
                            public void onTransparentSuccess(String texts) {
                                JsonObject object = JsonUtils.makeOkJsonObject();
                                object.add("data", new JsonPrimitive(texts));
                                mYdkManager.response(message, object);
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
    public BaseJsHandler batchSync() {
        // Syncs at once when the Plus-connected device matches `deviceSn`. Otherwise it stores the
        // request under `REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH` and opens the scan screen with
        // the same code.
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBean bean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                        boolean isConnected = bean != null && Objects.equals(bean.getDeviceNo(), deviceSn);
                        if (isConnected) {
                            syncDataInternal(mYdkManager, msg);
                        } else {
                            requestMessageList.put(REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH, new Pair<>(mYdkManager, msg));
                            Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(WordCardPlusWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false);
                            startActivityForResult(intent, REQUEST_CODE_4_BLE_AND_SYNC_DATA_BATCH);
                        }
                    }
                });
            }
        };
    }

    /**
     * Stores the pair under `REQUEST_CODE_4_SYNC_DATA` before parsing, so `onSyncCallback` in
     * `syncDataPlus` can find it. `data` is a JSON array string of `TaskInfoRequest`. A missing
     * `data` makes Gson return null, which is passed on as a null list. A parse exception is only
     * printed, and the page gets no reply from this method.
     */
    private void syncDataInternal(YDKManager mYdkManager, Message message) {
        try {
            requestMessageList.put(REQUEST_CODE_4_SYNC_DATA, new Pair<>(mYdkManager, message));
            String data = YDKMsgUtils.optString(message, "data", null);
            // Guava's `TypeToken` is used only for its `getType()`, a `java.lang.reflect.Type` for
            // `ArrayList<TaskInfoRequest>` that tells Gson the element type of the list.
            List<TaskInfoRequest> dataList = GsonInstance.INSTANCE.getGson().fromJson(data, new TypeToken<ArrayList<TaskInfoRequest>>() {
            }.getType());
            syncDataPlus(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JsBridgeInterface
    public BaseJsHandler updateLearnTask() {
        // Runs the update at once when the Plus-connected device matches `deviceSn`. Otherwise it
        // stores the request under `REQUEST_CODE_4_BLE_AND_UPDATE_TASK` and opens the scan screen.
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBean bean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                        boolean isConnected = bean != null && Objects.equals(bean.getDeviceNo(), deviceSn);
                        if (isConnected) {
                            updateLearnTaskInternal(mYdkManager, msg);
                        } else {
                            requestMessageList.put(REQUEST_CODE_4_BLE_AND_UPDATE_TASK, new Pair<>(mYdkManager, msg));
                            Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(WordCardPlusWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false);
                            startActivityForResult(intent, REQUEST_CODE_4_BLE_AND_UPDATE_TASK);
                        }
                    }
                });
            }
        };
    }

    /**
     * Stores the pair under `REQUEST_CODE_4_UPDATE_TASK`, which is where `updateTaskReal`'s
     * callback and `updateTaskResult4Cancel` later read it. The final page reply always comes from
     * one of those two, not from the Rx subscriber.
     */
    private void updateLearnTaskInternal(YDKManager mYdkManager, Message message) {
        //调用任务预检接口
        requestMessageList.put(REQUEST_CODE_4_UPDATE_TASK, new Pair<>(mYdkManager, message));
        // The task is parsed from `serverData` on an io thread. Without `isShowTipDialog` the
        // update starts directly. With it, the server is asked whether a task already exists for
        // `bookId` on this device. A missing `serverData` leaves `taskInfo` null, so `getBookId`
        // throws; `Observable.create` routes that to the error consumer, which sends an error
        // reply and a toast.
        disposableManager.add(
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        //"serverData": 服务器返回的初始化任务的数据
                        boolean isShowTipDialog = YDKMsgUtils.optBoolean(message, "isShowTipDialog", false);
                        String data = YDKMsgUtils.optString(message, "serverData", null);
                        TaskInfo taskInfo = GsonInstance.INSTANCE.getGson().fromJson(data, TaskInfo.class);
                        int bookId = taskInfo.getBookId();

                        if (isShowTipDialog) {
                            // The nested query is tracked by the same `disposableManager` and
                            // delivers on an io thread. That is why `showTipDialog` switches to
                            // the UI thread itself.
                            disposableManager.add(ProviderFactory.getNetServiceProvider().get(WordCardService.class).getTaskInfo(bookId, deviceSn)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<TaskInfoResult>() {
                                        @Override
                                        public void accept(TaskInfoResult result) throws Exception {
                                            // No existing task: the update starts fresh with
                                            // `isRelearn` false, and the emitted `true` only ends
                                            // this Rx chain.
                                            if (result.getData() == null) {
                                                updateTaskReal(taskInfo, false);
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                            } else {
                                                //任务已经存在,显示弹框,走不同流程
                                                TaskInfo localTaskInfo = result.getData();

                                                // Copies the server's status and id into the page's
                                                // task, so the dialog chooses its wording from the
                                                // existing task's progress and the later update uses
                                                // its id. No value is emitted on this path; the
                                                // reply waits for a dialog choice.
                                                taskInfo.setStatus(localTaskInfo.getStatus());
                                                taskInfo.setTaskId(localTaskInfo.getTaskId());

                                                showTipDialog(taskInfo);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // A failed existence query is forwarded to the outer
                                            // stream, whose error consumer sends the error reply
                                            // and the retry toast.
                                            emitter.onError(throwable);
                                        }
                                    }));
                        } else {
                            updateTaskReal(taskInfo, false);

                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    updateTaskResult4Cancel();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                updateTaskResult4Cancel();
                                com.youdao.baseapp.utils.ToastUtils.show(WordCardPlusWebActivity.this, "设置任务失败~ 请重试！");
                            }
                        })
        );
    }

    /**
     * `onSyncProgressFinished` tells the page to refresh through its `notifyPageUpdate` handler.
     * `onSyncCallback` answers the request stored under `REQUEST_CODE_4_SYNC_DATA` with ok or
     * error. The task-update callback is left empty because this invoker is set up for data sync.
     */
    private void syncDataPlus(List<TaskInfoRequest> dataList) {
        new SyncDataInvoker() {
            @Override
            public void onSyncProgressFinished() {
                normalWebFragment.callHandler("notifyPageUpdate", JsonUtils.makeOkJsonObject(), null);
            }

            @Override
            public void onSyncCallback(boolean isSuccess) {
                Pair<YDKManager, Message> pair = requestMessageList.get(REQUEST_CODE_4_SYNC_DATA);
                if (pair != null) {
                    if (isSuccess) {
                        pair.first.response(pair.second, JsonUtils.makeOkJsonObject());
                    } else {
                        pair.first.response(pair.second, JsonUtils.makeErrorJsonObject());
                    }
                }
            }

            @Override
            public void onUpdateTaskCallback(boolean isSuccess, Integer taskId) {

            }

        }.setSynData(deviceSn, dataList, true).request();
    }

    /**
     * 直接回参数，终止本次请求
     */
    private void updateTaskResult4Cancel() {
        // Sends an error reply to the stored task-update request. It does nothing when no pair is
        // stored, for example after `onPause` cleared the map while finishing.
        Pair<YDKManager, Message> pair = requestMessageList.get(REQUEST_CODE_4_UPDATE_TASK);
        if (pair != null) {
            pair.first.response(pair.second, JsonUtils.makeErrorJsonObject());
        }
    }

    /**
     * Sends an ok envelope even when the update failed; the outcome is in `data.isSyncSuccess`.
     * For example, a failure on task 7 replies `{"data":{"isSyncSuccess":false,"taskId":7}}`.
     * `isRelearn` is true only from the relearn buttons. The reply is sent before the base
     * callback runs.
     */
    private void updateTaskReal(TaskInfo taskInfo, boolean isRelearn) {
        new SyncDataInvoker() {
            @Override
            public void onUpdateTaskCallback(boolean isSuccess, Integer taskId) {
                Pair<YDKManager, Message> pair = requestMessageList.get(REQUEST_CODE_4_UPDATE_TASK);
                if (pair != null) {
                    JsonObject object = JsonUtils.makeOkJsonObject();
                    JsonObject commitDataJson = new JsonObject();
                    commitDataJson.addProperty("isSyncSuccess", isSuccess);
                    commitDataJson.addProperty("taskId", taskId);
                    object.add("data", commitDataJson);
                    pair.first.response(pair.second, object);
                }
                super.onUpdateTaskCallback(isSuccess, taskId);
            }
        }.setUpdateTaskInfo(deviceSn, taskInfo, isRelearn).request();
    }

    /**
     * Runs on the UI thread because it is reached from an io-thread callback.
     * `STATUS_LEARN_UNCOMPLETED_EVER` gets the three-way relearn, continue or cancel dialog; every
     * other status gets the relearn-or-cancel dialog.
     */
    private void showTipDialog(TaskInfo data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                int status = data.getStatus();
                if (status == TaskInfo.STATUS_LEARN_UNCOMPLETED_EVER) {
                    showRelearnOrLearnTipDialog(data);
                } else {
                    showRelearnTipDialog(data);
                }
            }
        });
    }

    /**
     * Relearn calls `updateTaskReal` with `isRelearn` true and continue with false; each then
     * replies through its update callback. Cancel sends an error reply. The buttons dismiss the
     * dialog but leave the field set until it is replaced or cleared in `onPause`.
     */
    private void showRelearnOrLearnTipDialog(TaskInfo taskInfo) {
        if (reLearnAndLearnDialog != null && reLearnAndLearnDialog.isShowing()) {
            reLearnAndLearnDialog.dismiss();
        }

        reLearnAndLearnDialog = new SimpleDialog.Builder(WordCardPlusWebActivity.this)//创建Dialog与初始化
                .setContentView(R.layout.dialog_wordcard_continue_learn_task_commit)//设置布局
                .style(R.style.SimpleDialog)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initData(SimpleDialog simpleDialog) {
                    }

                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {//设置监听
                        View reLearnView = simpleDialog.getView(R.id.tv_relearn);
                        reLearnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTaskReal(taskInfo, true);
                                simpleDialog.dismiss();
                            }
                        });

                        View continueLearnView = simpleDialog.getView(R.id.tv_continue_learn);
                        continueLearnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTaskReal(taskInfo, false);
                                simpleDialog.dismiss();
                            }
                        });

                        View cancelView = simpleDialog.getView(R.id.tv_cancel);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTaskResult4Cancel();
                                simpleDialog.dismiss();
                            }
                        });
                    }
                })
                .windowWidth(Integer.MIN_VALUE)//设置Dialog的宽度
                .setPreContentSize(true)
                .setGravity(Gravity.CENTER)//设置Dialog居中
                .build();
        reLearnAndLearnDialog.show();
    }

    private void showRelearnTipDialog(TaskInfo taskInfo) {
        if (reLearnDialog != null && reLearnDialog.isShowing()) {
            reLearnDialog.dismiss();
        }
        // Status is read once before the builder and captured by `initData`. It picks the text:
        // `STATUS_LEARN_COMPLETED_EVER` shows the relearn message, and any other status shows the
        // continue message.
        int status = taskInfo.getStatus();
        reLearnDialog = new SimpleDialog.Builder(WordCardPlusWebActivity.this)//创建Dialog与初始化
                .setContentView(R.layout.dialog_wordcard_learn_task_relearn_commit)//设置布局
                .style(R.style.SimpleDialog)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initData(SimpleDialog simpleDialog) {//初始化布局数据
                        TextView msgView = (TextView) simpleDialog.getView(R.id.tv_msg);
                        if (status == TaskInfo.STATUS_LEARN_COMPLETED_EVER) {//学习完成
                            msgView.setText(getString(R.string.msg_relearn_learn_ever));
                        } else { //没学习完成
                            msgView.setText(getString(R.string.msg_continue_learn));
                        }
                    }

                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {//设置监听
                        View reLearnView = simpleDialog.getView(R.id.tv_retry);
                        reLearnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry always starts a relearn; cancel sends an error reply to
                                // the stored task-update request.
                                updateTaskReal(taskInfo, true);
                                simpleDialog.dismiss();
                            }
                        });

                        View cancelView = simpleDialog.getView(R.id.tv_cancel);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTaskResult4Cancel();
                                simpleDialog.dismiss();
                            }
                        });
                    }
                })
                .windowWidth(Integer.MIN_VALUE)//设置Dialog的宽度
                .setPreContentSize(true)
                .setGravity(Gravity.CENTER)//设置Dialog居中
                .build();
        reLearnDialog.show();
    }

    @JsBridgeInterface
    public BaseJsHandler syncDataWithParams() {
        // Uses `WisdomWordCardMessenger` for the connection check and the scan screen. When
        // already connected to `deviceSn` it returns without replying; otherwise it stores the
        // request under `REQUEST_CODE_4_BLE_AND_SYNC_DATA_2` and starts the scan.
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBean deviceInfo = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                        boolean isConnected = deviceInfo != null && deviceSn.equals(deviceInfo.getDeviceNo());
                        if (isConnected) { //已连接当前设备时直接返回，否则发起扫描连接
                            return;
                        }
                        requestMessageList.put(REQUEST_CODE_4_BLE_AND_SYNC_DATA_2, new Pair<>(mYdkManager, msg));
                        Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(WordCardPlusWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false);
                        startActivityForResult(intent, REQUEST_CODE_4_BLE_AND_SYNC_DATA_2);
                    }
                });
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getConnectDevice() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                // With no connected device the page gets an error. Otherwise the device is
                // converted to a JSON string with Gson and parsed back, so `data` holds a JSON
                // object rather than a quoted string.
                DeviceBean bleDeviceInfo = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                if (bleDeviceInfo == null) {
                    mYdkManager.response(msg, JsonUtils.makeErrorJsonObject());
                } else {
                    JsonObject jsonObject = JsonUtils.makeOkJsonObject();
                    jsonObject.add("data", JsonParser.parseString(GsonInstance.INSTANCE.getGson().toJson(bleDeviceInfo)));
                    mYdkManager.response(msg, jsonObject);
                }
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler getSyncDataStatus() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                // Always replies with an ok envelope; the messenger's sync state for `deviceSn`
                // goes in `data.isSync`.
                boolean isSync = WisdomWordCardMessenger.INSTANCE.getSyncDataStatus(deviceSn);
                JsonObject jsonObject = JsonUtils.makeOkJsonObject();
                JsonObject commitDataJson = new JsonObject();
                commitDataJson.add("isSync", new JsonPrimitive(isSync));
                jsonObject.add("data", commitDataJson);
                mYdkManager.response(msg, jsonObject);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler scanAndConnectDevice() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Always opens the scan screen, even when the device is already connected.
                        // The reply is built in the `REQUEST_CODE_4_SCAN_AND_CONNECT_BLE` branch
                        // of `onActivityResult`.
                        requestMessageList.put(REQUEST_CODE_4_SCAN_AND_CONNECT_BLE, new Pair<>(mYdkManager, msg));
                        Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(WordCardPlusWebActivity.this, yid, AppContext.user().getUserName(), deviceSn, "", true, false);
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
            public void handle(Message msg) {
                // Runs on an io thread because `get()` waits for the messenger's result. The
                // lookup uses the repository's current device and the current user, not
                // `deviceSn`. A missing device or a null bean ends with a `NullPointerException`,
                // which the error consumer turns into a generic error reply.
                disposableManager.add(Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                try {
                                    DeviceListResult.Datum datum = InnerRAMRepository.INSTANCE.getCurrDeviceInfo();
                                    if (datum != null) {
                                        TorvoRaInfoBean bean = WisdomWordCardMessenger.INSTANCE.getCurTorvoRaInfo4Java(AppContext.user().getYid(), datum.getDeviceSn()).get();
                                        if (bean != null) {
                                            emitter.onNext(GsonInstance.INSTANCE.getGson().toJson(bean));
                                            emitter.onComplete();
                                            return;
                                        }
                                    }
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
                                JsonObject jsonObject = JsonUtils.makeOkJsonObject();
                                // The JSON string is parsed back to a tree so that `data` is sent
                                // as an object, not as text.
                                jsonObject.add("data", JsonParser.parseString(json));
                                mYdkManager.response(msg, jsonObject);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                JsonObject jsonObject = null;
                                // A `YDException` is answered with a bare object of its `code` and
                                // `errMsg` instead of the standard error envelope. Any other
                                // failure gets `makeErrorJsonObject()`.
                                if (throwable instanceof YDException) {
                                    jsonObject = new JsonObject();
                                    YDException exception = (YDException) throwable;
                                    jsonObject.addProperty("code", exception.getErrorCode());
                                    jsonObject.addProperty("errMsg", exception.getErrorMsg());
                                } else {
                                    jsonObject = JsonUtils.makeErrorJsonObject();
                                }
                                mYdkManager.response(msg, jsonObject);
                            }
                        }));
            }
        };
    }

}
