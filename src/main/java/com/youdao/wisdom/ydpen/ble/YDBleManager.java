/*
 * Singleton over the FastBle BleManager that scans for, connects to and disconnects Bluetooth LE
 * devices, reporting each step as a BleEvent posted on the EventBus. Connected devices, connection
 * phases and subscribed notify characteristics live in maps keyed by BleDevice.getName(), so every
 * name-taking method expects that same string. init must run before BLE work; scanBle and
 * connectBleDevice call it lazily with YDBleApplication.sApplication. A main-looper Handler turns
 * start and clear messages into a delayed disconnect per device name. Notify and read callback
 * bookkeeping goes to YDBleManagerNotifyHelper, while notifySingle keeps its own characteristic
 * lists so a callback can be swapped later.
 */
package com.youdao.wisdom.ydpen.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.youdao.apisupport.PermissionUtil;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YDBleManager implements ICharacteristicActor {
    private static final String TAG = "RealTimeYDPenWordActivity";

    /**
     * Message codes for the handler below; any code other than START_TIMER_4_DISCONNECTED is
     * handled as a clear.
     */
    public static int START_TIMER_4_DISCONNECTED = 1;
    public static int CLEAR_TIMER_4_DISCONNECTED = 0;

    /**
     * Filled only by onConnectSuccess and emptied on disconnect; disConnectBle, isConnected and
     * getConnectedDevice look names up here.
     */
    HashMap<String, BleDevice> connectedBleDeviceMap = new HashMap<>();
    private volatile boolean isInitialized;
    private Application application;
    private BluetoothStateReceiver mReceiver;
    /**
     * Last connection phase per device name as set by the connectBleDevice callbacks: 4 on start,
     * 5 on failure, 6 on success, 7 on disconnect.
     */
    private HashMap<String, Integer> bleStateMap = new HashMap<>();
    /**
     * Characteristics that notifySingle subscribed successfully, per device name;
     * setNotifyCallbackSingle and getNotify search these lists.
     */
    private HashMap<String, ArrayList<Characteristic>> characteristicMap = new HashMap<>();

    /**
     * Runs on the main thread, so scheduling and clearing of timers happen in queue order with
     * other main-thread work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //断开定时器启动消息
            if (msg.what == START_TIMER_4_DISCONNECTED) {
                // Only a String payload is scheduled; a start message whose obj is null or not a
                // String does nothing.
                if (msg.obj instanceof String) {
                    // If another start message for the same name is still queued, everything
                    // tagged with that name is dropped before the new timer is posted.
                    if (handler.hasMessages(START_TIMER_4_DISCONNECTED, msg.obj)) {
                        handler.removeCallbacksAndMessages(msg.obj);
                    }
                    // 以设备名为 token 投递，便于清除定时器时移除
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // Fires arg1 ms after the start message is handled:
                            // startTimer4Disconnect(5000, "pen") disconnects the device named
                            // "pen" about five seconds later unless a clear for "pen" runs first.
                            disConnectBle((String)msg.obj);
                        }
                    }, msg.obj, SystemClock.uptimeMillis() + msg.arg1);
                }
            } else {//断开定时器清除消息
                // Removes every pending runnable and message whose token is this name; with a null
                // name Android removes all of them, clearing the timer of every device.
                handler.removeCallbacksAndMessages(msg.obj);
            }
        }
    };

    private YDBleManager() {
    }

    public static YDBleManager getInstance() {
        return Holder.instance;
    }

    /**
     * 开始扫描所有设备
     */
    public void scanBle() {
        scanBle(null);
    }

    /**
     * Always returns true; results arrive only as EventBus posts: scan state 1 from onScanStarted,
     * 2 for each device that passes the name filter, 3 from onScanFinished.
     */
    private boolean scanBleInternal(String deviceName) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                YLog.d(TAG, "onScanStarted -- " + success);
                EventBus.getDefault().post(BleEvent.getBleScanState(1, null));
            }

            @Override
            public void onScanning(BleDevice result) {
                YLog.d(TAG, "onScanning -- name = " + result.getName() + ", mac = " + result.getMac());
                // A null or empty name reports every device; otherwise only devices whose name
                // matches exactly are posted.
                if (TextUtils.isEmpty(deviceName)) { //搜索全部
                    EventBus.getDefault().post(BleEvent.getBleScanState(2, result));
                } else {
                    if (deviceName.equals(result.getName())) {  //只搜索对应名称设备
                        EventBus.getDefault().post(BleEvent.getBleScanState(2, result));
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                YLog.d(TAG, "onScanFinished -- ");
                EventBus.getDefault().post(BleEvent.getBleScanState(3, null));
            }
        });

        return true;
    }

    /**
     * 开始扫描指定设备
     */
    public void scanBle(String deviceName) {
        // Lazy init depends on YDBleApplication.getInstance having run earlier to set
        // sApplication.
        if (!isInitialized) {
            init(YDBleApplication.sApplication);
        }
        // With Bluetooth off, scanning waits until the receiver reports a BleLinkState with isLink
        // true; a state with isLink false does not scan, and each such call adds its own callback
        // to the receiver.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
            mReceiver.addCallback(new OnBlueStateCallback() {
                @Override
                public void onBlueStateChanged(BleEvent bleEvent) {
                    if (bleEvent instanceof BleEvent.BleLinkState) {
                        boolean isLink = ((BleEvent.BleLinkState) bleEvent).isLink();
                        if (isLink) {//仅当蓝牙开启时扫描蓝牙
                            scanBleInternal(deviceName);
                        }
                    }
                }
            });
        } else {//蓝牙以开启，直接扫描
            scanBleInternal(deviceName);
        }
    }

    /**
     * Progress goes into bleStateMap and out as connect-state posts; only onConnectSuccess adds
     * the device to connectedBleDeviceMap, so name lookups elsewhere find it only after that.
     */
    public void connectBleDevice(BleDevice bleDevice) {
        if (!isInitialized) {
            init(YDBleApplication.sApplication);
        }
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                bleStateMap.put(bleDevice.getName(), 4);
                EventBus.getDefault().post(BleEvent.getBleConnectState(4, null));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                bleStateMap.put(bleDevice.getName(), 5);
                EventBus.getDefault().post(BleEvent.getBleConnectState(5, bleDevice));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                bleStateMap.put(bleDevice.getName(), 6);
                connectedBleDeviceMap.put(bleDevice.getName(), bleDevice);
                EventBus.getDefault().post(BleEvent.getBleConnectState(6, bleDevice));
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Clears the device's notify callbacks in the helper and its connected and
                // characteristic entries, so nothing from that session stays under this name.
                bleStateMap.put(bleDevice.getName(), 7);
                YDBleManagerNotifyHelper.INSTANCE.clearAllNotifyCallback(device);
                removeConnectedDevice(device.getName());
                EventBus.getDefault().post(BleEvent.getBleConnectState(7, bleDevice));
            }
        });
    }

    /**
     * The body runs only while isInitialized is false; the flag is set last, after receiver
     * registration and scan rule setup.
     */
    public void init(Application application) {
        if (!isInitialized) {
            this.application = application;
            BleManager.getInstance().init(application);
            registerBluetoothReceiver(application);
            //如果处于低版本或者已获取蓝牙权限就直接打开，否则扫描时自动开启
            if ((!BleManager.getInstance().isBlueEnable()) &&
                (Build.VERSION.SDK_INT < 31 ||
                 PermissionUtil.isPermissionGrantedOnly(AppContext.context(),
                            new String[]{"android.permission.BLUETOOTH_CONNECT"}))) {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older devices
                // enable Bluetooth without the check.
                BleManager.getInstance().enableBluetooth();
            }
            // After 10 s FastBle ends the scan, which reaches onScanFinished and posts scan state
            // 3.
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setScanTimeOut(10000)      // 扫描超时时间
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            isInitialized = true;
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public boolean isSupportBle() {
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * 设置 蓝牙状态监听
     *
     * @param application
     */
    private void registerBluetoothReceiver(Application application) {
        // The receiver is created once, given this manager, and reused on later registrations.
        if (mReceiver == null) {
            mReceiver = new BluetoothStateReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // Listens for adapter on/off and ACL link changes; the callbacks scanBle adds while
        // Bluetooth is off depend on this registration.
        application.registerReceiver(mReceiver, filter);
    }

    /**
     * Also drops the receiver's callbacks and the reference, so a later registerBluetoothReceiver
     * builds a new one; isInitialized stays true, so init does not register again.
     */
    public void unregisterBluetoothReceiver(Application application) {
        if (mReceiver != null) {
            application.unregisterReceiver(mReceiver);
            mReceiver.clearCallbacks();
            mReceiver = null;
        }
    }

    /**
     * Called from onDisConnected with the BleDevice.getName() value used as key in both maps.
     */
    void removeConnectedDevice(String deviceName) {
        connectedBleDeviceMap.remove(deviceName);
        characteristicMap.remove(deviceName);
    }

    void clearAllConnectedDevice() {
        connectedBleDeviceMap.clear();
        characteristicMap.clear();
    }


    /**
     * The ICharacteristicActor methods from here to clearNotifyCallback forward to
     * YDBleManagerNotifyHelper.INSTANCE and return its result where there is one.
     */
    @Override
    public boolean notify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        return YDBleManagerNotifyHelper.INSTANCE.notify(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public boolean readNotify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleReadCallback callback) {
        return YDBleManagerNotifyHelper.INSTANCE.readNotify(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public boolean addReadCallback(BleDevice bleDevice, String uuid_service, String uuid_notify, BleReadCallback callback) {
        return YDBleManagerNotifyHelper.INSTANCE.addReadCallback(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public boolean removeReadCallback(BleDevice bleDevice, String uuid_service, String uuid_notify, BleReadCallback callback) {
        return YDBleManagerNotifyHelper.INSTANCE.removeReadCallback(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public void clearReadCallback(BleReadCallback callback) {
        YDBleManagerNotifyHelper.INSTANCE.clearReadCallback(callback);
    }


    @Override
    public void addNotifyCallback(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        YDBleManagerNotifyHelper.INSTANCE.addNotifyCallback(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public boolean removeNotifyCallback(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        return YDBleManagerNotifyHelper.INSTANCE.removeNotifyCallback(bleDevice, uuid_service, uuid_notify, callback);
    }

    @Override
    public void clearAllNotifyCallback(BleDevice bleDevice) {
        YDBleManagerNotifyHelper.INSTANCE.clearAllNotifyCallback(bleDevice);
    }

    @Override
    public void clearAllNotifyCallback(String bleDeviceName) {
        YDBleManagerNotifyHelper.INSTANCE.clearAllNotifyCallback(bleDeviceName);
    }

    @Override
    public void clearNotifyCallback(BleNotifyCallback callback) {
        YDBleManagerNotifyHelper.INSTANCE.clearNotifyCallback(callback);
    }

    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }

    public void disConnectBle(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }

    //name是BleDevice.getName()方法，详见FastBle
    public void disConnectBle(String deviceName) {
        // A name that never connected, or was removed by onDisConnected, does nothing.
        BleDevice bleDevice = connectedBleDeviceMap.get(deviceName);
        if (bleDevice != null) {
            disConnectBle(bleDevice);
        }
    }

    //定时器开启,name是BleDevice.getName()方法，详见FastBle
    public void startTimer4Disconnect(int milliseconds, String deviceName) {
        // Goes through the handler queue, so the delay starts when the main thread handles this
        // message, not at this call.
        Message message = handler.obtainMessage(START_TIMER_4_DISCONNECTED, milliseconds, 0, deviceName);
        message.sendToTarget();
    }

    //清除定时器,name是BleDevice.getName()方法，详见FastBle
    public void clearTimer4Disconnected(String name) {
        handler.obtainMessage(CLEAR_TIMER_4_DISCONNECTED, name).sendToTarget();
    }

    /**
     * True only if the name has a stored device and FastBle still reports that device connected.
     */
    public boolean isConnected(String deviceName) {
        BleDevice bleDevice = connectedBleDeviceMap.get(deviceName);
        return bleDevice != null && BleManager.getInstance().isConnected(bleDevice);
    }

    public BleDevice getConnectedDevice(String deviceName) {
        BleDevice connectedDevice = connectedBleDeviceMap.get(deviceName);
        if (connectedDevice != null && BleManager.getInstance().isConnected(connectedDevice)) {
            return connectedDevice;
        } else {
            return null;
        }
    }

    /**
     * 0 means no connection attempt was seen for this name; other values are the phases stored by
     * connectBleDevice.
     */
    public int getConnectState(String deviceName) {
        Integer status = bleStateMap.get(deviceName);
        return status == null ? 0 : status;
    }


    //如果已经有了同样的监听，建议使用setNotifyCallbackSingle进行回调覆盖，或由外部管理覆盖
    boolean notifySingle(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        // A null or unconnected device returns false without subscribing; otherwise the method
        // returns true at once, before the subscription result reaches the callback.
        if (bleDevice == null) return false;
        if (!BleManager.getInstance().isConnected(bleDevice)) return false;

        // The caller's callback sits in this Notify and is read again on every event, so
        // setNotifyCallbackSingle can swap it for later events.
        final Notify notify = new Notify(bleDevice, uuid_service, uuid_notify);
        notify.setCallback(callback);

        BleManager.getInstance().notify(
                bleDevice,
                uuid_service,
                uuid_notify,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        BleNotifyCallback bleNotifyCallback = notify.getCallback();
                        if (bleNotifyCallback != null) {
                            bleNotifyCallback.onNotifySuccess();
                        }
                        //增加到特征值maps中
                        ArrayList<Characteristic> characteristics = characteristicMap.get(bleDevice.getName());
                        // With no list yet, or when an equal Notify is already listed, the name
                        // gets a new list holding only this Notify; otherwise it is appended.
                        if ((characteristics == null) || characteristics.contains(notify)) {
                            ArrayList<Characteristic> charList = new ArrayList<>();
                            charList.add(notify);
                            characteristicMap.put(bleDevice.getName(), charList);
                        } else {
                            characteristics.add(notify);
                        }
                        YLog.d(TAG, "onNotifySuccess : " + notify);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleNotifyCallback bleNotifyCallback = notify.getCallback();
                        if (bleNotifyCallback != null) {
                            bleNotifyCallback.onNotifyFailure(exception);
                        }
                        //移除特征值maps
                        ArrayList<Characteristic> characteristics = characteristicMap.get(bleDevice.getName());
                        if ((characteristics != null)) {
                            characteristics.remove(notify);
                        }
                        YLog.d(TAG, "onNotifyFailure : " + notify + ",exception = " + exception);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        BleNotifyCallback bleNotifyCallback = notify.getCallback();
                        if (bleNotifyCallback != null) {
                            bleNotifyCallback.onCharacteristicChanged(data);
                        }
                        YLog.d(TAG, "onCharacteristicChanged : " + notify + ", bleNotifyCallback = " + bleNotifyCallback);
                    }
                });
        return true;
    }


    /**
     * Replaces the callback of the Notify that notifySingle recorded after a successful
     * subscription; returns false when none is recorded, including before onNotifySuccess has
     * arrived.
     */
    boolean setNotifyCallbackSingle(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        if (bleDevice == null) return false;
        if (!BleManager.getInstance().isConnected(bleDevice)) return false;

        Notify notify = new Notify(bleDevice, uuid_service, uuid_notify);
        ArrayList<Characteristic> characteristics = characteristicMap.get(bleDevice.getName());
        if (characteristics != null) {
            for (Characteristic characteristic : characteristics) {
                // The first entry equal to a Notify built from the same device and UUIDs wins.
                if (characteristic.equals(notify)) {
                    ((Notify)characteristic).setCallback(callback);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same search as setNotifyCallbackSingle, but returns the stored Notify, or null for a null,
     * unconnected or unrecorded device.
     */
    Notify getNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        if (bleDevice == null || !BleManager.getInstance().isConnected(bleDevice)) {
            return null;
        }

        Notify notify = new Notify(bleDevice, uuid_service, uuid_notify);
        Notify result = null;
        ArrayList<Characteristic> characteristics = characteristicMap.get(bleDevice.getName());
        if (characteristics != null) {
            for (Characteristic characteristic : characteristics) {
                if (characteristic.equals(notify)) {
                    result = (Notify)characteristic;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation runs only once, so no lock is needed.
     */
    private static class Holder {
        private static YDBleManager instance = new YDBleManager();
    }

}
