/*
 * Wraps one Bluetooth connection manager with device authentication, BLE MTU negotiation and
 * listener fan-out, behind a lazily created singleton. Library events arrive in mBtEventCallback.
 * A connected event goes to handleDeviceConnectedEvent, which starts authentication when needed,
 * then for BLE links requests the configured MTU under a 5-second timeout. Only after that does it
 * publish status 2 to BtEventCbManager. While a device is unauthenticated its incoming data goes
 * to RcspAuth instead of the listeners, and RcspAuth writes back through sendDataToDevice.
 * Authentication results are kept per address and dropped when the device reports status 0.
 */
package com.youdao.basejlwapper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.bluetooth_connect.interfaces.IBluetoothOperation;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.jl_rcsp.impl.RcspAuth;
import com.youdao.baseapp.AppContext;
import com.youdao.basejlwapper.listener.BluetoothEventListener;
import com.youdao.basejlwapper.util.BleLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙帮助类
 */
public class BluetoothHelper {
    private static final String TAG = BluetoothHelper.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     * destroy sets it back to null so the next call builds a fresh helper.
     */
    private static volatile BluetoothHelper instance = null;
    private final IBluetoothOperation mBluetoothOp;
    private final RcspAuth mRcspAuth;
    /**
     * Authentication result per device address; an absent entry counts as not authenticated.
     */
    private final Map<String, Boolean> mAuthDeviceMap = new HashMap<>();
    /**
     * The Handler.Callback returning true consumes plain messages, while posted Runnables such as
     * the MTU timeout task still run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), (msg)->true);
    private static final boolean IS_CHANGE_MTU = true;
    private static final long DELAY_WAITING_TIME = 5 * 1000;
    /**
     * Non-null only while an MTU request is pending. It also serves as the in-progress flag
     * checked by startChangeMtu and by the connection paths.
     */
    private ChangeBleMtuTimeoutTask mChangeBleMtuTimeoutTask;

    private final BtEventCbManager mBtEventCbManager;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    private BluetoothHelper() {
        BluetoothOption bluetoothOption = BluetoothOption.createDefaultOption();
        bluetoothOption.setPriority(0);
        // The manager's own MTU change is turned off. handleDeviceConnectedEvent requests this 514
        // value itself, so it can hold back the connected event until the change completes.
        bluetoothOption.setNeedChangeBleMtu(false).setMtu(514);
        bluetoothOption.setUseMultiDevice(false);
        bluetoothOption.setReconnect(false);
        mBluetoothOp = new BluetoothManager(AppContext.context(), bluetoothOption);
        // mBtEventCallback and mRcspAuthListener are field initializers, so they are already
        // assigned here even though they are declared further down.
        mBluetoothOp.registerBluetoothCallback(mBtEventCallback);

        // RcspAuth sends its handshake packets through sendDataToDevice on this helper.
        mRcspAuth = new RcspAuth(BluetoothHelper.this::sendDataToDevice, mRcspAuthListener);
        mBtEventCbManager = new BtEventCbManager();
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        mBtEventCbManager.addBluetoothEventListener(listener);
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        mBtEventCbManager.removeBluetoothEventListener(listener);
    }

    /**
     * Unregisters from and destroys the manager and authenticator, then drops auth entries,
     * pending MTU timeouts and listeners. Finally it clears the singleton so getInstance can
     * rebuild it.
     */
    public void destroy() {
        mBluetoothOp.unregisterBluetoothCallback(mBtEventCallback);
        mBluetoothOp.destroy();

        mRcspAuth.removeListener(mRcspAuthListener);
        mRcspAuth.destroy();
        mAuthDeviceMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        mBtEventCbManager.destroy();
        instance = null;
    }

    public BluetoothManager getBluetoothOp() {
        return (BluetoothManager) mBluetoothOp;
    }

    public boolean isConnectedBtDevice(BluetoothDevice device) {
        return mBluetoothOp.isConnectedDevice(device);
    }

    /**
     * Unlike isConnectedBtDevice, also requires the device to equal the manager's current
     * connected device.
     */
    public boolean isUsedBtDevice(BluetoothDevice device) {
        return mBluetoothOp.isConnectedDevice(device) && BluetoothUtil.deviceEquals(mBluetoothOp.getConnectedDevice(), device);
    }

