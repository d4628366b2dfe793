/*
 * Resumes a suspended coroutine with the current Wi-Fi on/off state when the settings invoker
 * reports back, so the caller learns whether the user actually enabled Wi-Fi.
 */
package com.youdao.wordcard.sdk

import com.youdao.wordcard.WifiSettingsInvoker
import com.youdao.wordcard.wifi.WifiTools

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 打开wifi 回调
 */
class WifiSettingsCallback(
    private val continuation: CancellableContinuation<Boolean>
): WifiSettingsInvoker() {
    override fun OnCallback() {
        // Both callbacks may fire for one request. The isCompleted check ensures the continuation
        // is resumed only once, since a second resume would throw.
        if (continuation.isCompleted.not()) {
            val isWifiOpen = WifiTools.instance.isWifiOpen()
            continuation.resume(isWifiOpen)
        }
    }

    override fun OnFinished() {
        if (continuation.isCompleted.not()) {
            val isWifiOpen = WifiTools.instance.isWifiOpen()
            continuation.resume(isWifiOpen)
        }
    }
}
