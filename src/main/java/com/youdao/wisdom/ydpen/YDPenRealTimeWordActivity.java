/*
 * Shows the dictionary result for words that a Bluetooth dictionary pen sends, and tracks that
 * pen's connection and battery. Startup runs in three steps: doBeforeSetContentView reads the pen
 * info and base URL from the intent, doAfterSetContentView checks over the network that the pen
 * belongs to the account, and tryConnect then either reuses a live connection or starts a scan.
 * YDBleManager reports scan, connect and link changes as BleEvents on EventBus, and onBleEvent
 * drives the UI and the next step from them. Once connected, notify subscriptions are chained
 * battery first, then word, then a battery read, and incoming word chunks are buffered until a
 * word is complete. A finished word is either rendered in the embedded web fragment or, when
 * another activity is in front, offered in the shared realWordDialog.
 */
package com.youdao.wisdom.ydpen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.normalweb.NormalWebFragment;
import com.youdao.wisdom.GlobalLan;
import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.ActivityRealtimeQueryResultBinding;
import com.youdao.wisdom.databinding.ItemRvLanSwitchBinding;
import com.youdao.wisdom.databinding.ViewLanSwitchBinding;
import com.youdao.wisdom.services.ScanReportService;
import com.youdao.wisdom.services.bean.Yid4SnResult;
import com.youdao.wisdom.ydpen.ble.BleEvent;
import com.youdao.wisdom.ydpen.ble.YDBleManager;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 词典笔信息展示页面
 */
public class YDPenRealTimeWordActivity extends WisdomNormalActivity<ActivityRealtimeQueryResultBinding> {
    public static final String TAG = "RealTimeYDPenWordActivity";
    /**
     * Request code for the system location-settings screen; onActivityResult restarts the scan
     * when this code comes back, whatever the result code is.
     */
    private static final int REQUEST_CODE_4_LOCATION_SERVICE = 100;
    private BottomSheetDialog lanSwitchDialog;
    /**
     * Language sent as the "le" URL parameter on each query; chooseLan changes it and
     * showLangDialog highlights it.
     */
    private GlobalLan mCurrLan = GlobalLan.EN;
    /**
     * Last word received from the pen or an intent, kept so that a language change can query it
     * again.
     */
    private String mCurrWord = "";
    /**
     * Counts instances that passed the checks in doBeforeSetContentView; onPause decrements it
     * only when the activity is finishing.
     */
    public static int sPageNum = 0;

