/*
 * Keeps a Bluetooth SCO audio link up for recording by listening for headset link and SCO state
 * broadcasts and by retrying startBluetoothSco on a timer. start() registers one receiver for
 * three broadcast actions and arms the retry timer, but only when the device reports SCO as
 * available off call. The receiver then drives the timer and the listener callbacks. stop()
 * cancels the timer, unregisters the receiver and turns SCO off. Three flags share this state:
 * mIsStarted guards start and stop, mIsStarting lasts from start until the first SCO connect, and
 * mIsCountDownOn guards timer cancels.
 */
package com.youdao.ydasr.recorder.bluetooth

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.CountDownTimer

import com.youdao.ydasr.asrengine.utils.AsrLog

class BluetoothController(
    private val mContext: Context,
    private val mBluetoothListener: BluetoothListener
) {
    private val mAudioManager: AudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var mIsStarted = false
    private var mIsStarting = false
    private var mIsCountDownOn = false

    /**
     * With a 10000 ms total and a 1000 ms interval, onTick asks for SCO about once a second for up
     * to ten seconds. It stops early when cancelled.
     */
    private val mCountDown: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                mAudioManager.startBluetoothSco()
            } catch (th: Throwable) {
                AsrLog.d("startBluetoothSco throwable")
            }
        }

        // Clearing the flag here means a later cancel does nothing for a timer that has already
        // run out.
        override fun onFinish() {
            mIsCountDownOn = false
        }
    }

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val deviceClass: Int? =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!.bluetoothClass?.deviceClass
                    // An event with no device class is ignored.
                    if (deviceClass == null) {
                        return
                    }
                    // Only hands-free, wearable headset and headphone classes restart the retries
                    // and notify the listener. Other device types are ignored.
                    if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE ||
                        deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ||
                        deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                    ) {
                        startBluetoothScoCountDown()
                        mBluetoothListener.onHeadsetConnected()
                    }
                }

                // Any link loss, whatever the device class, stops the retries and notifies the
                // listener.
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    cancelBluetoothScoCountDown()
                    mBluetoothListener.onHeadsetDisconnected()
                }

                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    // When the extra is missing it reads as SCO_AUDIO_STATE_ERROR, which falls to
                    // the empty else branch.
                    val state: Int = intent.getIntExtra(
                        AudioManager.EXTRA_SCO_AUDIO_STATE,
                        AudioManager.SCO_AUDIO_STATE_ERROR
                    )
                    when (state) {
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                            // While still starting, disconnect reports are expected as the timer
                            // retries, so they are ignored. Later, a disconnect turns SCO off if
                            // it is on and tells the listener.
                            if (!mIsStarting) {
                                if (mAudioManager.isBluetoothScoOn) {
                                    try {
                                        mAudioManager.stopBluetoothSco()
                                    } catch (th: Throwable) {
                                        AsrLog.d("stopBluetoothSco throwable")
                                    }
                                }
                                mBluetoothListener.onScoAudioDisconnected()
                            }
                        }

                        AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                            // The first connect after start ends the starting phase and stops the
                            // retries. Every connect reaches the listener.
                            if (mIsStarting) {
                                cancelBluetoothScoCountDown()
                                mIsStarting = false
                            }
                            mBluetoothListener.onScoAudioConnected()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A repeat call returns true without registering again. If startBluetooth fails, the flag
     * drops back to false, so start can be tried again.
     */
    fun start(): Boolean {
        if (!mIsStarted) {
            mIsStarted = true
            mIsStarted = startBluetooth()
        }
        return mIsStarted
    }

    fun stop() {
        // The guard keeps stop from unregistering a receiver that was never registered, which
        // Android rejects with an exception.
        if (mIsStarted) {
            mIsStarted = false
            stopBluetooth()
        }
    }

    /**
     *    启动
     */
    private fun startBluetooth(): Boolean {
        // When SCO is not available off call, nothing is registered and false is returned.
        if (mAudioManager.isBluetoothScoAvailableOffCall) {
            mContext.registerReceiver(
                mBroadcastReceiver,
                IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
            )
            mContext.registerReceiver(
                mBroadcastReceiver,
                IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            )
            mContext.registerReceiver(
                mBroadcastReceiver,
                IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            )
            // The retry timer starts before any broadcast arrives. mIsStarting makes early
            // disconnect reports get ignored.
            startBluetoothScoCountDown()
            mIsStarting = true
            return true
        }
        return false
    }

    /**
     *  停止
     */
    private fun stopBluetooth() {
        cancelBluetoothScoCountDown()
        // One receiver object backs all three filters, so this single call removes them all.
        mContext.unregisterReceiver(mBroadcastReceiver)
        if (mAudioManager.isBluetoothScoOn) {
            try {
                mAudioManager.stopBluetoothSco()
            } catch (th: Throwable) {
                AsrLog.d("stopBluetoothSco throwable")
            }
        }
    }

    /**
     * 开启计时器
     */
    private fun startBluetoothScoCountDown() {
        mIsCountDownOn = true
        mCountDown.start()
    }

    /**
     *  取消计时器
     */
    private fun cancelBluetoothScoCountDown() {
        if (mIsCountDownOn) {
            mIsCountDownOn = false
            mCountDown.cancel()
        }
    }
}