    /**
     * 是否是历史记录的设备
     */
    public boolean isHistoryRecord(BluetoothDevice device) {
        return device != null && mBluetoothOp.getHistoryRecord(device.getAddress()) != null;
    }

    /**
     * 当前是否有已连接且已认证的设备
     */
    public boolean isConnectedDevice() {
        // True only when there is a connected device and isDevAuth accepts its address. With
        // authentication disabled in the options, any connected device counts.
        return null != getConnectedBtDevice() && isDevAuth(getConnectedBtDevice().getAddress());
    }

    public BluetoothDevice getConnectedBtDevice() {
        return mBluetoothOp.getConnectedDevice();
    }

    public BluetoothGatt getConnectedBluetoothGatt(BluetoothDevice device) {
        return mBluetoothOp.getDeviceGatt(device);
    }

    /**
     * @return 0 未连接，1 连接中，2 已连接
     */
    public int getConnectionStatus(BluetoothDevice device) {
        // A null device gives 0. A connected device gives 2. A device matching the manager's
        // connecting device gives 1. Anything else stays 0.
        int status = 0;
        if (device == null) {
            status = 0;
        } else if (isConnectedBtDevice(device)) {
            status = 2;
        } else {
            BluetoothDevice connectingDevice = getBluetoothOp().getConnectingDevice();
            if (BluetoothUtil.deviceEquals(device, connectingDevice)) {
                status = 1;
            }
        }
        return status;
    }

    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            BleLog.d("----connectDevice device is null");
            return;
        }
        BleLog.dTag("----【connectDevice】 by mBluetoothOp.connectBtDevice :" + device.getName());
        int type = device.getType();
        if (type == BluetoothDevice.DEVICE_TYPE_UNKNOWN || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
            getCacheConnectWay(device);
        }
        mBluetoothOp.connectBtDevice(device, 0);
    }

    public void connectDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
        if (device == null) {
            return;
        }
        // With a scan message the device is connected directly; without one it goes through the
        // single-argument overload.
        if (bleScanMessage != null) {
            mBluetoothOp.connectBtDevice(device, 0);
        } else {
            connectDevice(device);
        }
    }

    /**
     * 连接历史设备
     */
    public void connectHistoryRecord(HistoryRecord historyRecord) {
        if (historyRecord == null) return;

        mBluetoothOp.connectHistoryRecord(historyRecord, null);
    }

    /**
     * 删除某个历史记录
     */
    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        // Strings that are not valid Bluetooth addresses are ignored without calling the callback.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        mBluetoothOp.removeHistoryRecord(address, callback);
    }

    /**
     * 清除所有历史设备连接信息
     */
    public void clearHistoryRecords() {
        mBluetoothOp.clearHistoryRecords();
    }

    /**
     * @return 1 SPP，0 BLE，-1 未知
     */
    public int getCacheConnectWay(BluetoothDevice device) {
        // Prefers the live link type of a connected device, then the type stored in its history
        // record. Returns -1 for a null device or when neither source is available.
        if (device == null) {
            return -1;
        }
        if (mBluetoothOp.isConnectedDevice(device)) {
            return mBluetoothOp.isConnectedSppDevice(device) ? 1 : 0;
        }
        HistoryRecord historyRecord = mBluetoothOp.getHistoryRecord(device.getAddress());
        if (historyRecord != null) {
            return historyRecord.getConnectType();
        }
        return -1;
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return mBluetoothOp.sendDataToDevice(device, data);
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // A device that is not connected still gets status 0 published. Listeners are told, a
        // pending MTU timeout for it is cancelled and its auth entry is removed.
        if (isConnectedBtDevice(device)) {
            mBluetoothOp.disconnectBtDevice(device);
        } else {
            publishDeviceConnectionStatus(device, 0);
        }
    }

    /**
     * @return - 是否认证成功
     */
    public boolean isAuthDevice(BluetoothDevice device) {
        // When the options disable device authentication, every non-null device counts as
        // authenticated.
        return device != null && (!mBluetoothOp.getBluetoothOption().isUseDeviceAuth() || isDevAuth(device.getAddress()));
    }

    private boolean startChangeMtu(BluetoothDevice device, int mtu) {
        // A pending request for any device makes this return true without asking again, so the
        // caller waits for that request's result or timeout.
        if (mChangeBleMtuTimeoutTask != null) {
            LogUtils.w(TAG, "-startChangeMtu- Adjusting the MTU for BLE");
            return true;
        }
        boolean isRequestBleMtu = mBluetoothOp.requestBleMtu(device, mtu);
        LogUtils.i(TAG, "-startChangeMtu- requestBleMtu = " + isRequestBleMtu + ", change mtu = " + mtu);
        if (isRequestBleMtu) {
            mChangeBleMtuTimeoutTask = new ChangeBleMtuTimeoutTask(device);
            // Arms the timeout only when the manager accepted the request. The task runs after
            // 5000 ms unless a result or status 0/2 cancels it first.
            mHandler.postDelayed(mChangeBleMtuTimeoutTask, DELAY_WAITING_TIME);
        }
        return isRequestBleMtu;
    }

    private void stopChangeBleMtu() {
        LogUtils.i(TAG, "-stopChangeBleMtu- >>>>");
        if (mChangeBleMtuTimeoutTask != null) {
            mHandler.removeCallbacks(mChangeBleMtuTimeoutTask);
            mChangeBleMtuTimeoutTask = null;
        }
    }

    private boolean isDevAuth(String address) {
        if (!mBluetoothOp.getBluetoothOption().isUseDeviceAuth()) {
            return true;
        }
        Boolean auth = mAuthDeviceMap.get(address);
        return auth != null && auth;
    }

    private void setDevAuth(BluetoothDevice device, boolean isAuth) {
        if (device == null) return;
        mAuthDeviceMap.put(device.getAddress(), isAuth);
    }

    private void removeDevAuth(String address) {
        mAuthDeviceMap.remove(address);
    }

    private void publishDeviceConnectionStatus(BluetoothDevice device, int status) {
        mBtEventCbManager.onConnection(device, status);
        // Status 2 and status 0 both end a pending MTU change for this device. Only 0 also clears
        // its authentication, so the device must authenticate again on its next connection.
        if (2 == status || 0 == status) {
            if (mChangeBleMtuTimeoutTask != null
                    && BluetoothUtil.deviceEquals(device, mChangeBleMtuTimeoutTask.getDevice())) {
                stopChangeBleMtu();
            }
            if (status == 0 && device != null) {
                removeDevAuth(device.getAddress());
            }
        }
    }

    private void callbackDeviceConnected(BluetoothDevice device) {
        publishDeviceConnectionStatus(device, 2);
    }

    /**
     * Runs twice for a device that needs authentication. First it comes from onConnection, where
     * authentication starts and the method returns. It runs again from onAuthSuccess, once the
     * auth map holds true.
     */
    private void handleDeviceConnectedEvent(BluetoothDevice device) {
        int connectWay = mBluetoothOp.isConnectedSppDevice(device) ? 1 : 0;
        BleLog.i("-handleDeviceConnectedEvent- device = " + BluetoothUtil.printBtDeviceInfo(device) + ", connectWay = " + connectWay);
        if (!isAuthDevice(device)) {
            // 开始认证
            WordCardConstants.INSTANCE.logTime("开始认证");
            // Stops any earlier auth session for the device before starting a new one. If starting
            // fails, the device is disconnected.
            mRcspAuth.stopAuth(device, false);
            boolean startAuth = mRcspAuth.startAuth(device);
            BleLog.w("-handleDeviceConnectedEvent- startAuth = " + startAuth);
            if (!startAuth) {
                disconnectDevice(device);
            }
            return;
        }
        // Only BLE links (connectWay 0) negotiate MTU. For example, a current MTU of 23 against
        // the expected 514 starts a request and returns; status 2 is then published by
        // onBleDataBlockChanged or by the timeout task. If the request is refused, the device is
        // reported connected at once.
        if (connectWay == 0 && IS_CHANGE_MTU) {
            int mtu = mBluetoothOp.getBleMtu(device);
            int expectMtu = mBluetoothOp.getBluetoothOption().getMtu();
            if (mtu != expectMtu) {
                boolean isChange = startChangeMtu(device, expectMtu);
                LogUtils.w(TAG, "-handleDeviceConnectedEvent- startChangeMtu = " + isChange + ", mtu = " + mtu + ", change mtu = " + expectMtu);
                if (isChange) {
                    return;
                }
            }
        }
        callbackDeviceConnected(device);
    }

    private void handleReceiveRawData(BluetoothDevice device, byte[] data) {
        // Until the device is authenticated, incoming bytes are fed to the authentication
        // handshake rather than to the listeners.
        if (!isAuthDevice(device)) {
            mRcspAuth.handleAuthData(device, data);
        } else {
            mBtEventCbManager.onReceiveData(device, data);
        }
    }

    private final BluetoothEventCallback mBtEventCallback = new BluetoothEventCallback() {
        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(gatt, interval, latency, timeout, status);
        }

        @Override
        public void onAdapterStatus(boolean bEnabled, boolean isBLEEnabled) {
            mBtEventCbManager.onAdapterStatus(bEnabled);
        }

        @Override
        public void onDiscoveryStatus(boolean bStart, boolean isBLEDiscovery) {
            mBtEventCbManager.onBtDiscoveryStatus(bStart,isBLEDiscovery);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            mBtEventCbManager.onBtDiscovery(device, bleScanMessage);
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
            mBtEventCbManager.onShowDialog(device, bleScanMessage);
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int status) {
            super.onBleConnection(device, status);
            mBtEventCbManager.onBleConnection(device, status);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            BleLog.d("onConnection >>> status（2 表示连接上，1表示连接中，0 表示未能连接） = " + status);
            if (status == 2) {
                handleDeviceConnectedEvent(device);
            } else {
                publishDeviceConnectionStatus(device, status);
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            mBtEventCbManager.onSwitchConnectedDevice(device);
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
            mBtEventCbManager.onBleMtuChange(getConnectedBluetoothGatt(device), block, status);
            // Listeners see every MTU result. Only a success for the device with the pending
            // request finishes the connection here; a failure leaves the timeout task to decide
            // after 5 s.
            if (status == BluetoothGatt.GATT_SUCCESS && mChangeBleMtuTimeoutTask != null
                    && BluetoothUtil.deviceEquals(device, mChangeBleMtuTimeoutTask.getDevice())) {
                stopChangeBleMtu();
                callbackDeviceConnected(device);
            }
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
            // Only notifications on the configured service and notify characteristic count as
            // device data; others are dropped.
            if (serviceUuid.equals(mBluetoothOp.getBluetoothOption().getBleServiceUUID())
                    && characteristicsUuid.equals(mBluetoothOp.getBluetoothOption().getBleNotificationUUID())) {
                handleReceiveRawData(device, data);
            }
        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, UUID sppUuid, byte[] data) {
            // SPP data counts only when it arrives on the configured SPP UUID.
            if (sppUuid.equals(mBluetoothOp.getBluetoothOption().getSppUUID())) {
                handleReceiveRawData(device, data);
            }
        }

        @Override
        public void onError(ErrorInfo error) {
            mBtEventCbManager.onError(error);
        }
    };

    private class ChangeBleMtuTimeoutTask implements Runnable {
        private final BluetoothDevice mDevice;

        public ChangeBleMtuTimeoutTask(BluetoothDevice device) {
            mDevice = device;
        }

        public BluetoothDevice getDevice() {
            return mDevice;
        }

        @Override
        public void run() {
            // Fires when no successful MTU result arrived within 5 s. A still-connected device is
            // reported connected with its current MTU; otherwise it is reported disconnected. Both
            // paths clear mChangeBleMtuTimeoutTask through publishDeviceConnectionStatus, because
            // the device matches.
            if (mBluetoothOp.isConnectedDevice(mDevice)) {
                callbackDeviceConnected(mDevice);
            } else {
                publishDeviceConnectionStatus(mDevice, 0);
            }
        }
    }

    private final RcspAuth.OnRcspAuthListener mRcspAuthListener = new RcspAuth.OnRcspAuthListener() {
        @Override
        public void onInitResult(boolean isInitial) {
        }

        @Override
        public void onAuthSuccess(BluetoothDevice device) {
            LogUtils.w(TAG, "-onAuthSuccess- device : " + BluetoothUtil.printBtDeviceInfo(device));
            // Marking the device first lets the second handleDeviceConnectedEvent pass skip
            // authentication and go on to the MTU step.
            setDevAuth(device, true);
            handleDeviceConnectedEvent(device);
        }

        @Override
        public void onAuthFailed(BluetoothDevice device, int code, String message) {
            LogUtils.e(TAG, "-onAuthFailed- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", code = " + code + ", message = " + message);
            // Recorded as failed, then the link is dropped through disconnectDevice. If the device
            // is not connected, that publishes status 0 directly.
            setDevAuth(device, false);
            disconnectDevice(device);
        }
    };
}