    /**
     * 跳转到词典笔页面
     */
    public static void goYDPenRealTimeWordActivity(Context context, YDPenInfo ydPenInfo, String baseUrl, String query) {
        // Puts the base URL, initial query and pen info into extras, which doBeforeSetContentView
        // reads back. A context that is not an Activity has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is added in that case.
        Intent intent = new Intent(context, YDPenRealTimeWordActivity.class);
        intent.putExtra(BASE_URL, baseUrl);
        intent.putExtra(QUERY_WORD, query);
        intent.putExtra(YDPEN_INFO, ydPenInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Intent extra keys; BASE_URL and QUERY_WORD are read in doBeforeSetContentView.
     */
    public static final String BASE_URL = "base_url";
    public static final String QUERY_WORD = "query_word";

    private ViewGroup rlScanContainer;
    private LinearLayout llPrepareContainer;

    // 上部分的词典笔蒙版
    private FrameLayout flPenMask;


    public static final String YDPEN_INFO = "ydpen_info";
    /**
     * Every notify and read call below addresses both the battery and the word characteristics
     * under this one service UUID.
     */
    public static final String YDPEN_DEVICE_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    public static final String YDPEN_BATTERY_CHARACTERISTICS_UUID = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String YDPEN_WORD_CHARACTERISTICS_UUID = "00002a3d-0000-1000-8000-00805f9b34fb";
    /**
     * Boolean extra that asks onNewIntent to rescan when the pen is not connected.
     */
    public static final String YDPEN_BLE = "ydpen_ble";
    /**
     * Set only in doBeforeSetContentView, and only from a YDPenInfo whose SN is valid; later code
     * reads it without a null check.
     */
    private YDPenInfo currYdPenInfo;
    /**
     * Device name that scan results and connect events are matched against; other devices are
     * ignored.
     */
    private String currDeviceName;
    /**
     * Device whose services are subscribed. Link loss and connect state 7 clear it to null, and
     * notify callbacks read it when they chain the next subscription.
     */
    private BleDevice currBleDevice;
    private TextView tvTips;
    private TextView tvSearchTip;
    private View dotsLoading;
    private TextView tvResearch;

    // 扫描连接的重试次数
    private int tryScanAndConnectCount;
    /**
     * Pairs the searching and failed statistics so that each failed event follows exactly one
     * logged search.
     */
    private boolean scanning4Log;

    /**
     * Battery text extra read in updateBottomIndication; YDPEN_WORD carries a decoded word to
     * onNewIntent.
     */
    public static final String YDPEN_BATTERY_VALUE = "ydpen_battery_value";
    public static final String YDPEN_WORD = "ydpen_word";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user is coming back from location settings, so scanning starts again with a fresh
        // retry count; scanAndConnectYDPenInternal checks location again.
        if (requestCode == REQUEST_CODE_4_LOCATION_SERVICE) {
            scanAndConnectYDPen();
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are detached before the disconnect, so disconnect events cannot reach this
        // finishing activity through them.
        YDBleManager.getInstance().clearNotifyCallback(notifyCallback4Battery);
        YDBleManager.getInstance().clearNotifyCallback(notifyCallback4Word);
        if (bleReadCallback != null) {
            YDBleManager.getInstance().clearReadCallback(bleReadCallback);
        }
        // Disconnects by the pen's device name, so ending this page also ends the pen's Bluetooth
        // session.
        YDBleManager.getInstance().disConnectBle(currYdPenInfo.getDeviceName());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordChanged(YDPenEvent ydPenEvent) {
        // Runs on the main thread through EventBus. A state-0 event passes its battery field to
        // updateBattery; any other state with a non-empty word becomes the current word and is
        // queried in the current language.
        if (ydPenEvent.state == 0) {
            updateBattery(ydPenEvent.battery);
        } else if (!TextUtils.isEmpty(ydPenEvent.word)) {
            mCurrWord = ydPenEvent.word;
            queryFromYDPen(mCurrWord, mCurrLan);
        }
    }

    private static void openAndRefreshYDPenRealTime4Word(Activity activity, byte[] data) {
        // The bytes are decoded as UTF-8 into the YDPEN_WORD extra, which onNewIntent then
        // queries. Only the positive button of the word dialog calls this.
        final Intent intent = new Intent(activity, YDPenRealTimeWordActivity.class);
        try {
            intent.putExtra(YDPEN_WORD, new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

    public static void openAndRefreshYDPenRealTime4Ble(Context context) {
        final Intent intent = new Intent(context, YDPenRealTimeWordActivity.class);
        // Used by the reconnect buttons; onNewIntent sees YDPEN_BLE and rescans if the pen is not
        // connected.
        intent.putExtra(YDPEN_BLE, true);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // 非Activity上下文需要以新任务启动
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 启动实时界面并等待返回结果
     */
    public static void openYDPenRealTimeActivity4Device(Activity acContext, YDPenInfo penQr, int requestCode) {
        // finish always sets RESULT_OK with the pen info, so the caller's onActivityResult
        // receives YDPEN_INFO under this request code.
        final Intent intent = new Intent(acContext, YDPenRealTimeWordActivity.class);
        intent.putExtra(YDPEN_INFO, penQr);
        acContext.startActivityForResult(intent, requestCode);
    }

    /**
     * Kept in a field so that onDestroy can detach the read callback that readBattery created most
     * recently.
     */
    private BleReadCallback bleReadCallback;

    private void showScanAndConnectLoading() {
        // Switches the top area to the searching state: tip text, loading dots, no research
        // button, no title and no language button.
        rlScanContainer.setVisibility(View.VISIBLE);
        tvSearchTip.setText(R.string.tips_searching_pen);
        tvSearchTip.setVisibility(View.VISIBLE);
        mContentBinding.tvSubtips.setVisibility(View.INVISIBLE);
        dotsLoading.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        tvResearch.setVisibility(View.GONE);
        // Logs the searching statistic only on the first call of a search;
        // hideScanAndConnectLoading clears the flag.
        if (!scanning4Log) {
            AppContext.doShowStatistics(null, "display_page_searching_view");
            scanning4Log = true;
        }
        setPageTitle("");
        setRightOptions1BtVisible(View.GONE);
        // The language button is hidden in this state, so an open language sheet is closed as
        // well.
        hideLanDialog();
    }

    private void hideScanAndConnectLoading() {
        // The scan container stays visible but shows the failure text and the research button in
        // place of the loading dots.
        rlScanContainer.setVisibility(View.VISIBLE);
        tvSearchTip.setText(R.string.tips_unsearch_pen);

        dotsLoading.setVisibility(View.GONE);
        tvTips.setVisibility(View.INVISIBLE);
        tvResearch.setVisibility(View.VISIBLE);
        // Example: show sets the flag and logs searching; the next hide logs failed and clears it;
        // a second hide logs nothing.
        if (scanning4Log) {
            AppContext.doShowStatistics(null, "display_page_failed_view");
            scanning4Log = false;
        }
    }

    private void showMaskReconnectState() {
        // 展示蒙版；隐藏底部指示；搜索结束
        flPenMask.setVisibility(View.VISIBLE);
        updateBottomIndication(false);
        hideScanAndConnectLoading();

    }

    private void hideLanDialog() {
        if (lanSwitchDialog != null && lanSwitchDialog.isShowing()) {
            lanSwitchDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent bleEvent) {
        // On link loss the device reference is dropped and the mask shown; the disconnect-prompt
        // result is not used here.
        if (bleEvent instanceof BleEvent.BleLinkState) {
            if (!((BleEvent.BleLinkState) bleEvent).isLink()) {
                currBleDevice = null;
                showMaskReconnectState();
                onBleDisconnectedCheck();
            }
        } else if (bleEvent instanceof BleEvent.BleScanState) {
            BleEvent.BleScanState event = (BleEvent.BleScanState) bleEvent;
            int scanState = event.getState();
            switch (scanState) {
                // Scan state 1 shows the loading UI, state 2 carries one scanned device, and state
                // 3 is handled as the end of a scan.
                case 1:
                    showScanAndConnectLoading();
                    break;
                case 2:
                    BleDevice bleDevice = event.getBleDevice();
                    if (bleDevice != null) {
                        String name = bleDevice.getName();
                        YLog.d(TAG, "name = " + name + " , mac = " + bleDevice.getMac());
                        // Only names that start with "YDPen" and equal currDeviceName are
                        // accepted, so other pens in range are skipped.
                        if (!TextUtils.isEmpty(name) && name.startsWith("YDPen")) {
                            if (name.equals(currDeviceName)) {
                                // The connect request is made before the scan is cancelled; the
                                // cancel can produce a state-3 event, which then sees connect
                                // state 4 or 6 and returns early.
                                YDBleManager.getInstance().connectBleDevice(bleDevice);
                                YDBleManager.getInstance().cancelScan();
                            }
                        }
                    }
                    break;
                case 3:
                    // A state-3 event is ignored while the BLE library still reports scanning, or
                    // while the connect state is 4 or 6.
                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                        return;
                    }
                    int connectState = YDBleManager.getInstance().getConnectState(currDeviceName);
                    if (connectState == 4 || connectState == 6) {
                        YLog.d(TAG, "onBleEvent : connectState = " + connectState);
                        return;
                    }
                    // Retry trace: the count starts at 0, so the first end of scan makes it 1 and
                    // scans again, and the second makes it 2 and shows the failure UI. That gives
                    // two scans per scanAndConnectYDPen call.
                    tryScanAndConnectCount = tryScanAndConnectCount + 1;
                    if (tryScanAndConnectCount < 2) {
                        scanAndConnectYDPenInternal();
                    } else {
                        hideScanAndConnectLoading();
                    }
                    break;
            }
        } else if (bleEvent instanceof BleEvent.BleConnectState) {
            final BleEvent.BleConnectState event = (BleEvent.BleConnectState) bleEvent;
            final BleDevice bleDevice = event.getBleDevice();
            // Connect events for other devices are dropped, so only the target pen changes this
            // page.
            if (bleDevice != null && bleDevice.getName().equals(currDeviceName)) {
                switch (event.getState()) {
                    case 5:
                        showMaskReconnectState();
                        break;

                    case 6:
                        // State 6 starts the chained notify subscriptions on this device.
                        connectYDPenService(bleDevice);
                        break;

                    case 7:
                        showMaskReconnectState();
                        // The toast is shown only when onBleDisconnectedCheck returns false, that
                        // is, when no prompt was shown in another activity.
                        if (!onBleDisconnectedCheck()) {
                            ToastUtils.show(this, "连接已断开");
                        }
                        currBleDevice = null;
                        YLog.d(TAG, "onDisConnected : " + bleDevice.getName());
                        break;
                }
            }
        }
    }

    private boolean onBleDisconnectedCheck() {
        // Returns false when there is no current activity or this page is in front; the page's own
        // mask then shows the state. Otherwise it makes sure a reconnect prompt is showing and
        // returns true.
        Activity currActivity = AppContext.extension().getCurrActivity();
        if (currActivity == null || currActivity instanceof YDPenRealTimeWordActivity) {
            return false;
        }
        // A word dialog that is already showing is turned into the reconnect prompt, so only one
        // dialog is shown at a time.
        if (realWordDialog != null && realWordDialog.isShowing()) {
            Button positiveButton = realWordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = realWordDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Without both buttons the dialog cannot be changed in place, so a new disconnect
            // dialog replaces the reference.
            if (positiveButton == null || negativeButton == null) {
                createDisconnectDialog();
                return true;
            }
            // tag1 marks a dialog that was already changed; the word callback checks it so that
            // later words do not overwrite the reconnect message.
            if (positiveButton.getTag(R.id.tag1) == null) {
                positiveButton.setTag(R.id.tag1, true);
                positiveButton.setText("重新连接");
                negativeButton.setText("取消");
                // Replacing a button's click listener removes AlertDialog's automatic dismiss, so
                // both listeners dismiss the dialog themselves.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (realWordDialog != null) {
                            realWordDialog.dismiss();
                        }
                        openAndRefreshYDPenRealTime4Ble(YDPenRealTimeWordActivity.this);
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (realWordDialog != null) {
                            realWordDialog.dismiss();
                        }
                    }
                });
                realWordDialog.setMessage("词典笔蓝牙已断开，是否尝试重新连接");
                realWordDialog.setCanceledOnTouchOutside(false);
            }
        } else {
            // No dialog is showing, so a new reconnect dialog is built; it is not cancelable, so a
            // button must be pressed.
            createDisconnectDialog();
        }
        return true;
    }

    private void createDisconnectDialog() {
        // Built on this activity and stored in the shared realWordDialog field, which the word
        // callback also reads.
        realWordDialog = new AlertDialog.Builder(this)
                .setMessage("词典笔蓝牙已断开，是否尝试重新连接")
                .setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAndRefreshYDPenRealTime4Ble(YDPenRealTimeWordActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field on dismiss lets the next word or disconnect create a
                        // fresh dialog.
                        realWordDialog = null;
                    }
                })
                .create();
        realWordDialog.show();
    }


    private void connectYDPenService(BleDevice bleDevice) {
        // A null device means nothing to subscribe to. The device is stored first because the
        // notify callbacks chain from currBleDevice.
        if (bleDevice == null) {
            return;
        }
        currBleDevice = bleDevice;
        // A false return from the battery notify request goes straight to the reconnect mask; true
        // means onNotifySuccess or onNotifyFailure will follow.
        if (!YDBleManager.getInstance().notify(bleDevice, YDPEN_DEVICE_SERVICE_UUID,
                YDPEN_BATTERY_CHARACTERISTICS_UUID, notifyCallback4Battery)) {
            showMaskReconnectState();
        }
    }

    private BleNotifyCallback notifyCallback4Battery = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            // Second link of the chain: the word characteristic is subscribed only after the
            // battery subscription succeeds.
            YDBleManager.getInstance().notify(currBleDevice, YDPEN_DEVICE_SERVICE_UUID,
                    YDPEN_WORD_CHARACTERISTICS_UUID, notifyCallback4Word);

        }

