/*
 * Turns system Bluetooth broadcasts into BleEvent objects and cleanup. Adapter on/off changes go
 * both to callbacks registered here and to the default EventBus. A link disconnect drops that
 * device's notify callbacks and connected-device entry by name, then posts a disconnect event only
 * on the EventBus. The callback list is state shared by the add, remove and clear methods and read
 * during dispatch.
 */
package com.youdao.wisdom.ydpen.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.clj.fastble.data.BleDevice
import com.youdao.baseapp.log.YLog

import org.greenrobot.eventbus.EventBus

class BluetoothStateReceiver(val ydBleManager: YDBleManager) : BroadcastReceiver() {
    /**
     * Duplicates are kept: a callback added twice is notified twice, and removeCallback drops one
     * copy.
     */
    private val callbacks = ArrayList<OnBlueStateCallback>()

    fun addCallback(cb: OnBlueStateCallback) {
        callbacks.add(cb)
    }
    fun removeCallback(cb: OnBlueStateCallback) {
        callbacks.remove(cb)
    }
    fun clearCallbacks() = callbacks.clear()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here; a broadcast without an action is ignored.
        val action = intent!!.action ?: return
        val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- $action")
        when (action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing state extra reads as 0, which matches no branch, so nothing happens.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_OFF -> {
                        // Local callbacks hear about the off state before notify callbacks and
                        // connected devices are cleared; EventBus subscribers get it last, after
                        // the clearing.
                        val e = BleEvent.getBleLinkState(false)
                        dispatchEvent(e)
                        Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show()
                        YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- STATE_OFF ")
                        YDBleManagerNotifyHelper.clearAllNotifyCallback()
                        ydBleManager.clearAllConnectedDevice()
                        EventBus.getDefault().post(e)
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- STATE_TURNING_OFF ")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        val e = BleEvent.getBleLinkState(true)
                        dispatchEvent(e)
                        Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(e)
                        YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- STATE_ON ")
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- STATE_TURNING_ON ")
                    }
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- ACTION_ACL_CONNECTED ")
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                // Cleanup is keyed by device name, so a device with no name leaves its entries in
                // place.
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.name)) {
                    YDBleManagerNotifyHelper.clearAllNotifyCallback(bluetoothDevice.name)
                    ydBleManager.removeConnectedDevice(bluetoothDevice.name)
                }
                // The disconnect event is posted even when cleanup was skipped, wrapping the extra
                // device, possibly null, in a new BleDevice.
                EventBus.getDefault().post(BleEvent.getBleConnectState(BleEvent.CONNECT_STATE_DISCONNECTED, BleDevice(bluetoothDevice)))
                YLog.d("RealTimeYDPenWordActivity", "BluetoothStateBroadcastReceive : onReceive : -- ACTION_ACL_DISCONNECTED ")
            }
        }
    }

    /**
     * Runs synchronously in registration order; a callback that adds or removes callbacks here
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private fun dispatchEvent(e: BleEvent) {
        callbacks.forEach {
            it.onBlueStateChanged(e)
        }
    }
}
