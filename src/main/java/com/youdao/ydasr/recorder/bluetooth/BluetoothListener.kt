/*
 * Callbacks for headset connection and SCO audio link changes.
 */
package com.youdao.ydasr.recorder.bluetooth

interface BluetoothListener {
    fun onHeadsetConnected()
    fun onHeadsetDisconnected()
    fun onScoAudioConnected()
    fun onScoAudioDisconnected()
}