        @Override
        public void onNotifyFailure(BleException exception) {
            // While the pen is still connected, the whole subscription is tried again; otherwise
            // the reconnect toast and mask are shown.
            if (YDBleManager.getInstance().isConnected(currDeviceName)) {
                connectYDPenService(currBleDevice);
                return;
            }
            ToastUtils.show(getApplicationContext(), R.string.tips_reconnect);
            showMaskReconnectState();
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            try {
                // Pushed as a state-0 event so that onWordChanged updates the battery on the main
                // thread.
                EventBus.getDefault().post(new YDPenEvent(0, new String(data, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private void readBattery(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        // Both characteristics are subscribed again before the explicit battery read. This method
        // is also the entry point from tryConnect when a connection already exists.
        YDBleManager.getInstance().notify(bleDevice, YDPEN_DEVICE_SERVICE_UUID,
                YDPEN_BATTERY_CHARACTERISTICS_UUID, notifyCallback4Battery);
        YDBleManager.getInstance().notify(bleDevice, YDPEN_DEVICE_SERVICE_UUID, YDPEN_WORD_CHARACTERISTICS_UUID, notifyCallback4Word);
        // A new callback replaces the field each time; on success the scan UI is hidden, the
        // battery text applied and the connected header shown.
        bleReadCallback = new BleReadCallback() {

            @Override
            public void onReadSuccess(byte[] data) {
                rlScanContainer.setVisibility(View.INVISIBLE);
                // 更新电量相关
                try {
                    updateBattery(new String(data, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateBottomIndication(true);
            }

            @Override
            public void onReadFailure(BleException exception) {
                ToastUtils.show(getApplicationContext(), "读取电量特征失败，请重新连接");
                showMaskReconnectState();
                YLog.d(TAG, "readBattery : onReadFailure : exception: " + exception.getDescription());
            }
        };
        // A read failure shows a toast and the reconnect mask and logs the exception description.
        YDBleManager.getInstance().readNotify(bleDevice, YDPEN_DEVICE_SERVICE_UUID, YDPEN_BATTERY_CHARACTERISTICS_UUID, bleReadCallback);
    }

    private BleNotifyCallback notifyCallback4Word = new BleNotifyCallback() {
        // Collects word bytes across notifications; it lives inside this callback object, so
        // fragments from separate chunks join together.
        private ByteArrayOutputStream bosWordCache = new ByteArrayOutputStream();

        @Override
        public void onNotifySuccess() {
            readBattery(currBleDevice);
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            ToastUtils.show(getApplicationContext(), R.string.tips_reconnect);
            showMaskReconnectState();
        }

        /**
         * BleNotifyCallback --用于接收service中characteristic发送过来的数据
         * @param data 接收到的数据
         */
        @Override
        public void onCharacteristicChanged(byte[] data) {
            try {
                YLog.d(TAG, "onCharacteristicChanged : " + new String(data, "UTF-8") + "\n，data.length = " + data.length);
                // Byte 0 of each chunk is a marker and is never stored. Only a chunk whose marker
                // is 0x30 completes a word. Example: chunks [m,'h','e'] with m not 0x30 and
                // [0x30,'l','l','o'] give "hello".
                bosWordCache.write(data, 1, data.length - 1);
                if (data[0] != 0x30) {
                    return;
                }
                // The buffer is decoded only once the word is complete and then reset, so a
                // multi-byte UTF-8 character split across chunks still decodes correctly.
                String wordText = new String(bosWordCache.toByteArray(), "UTF-8");
                bosWordCache.reset();
                // The re-encoded bytes are captured by the dialog's positive-button listener as
                // the fallback word.
                byte[] finalData = wordText.getBytes("UTF-8");
                Activity currActivity = AppContext.extension().getCurrActivity();
                // When this page is in front, the word goes through EventBus to onWordChanged;
                // otherwise the user is offered a dialog in the current activity.
                if (currActivity instanceof YDPenRealTimeWordActivity) {
                    EventBus.getDefault().post(new YDPenEvent(1, wordText));
                } else {
                    // 在其它页面
                    if (isFinishing()) {
                        return;
                    }
                    if (realWordDialog == null) {
                        // The dialog is built on the foreground activity, so it appears over that
                        // page and not over this hidden one.
                        realWordDialog = new AlertDialog.Builder(currActivity)
                                .setMessage(String.format("词典笔已经扫描新内容：%s", wordText))
                                .setPositiveButton(R.string.go_positive, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The newest word is stored in the button tag when more
                                        // words arrive while the dialog is open; without a tag the
                                        // word that created the dialog is used.
                                        Button button = realWordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                        if (button != null && button.getTag() instanceof byte[]) {
                                            byte[] newWordData = (byte[]) button.getTag();
                                            openAndRefreshYDPenRealTime4Word(currActivity, newWordData);
                                        } else {
                                            openAndRefreshYDPenRealTime4Word(currActivity, finalData);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        realWordDialog = null;
                                    }
                                })
                                .create();
                        realWordDialog.show();
                        // The window exists only after show(), which is why the keep-screen-on
                        // flag is set after showing.
                        Window window = realWordDialog.getWindow();
                        if (window != null) {
                            window.setFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            );
                        }
                    } else {
                        // The dialog is already open, so it is updated instead of stacked. Its
                        // button tag always takes the newest bytes.
                        if (realWordDialog.isShowing()) {
                            Button button = realWordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            if (button != null) {
                                button.setTag(finalData);
                                // A dialog marked as a reconnect prompt keeps its message; only
                                // the stored word changes.
                                if (button.getTag(R.id.tag1) instanceof Boolean) {
                                    if ((Boolean) button.getTag(R.id.tag1)) {
                                        return;
                                    }
                                }
                            }
                            realWordDialog.setMessage(String.format("词典笔已经扫描新单词：%s", wordText));
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    private void updateBottomIndication(boolean needShow) {
        // needShow false clears the title, hides the language button and hides the indicator.
        // needShow true shows the connected header.
        setPageTitle(needShow ? "词句释义" : "");
        setRightOptions1BtVisible(needShow ? View.VISIBLE : View.GONE);
        if (!needShow) {
            llPenIndication.setVisibility(View.INVISIBLE);
            return;
        }
        // A battery value passed in the launch intent is applied here; live values arrive through
        // updateBattery.
        String batteryValue = getIntent().getStringExtra(YDPEN_BATTERY_VALUE);
        if (!TextUtils.isEmpty(batteryValue)) {
            updateBattery(batteryValue);
        }
        // Logs the success statistic only when the indicator changes to visible, not on each later
        // read.
        if (llPenIndication.getVisibility() != View.VISIBLE) {
            AppContext.doShowStatistics(null, "display_page_success_view");
        }
        llPenIndication.setVisibility(View.VISIBLE);
        rlScanContainer.setVisibility(View.GONE);
        llPrepareContainer.setVisibility(View.VISIBLE);
    }

    // 上部分的词典笔状态相关
    private LinearLayout llPenIndication;
    private TextView tvDeviceBattery;
    private ImageView ivBatteryIcon;
    private TextView tvDeviceState;
    /**
     * Shared by the new-word dialog and the disconnect prompt, and set back to null when either is
     * dismissed.
     */
    private AlertDialog realWordDialog;

    @Override
    protected boolean doBeforeSetContentView() {
        // Keeps the screen on for the whole page so the pen result stays visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        final Intent intent = getIntent();
        final String baseUrl4Activity = intent.getStringExtra(BASE_URL);
        // sBaseUrl is static, so a URL from an earlier launch still counts when this intent has
        // none.
        if (!TextUtils.isEmpty(baseUrl4Activity)) {
            sBaseUrl = baseUrl4Activity;
        }
        mQueryWord = intent.getStringExtra(QUERY_WORD);
        Parcelable parcelableExtra = intent.getParcelableExtra(YDPEN_INFO);
        // Returns true only for a YDPenInfo extra whose isSnInvalid() is false, with a non-empty
        // sBaseUrl; every other case returns false.
        if (parcelableExtra instanceof YDPenInfo
                && !((YDPenInfo) parcelableExtra).isSnInvalid()) {
            currYdPenInfo = (YDPenInfo) parcelableExtra;
            currDeviceName = currYdPenInfo.getDeviceName();
            // Picks up a connection that is already live, which tryConnect uses to skip scanning.
            currBleDevice = YDBleManager.getInstance().getConnectedDevice(currDeviceName);
            // Counted before the URL check, so an instance rejected only for a missing URL is
            // still counted.
            sPageNum++;
            return !TextUtils.isEmpty(sBaseUrl);
        }
        ToastUtils.show(this, "没有对应的设备待连接");
        return false;
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        // Asks the service which account owns the pen SN. Only code 0 with a matching yid
        // continues to tryConnect. Both callbacks run on the main thread.
        addDisposable(ProviderFactory.getNetServiceProvider().get(ScanReportService.class)
                .getCurrYid4Sn(currYdPenInfo.getDeviceInfo().getDeviceSN(), "dictpen")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Yid4SnResult>() {
                    @Override
                    public void accept(Yid4SnResult yid4SnResult) throws Exception {
                        final int code = yid4SnResult.getCode();
                        if (code == 0) {
                            // The pen is bound to a different account, so the page stops here with
                            // the wrong-account tips and statistic.
                            if (currYdPenInfo.getDeviceInfo().getYid().equals(yid4SnResult.getData().getYdUserId())) {
                                tryConnect();
                            } else {
                                // Mask
                                showMaskReconnectState();
                                tvSearchTip.setText(R.string.tips_device_wrong_account);
                                mContentBinding.tvSubtips.setVisibility(View.VISIBLE);
                                mContentBinding.tvSubtips.setText(R.string.sub_tips_device_wrong_account);
                                AppContext.doShowStatistics(null, "display_page_account_failed_view");
                            }
                        } else {
                            showMaskReconnectState();
                            // Code 4000 shows the not-logged-in tips; any other non-zero code is
                            // shown as raw text.
                            if (code == 4000) {
                                tvSearchTip.setText(R.string.tips_device_nologin);
                                mContentBinding.tvSubtips.setVisibility(View.VISIBLE);
                                mContentBinding.tvSubtips.setText(R.string.sub_tips_device_nologin);
                            } else {
                                tvSearchTip.setText("服务异常 : " + code);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showMaskReconnectState();
                        tvSearchTip.setText("网络异常，请检查网络");
                    }
                }));
        // The fragment shows query results; queryFromYDPen sets its URL. commitAllowingStateLoss
        // lets the commit go through even after the state has been saved.
        normalWebFragment = new NormalWebFragment();
        normalWebFragment.setApiObject(new BaseYDKApi(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_query_container, normalWebFragment, NormalWebFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        // Registered after the views and fragment exist; onPause unregisters when finishing.
        EventBus.getDefault().register(this);
    }

    private void tryConnect() {
        showScanAndConnectLoading();
        // An existing live connection goes straight to the subscription and read path; otherwise a
        // full scan starts with a reset retry count.
        if (currBleDevice != null && BleManager.getInstance().isConnected(currBleDevice)) {
            readBattery(currBleDevice);
        } else {
            scanAndConnectYDPen();
        }
    }

    /**
     * Base URL for all queries; static, so every instance in the process shares it.
     */
    private static String sBaseUrl;

    /**
     * Initial query from the intent; it is only saved in onSaveInstanceState.
     */
    private String mQueryWord;

    @Override
    protected void initViews() {
        flPenMask = findViewById(R.id.fl_pen_mask);
        llPenIndication = findViewById(R.id.ll_pen_indication);
        tvDeviceBattery = findViewById(R.id.tv_device_battery);
        ivBatteryIcon = findViewById(R.id.iv_battery_icon);
        tvDeviceState = findViewById(R.id.tv_device_state);
        tvTips = findViewById(R.id.tv_tips);
        tvResearch = findViewById(R.id.tv_research);
        tvSearchTip = findViewById(R.id.tv_search_tip);
        dotsLoading = findViewById(R.id.dots_loading);
        // This activity handles the research button in onClick.
        tvResearch.setOnClickListener(this);
        rlScanContainer = findViewById(R.id.rl_scan_container);
        llPrepareContainer = findViewById(R.id.ll_prepare_container);
        // Starts in the masked searching layout until a connection or a query changes it.
        flPenMask.setVisibility(View.VISIBLE);
        llPenIndication.setVisibility(View.GONE);
        tvSearchTip.setVisibility(View.VISIBLE);
        rlScanContainer.setVisibility(View.VISIBLE);
        llPrepareContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    public boolean isRightOptions1Exits() {
        return false;
    }

    @Override
    protected void onRightOptionsBt1Click() {
        // Opens the language sheet and logs the action statistic.
        showLangDialog();
        AppContext.doActionStatistics(null, "display_page_language_action");
    }

    private void showLangDialog() {
        // A sheet that is already showing is dismissed so that only one is ever on screen.
        if (lanSwitchDialog != null && lanSwitchDialog.isShowing()) {
            lanSwitchDialog.dismiss();
        }
        lanSwitchDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ViewLanSwitchBinding dialogBinding = ViewLanSwitchBinding.inflate(getLayoutInflater());
        dialogBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Lists every GlobalLan value, with the current one marked.
        dialogBinding.rvContent.setAdapter(new LanAdapter(Arrays.asList(GlobalLan.values()), mCurrLan));
        dialogBinding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanSwitchDialog.dismiss();
            }
        });
        lanSwitchDialog.setContentView(dialogBinding.getRoot());
        lanSwitchDialog.show();
    }

    @Override
    public String getPageTitle() {
        return super.getPageTitle();
    }

    private void scanAndConnectYDPen() {
        // Resets the retry count that the state-3 handler in onBleEvent uses.
        tryScanAndConnectCount = 0;
        scanAndConnectYDPenInternal();
    }

    private void scanAndConnectYDPenInternal() {
        String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // Android 12 起改用蓝牙权限
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"}
                : locationPermissions;
        // Android 12 and later ask for Bluetooth permissions, older releases for location.
        // onGranted still needs location services on for every release.
        checkNeedPermissions(0, permissions, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
            @Override
            public void onGranted(Activity activity, int requestCode) {
                // Scanning looks for currDeviceName. Without location services, the mask and a
                // dialog are shown instead.
                if (Utils.isLocationEnabled(YDPenRealTimeWordActivity.this)) {
                    YDBleManager.getInstance().scanBle(currDeviceName);
                } else {
                    showMaskReconnectState();
                    new AlertDialog.Builder(YDPenRealTimeWordActivity.this)
                            .setMessage("低功耗蓝牙需要打开定位服务")
                            .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                    // Result arrives in onActivityResult under
                                    // REQUEST_CODE_4_LOCATION_SERVICE.
                                    startActivityForResult(intent, REQUEST_CODE_4_LOCATION_SERVICE);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.show(YDPenRealTimeWordActivity.this, "低功耗蓝牙需要打开定位服务");
                                    // Declining location services ends the page.
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }

            @Override
            public void onDenyTemp(Activity activity, int requestCode) {
                // A temporary denial restarts the whole request and resets the retry count, so the
                // prompt repeats until the user decides.
                scanAndConnectYDPen();
            }

            @Override
            public void onDenyPermanent(Activity activity, int requestCode) {
                ToastUtils.show(YDPenRealTimeWordActivity.this, "低功耗蓝牙需要定位权限");
                // A permanent denial ends the page, because scanning cannot continue.
                finish();
            }
        });
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_realtime_query_result;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_research) {
            showScanAndConnectLoading();
            // The research button runs the same account check as startup, but on success it always
            // scans and never reuses a connection. It does not log the account-failure statistic.
            addDisposable(ProviderFactory.getNetServiceProvider().get(ScanReportService.class)
                    .getCurrYid4Sn(currYdPenInfo.getDeviceInfo().getDeviceSN(), "dictpen")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Yid4SnResult>() {
                        @Override
                        public void accept(Yid4SnResult yid4SnResult) throws Exception {
                            final int code = yid4SnResult.getCode();
                            if (code == 0) {
                                if (currYdPenInfo.getDeviceInfo().getYid().equals(yid4SnResult.getData().getYdUserId())) {
                                    scanAndConnectYDPen();
                                } else {
                                    // Mask
                                    showMaskReconnectState();
                                    tvSearchTip.setText(R.string.tips_device_wrong_account);
                                    mContentBinding.tvSubtips.setVisibility(View.VISIBLE);
                                    mContentBinding.tvSubtips.setText(R.string.sub_tips_device_wrong_account);
                                }
                            } else {
                                showMaskReconnectState();
                                if (code == 4000) {
                                    tvSearchTip.setText(R.string.tips_device_nologin);
                                    mContentBinding.tvSubtips.setVisibility(View.VISIBLE);
                                    mContentBinding.tvSubtips.setText(R.string.sub_tips_device_nologin);
                                } else {
                                    tvSearchTip.setText("服务异常 : " + code);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showMaskReconnectState();
                            tvSearchTip.setText("网络异常，请检查网络");
                        }
                    }));
        }
    }

    private NormalWebFragment normalWebFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reconnect request only rescans when the pen is not connected; an intent without a word
        // does nothing more.
        if (intent.getBooleanExtra(YDPEN_BLE, false) && !YDBleManager.getInstance().isConnected(currDeviceName)) {
            scanAndConnectYDPen();
            return;
        }
        String stringExtra = intent.getStringExtra(YDPEN_WORD);
        YLog.d(TAG, "onNewIntent --" + stringExtra);
        // An empty word is ignored, so the current result stays on screen.
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        mCurrWord = stringExtra;
        queryFromYDPen(stringExtra, mCurrLan);
    }

    private void queryFromYDPen(String stringExtra, GlobalLan le) {
        // Removing the mask shows the web result over the pen area.
        flPenMask.setVisibility(View.INVISIBLE);
        AppContext.doShowStatistics(null, "dictpen_display_detail_show");
        // Example: word "apple" with the current language builds sBaseUrl with q=apple,
        // isResult=true, le from the language, from=dictpen and the pen's yid.
        final String url = new YDUrl.Builder()
                .setUrl(sBaseUrl)
                .addEncodedParam("q", stringExtra)
                .addEncodedParam("isResult", String.valueOf(true))
                .addEncodedParam("le", le.getLe())
                .addEncodedParam("from", "dictpen")
                .addEncodedParam("yid", currYdPenInfo.getDeviceInfo().getYid())
                .build()
                .toUrlString(true);

        // The same URL reloads the page, since setting it again would not refresh an identical
        // query.
        if (url.equals(normalWebFragment.getWebView().getUrl())) {
            normalWebFragment.reload();
        } else {
            normalWebFragment.setUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the initial query only when it is not empty.
        if (!TextUtils.isEmpty(getCurrQuery())) {
            outState.putString("query", getCurrQuery());
        }
        YLog.d(TAG, "onSaveInstanceState ");
        super.onSaveInstanceState(outState);
    }

    private String getCurrQuery() {
        // Null or empty both become "", so callers need no null check.
        return !TextUtils.isEmpty(mQueryWord) ? mQueryWord : "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counter and EventBus cleanup happen only when finishing, so pausing behind another page
        // still lets events arrive.
        if (isFinishing()) {
            sPageNum--;
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新电池电量
     */
    private void updateBattery(String batteryValue) {
        // An empty value leaves the display unchanged.
        if (TextUtils.isEmpty(batteryValue)) {
            return;
        }
        tvDeviceBattery.setText(String.format("%s%%", batteryValue));
        // 图标按10取整，最低为10
        Integer value = Integer.valueOf(batteryValue);
        // Example: "57" shows "57%" and picks ic_dictpen_battery_50; "5" rounds to 0, becomes 10
        // and picks ic_dictpen_battery_10; "100" picks ic_dictpen_battery_100. Non-numeric text
        // makes Integer.valueOf throw.
        value = value / 10 * 10;
        if (value == 0) {
            value = 10;
        }
        String iconDrawable = String.format(Locale.CHINA, "ic_dictpen_battery_%d", value);
        // The drawable is looked up by name at runtime, so each multiple of ten from 10 to 100
        // needs a matching drawable.
        int resId = getResources().getIdentifier(iconDrawable, "drawable", getPackageName());
        ivBatteryIcon.setImageDrawable(getResources().getDrawable(resId));
    }

    private void chooseLan(GlobalLan lan) {
        // Closes the sheet, updates the button title and queries the last word again, if there is
        // one.
        hideLanDialog();
        mCurrLan = lan;
        setRightOptions1Title(mCurrLan.getShowName());
        if (TextUtils.isEmpty(mCurrWord)) {
            return;
        }
        queryFromYDPen(mCurrWord, mCurrLan);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish returns RESULT_OK with the pen info, whatever the reason for closing.
        Intent intent = new Intent();
        intent.putExtra(YDPEN_INFO, currYdPenInfo);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Language rows for the bottom sheet; the current language is a snapshot taken when the
     * adapter is created.
     */
    class LanAdapter extends BaseRVAdapter<LanAdapter.LanHolder> {

        private final List<GlobalLan> lans;
        private GlobalLan currLan;

        public LanAdapter(List<GlobalLan> lans, GlobalLan mCurrLan) {
            this.lans = lans;
            currLan = mCurrLan;
        }

        @Override
        public LanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemRvLanSwitchBinding bind = ItemRvLanSwitchBinding.inflate(getLayoutInflater());
            return new LanAdapter.LanHolder(bind.getRoot());
        }

        @Override
        public void onBindViewHolder(LanHolder holder, int position) {
            final GlobalLan globalLan = lans.get(position);
            holder.bind.tvContent.setText(globalLan.getShowName());
            // Only the current language's row is enabled and shows the check icon.
            holder.bind.tvContent.setEnabled(globalLan == currLan);
            holder.bind.viewChooseIcon.setVisibility(globalLan == currLan ? View.VISIBLE : View.INVISIBLE);
            // The row's root view stores its language, which the click listener reads back, so a
            // recycled row always reports the language bound last.
            holder.bind.getRoot().setTag(globalLan);

        }

        @Override
        public int getItemCount() {
            return lans.size();
        }

        class LanHolder extends BaseViewHolder<ItemRvLanSwitchBinding> {
            public LanHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a language closes the sheet, queries again and logs the chosen
                        // language code.
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof GlobalLan) {
                            chooseLan((GlobalLan) tag);
                            AppContext.doActionStatistics(
                                    new String[]{"type", ((GlobalLan) tag).getLe()},
                                    "language_popup_item_click"
                            );
                        }
                    }
                });
            }
        }

    }
}
