/*
 * Handles a Wi-Fi scan result by connecting to the given hotspot and reporting the final outcome
 * through cb. The scan outcome itself is only logged, and the connect is attempted whether or not
 * the scan succeeded.
 */
package com.youdao.wordcard.sdk

import android.net.Network
import android.net.wifi.ScanResult

import com.blankj.utilcode.util.GsonUtils
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.wifi.WifiTools

// 扫描热点结果 回调
class ConnectDeviceByApScanCallback(
        val ssid: String,
        val password: String,
        val cb: (Boolean, Network?) -> (Unit)
) : (Boolean, List<ScanResult>?) -> Boolean {

    override fun invoke(isScanSuccess: Boolean, scanResults: List<ScanResult>?): Boolean {
        // Logs only the scan entry whose SSID equals ssid. singleOrNull yields null when no entry
        // or more than one entry matches.
        BleLog.dTag("wifi 扫描结果 isScanSuccess ：$isScanSuccess , ${GsonUtils.toJson(scanResults?.singleOrNull { it.SSID == ssid })} ")
        // Returns whatever connectWifi returns. On a successful connection, cb waits for
        // isWifiConnectedWithWait on ssid; on failure, cb fires at once with false.
        return WifiTools.instance
            .connectWifi(ssid, password) { isWifiConnected, network ->
                if (isWifiConnected) {
                    WifiTools.instance.isWifiConnectedWithWait(ssid) {
                        cb.invoke(it, network)
                    }
                } else {
                    cb.invoke(isWifiConnected, network)
                }
            }
    }

}
