/*
 * Listener contract through which a BleEvent describing a Bluetooth state change is delivered.
 */
package com.youdao.wisdom.ydpen.ble

interface OnBlueStateCallback {

    fun onBlueStateChanged(state : BleEvent)
}
