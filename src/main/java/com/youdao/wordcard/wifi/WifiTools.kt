/*
 * Controls the phone's Wi-Fi so the app can join a chosen access point and then undo that. It
 * checks whether a given SSID is the current connection, scans for networks, and joins one either
 * through a saved WifiConfiguration or through a WifiNetworkSpecifier request. It then polls until
 * the switch is seen and finally unbinds the process and removes what it added. One shared
 * instance does the work, while companion fields keep state across calls: the SSID connected
 * before a join, the SSID whose configuration connectWifi created, the active scan receiver and
 * the network callback from connectByP2P. A usual order is startScantWifi, then connectWifi or
 * connectByP2P, then isWifiConnectedWithWait, then releaseBindProcessToAp.
 */
package com.youdao.wordcard.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.R
import kotlin.LazyThreadSafetyMode

class WifiTools {

    companion object {
        /**
         * Built once on first access; the synchronized lazy mode makes concurrent first callers
         * get the same object.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WifiTools()
        }

        /**
         * Kept here so at most one scan receiver is registered at a time; startScantWifi and
         * releaseBindProcessToAp unregister it and reset it to null.
         */
        var wifiScanReceiver: BroadcastReceiver? = null

        // 上次连接上的wifi
        var lastCurrConnectSsid: String? = null

        // 本次连接的目标wifi
        var targetConnectedSsid: String? = null

        /**
         * Set in connectByP2P's onAvailable so that releaseBindProcessToAp can unregister the same
         * callback.
         */
        var netWorkCallbackConnected: ConnectivityManager.NetworkCallback? = null

        // 当前未连接
        const val WIFI_DISCONNECTED = 0

        // 当前已经连接上
        const val WIFI_CONNECTED = 1

        // 当前已经连接上指定 wifi 的 ssid 上了
        const val WIFI_CONNECTED_4_TARGET_SSID = 2

        // 当前已经连接上之前手机上的网络
        const val WIFI_CONNECTED_4_CURR_CONNECTED_SSID = 3
    }

    private val TAG = "wifi操作"
    /**
     * Receivers are registered on and unregistered from this one context, so a receiver must be
     * removed through it.
     */
    private val context = AppContext.context()
    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager


    fun test() {
        // Shows the current network name as a toast, only while on Wi-Fi.
        if (NetworkUtils.isConnectWifi(context)) {
            val names = NetworkUtils.getNetName(context)
            Toast.makeText(context, names, Toast.LENGTH_SHORT).show()

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = cm.activeNetwork
            val activeNetworkinfo = cm.activeNetworkInfo
        }
    }

    /**
     * 查看指定的 ssid wifi 是否已经连接上
     */
    fun isWifiConnected(ssid: String): Int {
        // Returns one of three codes: WIFI_DISCONNECTED when not on Wi-Fi,
        // WIFI_CONNECTED_4_TARGET_SSID when the current SSID matches, and WIFI_CONNECTED
        // otherwise, including when connectionInfo is null.
        if (NetworkUtils.isConnectWifi(context)) {
            BleLog.dTag("当前wifi 状态： isConnectWifi : true : "+wifiManager.connectionInfo?.ssid)


            // 当前连接上的 wifi 名称
            val currConnectWifiName = wifiManager.connectionInfo?.ssid
                ?.replace("\"", "")

            return if (ssid == currConnectWifiName) {
                WIFI_CONNECTED_4_TARGET_SSID
            } else {
                WIFI_CONNECTED
            }
        }
        BleLog.dTag("当前wifi状态： isConnectWifi:false")
        return WIFI_DISCONNECTED
    }

    /**
     * 获取当前的 wifi 信息
     */
    fun getCurrWifi(): WifiInfo? {
        // Returns null whenever the device is not on Wi-Fi, even if WifiManager still holds
        // connection info.
        return if (NetworkUtils.isConnectWifi(context)) {
            wifiManager.connectionInfo
        } else {
            null
        }
    }

    /**
     * 查看指定的 ssid wifi 是否已经连接上，如果没连接上，延迟一段时间后再继续查看
     */
    fun isWifiConnectedWithWait(ssid: String, cb: ((Boolean) -> Unit)) {
        var currWifiConnectStatus = isWifiConnected(ssid)
        // If the target is already connected, the callback runs synchronously and nothing is
        // scheduled.
        if (currWifiConnectStatus == WIFI_CONNECTED_4_TARGET_SSID) {
            cb.invoke(true)
            return
        }

        // 是否需要监听上一次连接上的 wifi 已经成功断开了
        var needListenLastConnectedWifiIsDisconnected = false

        // lastCurrConnectSsid is filled by connectWifi. When a previous network was recorded and
        // Wi-Fi is currently down, the loop below may grant one extra attempt.
        if (lastCurrConnectSsid != null && currWifiConnectStatus == WIFI_DISCONNECTED) {
            // 说明本次的连接正好连接的是上一次的 WiFi，这个时候需要监听 wifi 是否已经断开了
            needListenLastConnectedWifiIsDisconnected = true
        }

        BleLog.dTag("上一次连接上的wifi: " + lastCurrConnectSsid + " , 目标要连接的wifi : " + targetConnectedSsid + " ," +
                "上一次连接是否已断开 " + needListenLastConnectedWifiIsDisconnected)
        // Delayed checks run on the main looper, so the callback is called on the main thread in
        // every case except the immediate success above.
        val handle = Handler(Looper.getMainLooper())
        // 已经尝试的次数
        var tryTimes = 0
        // 最多尝试的次数
        var checkTimes = 3

        // Declared first with an empty body so the lambda can refer to itself when it reposts.
        var checkIsWifiConnected: () -> Unit = {}
        // Timing: the first check runs at 500 ms and later checks every 1000 ms. With checkTimes
        // 3, checks happen at 0.5, 1.5 and 2.5 s; on the third, tryTimes 3 is not below 3, so the
        // callback gets false.
        checkIsWifiConnected = {
            tryTimes++
            currWifiConnectStatus = isWifiConnected(ssid)

            BleLog.dTag("尝试 第${tryTimes}次")
            if (currWifiConnectStatus == WIFI_CONNECTED_4_TARGET_SSID) {
                cb.invoke(true)
            } else if (tryTimes < checkTimes) {
                if (needListenLastConnectedWifiIsDisconnected
                        && currWifiConnectStatus == WIFI_DISCONNECTED) {
                    // 上一次连接上的 wifi 已经断开，但还没有连上目标 wifi，多等待一次
                    needListenLastConnectedWifiIsDisconnected = false
                    // Raises the limit to 4 at most once because the flag is cleared here, which
                    // adds a fourth check at 3.5 s.
                    checkTimes++
                }
                handle.postDelayed(checkIsWifiConnected, 1000L)
            } else {
                cb.invoke(false)
            }
        }

        // 延迟 500ms 开始校验
        handle.postDelayed(checkIsWifiConnected, 500L)
    }


    /**
     * 连接至目标 wifi
     */
    fun connectWifi(
        ssid: String,
        password: String,
        callback: ((Boolean, Network?) -> Unit) = { _, _ -> }
    ): Boolean {
        // 扫描附近是否有对应的 wifi ssid 信息
        val oAdWifi = wifiManager.scanResults.singleOrNull {
            // singleOrNull yields null for zero matches and also when two or more scan results
            // share the SSID, for example one name broadcast by two radios, so both cases take the
            // not-found branch.
            it.SSID == ssid
        }
        if (oAdWifi == null) {
            BleLog.dTag("wifi 搜索结果中，没有找到对应的 ssid : $ssid")
            Toast.makeText(context, context.getString(R.string.ydcardSearch_wifi_fail), Toast.LENGTH_SHORT)
                .show()
            callback.invoke(false, null)
            return false
        }

        // 记录当前连接上的 wifi
        getCurrWifi()?.let {
            // Recorded so isWifiConnectedWithWait can tell whether the earlier network has dropped
            // yet.
            lastCurrConnectSsid = it.ssid.replace("\"", "")
        }

        // 查看是否已经存在了对应的配置文件，如果存在了则直接连接该 wifi，否则就是创建一个
        val existConfig = wifiManager.configuredNetworks.singleOrNull {
            // Saved configurations also hold quoted SSIDs, so quotes are removed before the
            // comparison.
            it.SSID.replace("\"", "") == ssid
        }
        val isSuccess: Boolean
        if (existConfig != null) {
            // 配置文件中存在对应的链接配置文件。
            BleLog.dTag("wifi ： 从配置列表中搜索到该 wifi 的配置 ，直接启用即可 ，说明该 wifi 之前连接过")
            // Passing true as the second argument asks the system to disable the other saved
            // networks, so this one is the one picked.
            wifiManager.enableNetwork(existConfig.networkId, true)
            // 重新连接 “当前在配置中”的 wifi
            isSuccess = wifiManager.reassociate()
        } else {
            BleLog.dTag("wifi ： 从配置列表中没有找到该 wifi 的配置 ，需要创建一个新的配置")

            //开始加入指定的wifi
            val wifiConfig = createWifiConfig(oAdWifi.SSID, password, getCipherType(oAdWifi.capabilities))
            wifiConfig.priority = 100
            val networkId = wifiManager.addNetwork(wifiConfig)
            wifiManager.saveConfiguration()

            // Set only on this path, so releaseBindProcessToAp removes only a configuration
            // created here, never one the user already had.
            targetConnectedSsid = ssid
            wifiManager.enableNetwork(networkId, true)

            // 重新连接 “当前在配置中”的 wifi
            isSuccess = wifiManager.reassociate()
        }

        if (isSuccess) {
            ToastUtils.show(context, R.string.ydcardConnect_success)
        } else {
            ToastUtils.show(context, R.string.ydcardConnect_fail)
        }
        BleLog.dTag("wifi 搜索结果中，找到对应的 ssid : $ssid ，连接结果 isSuccess ：$isSuccess" )

        // The Network argument is always null on this path; only connectByP2P passes one.
        callback.invoke(isSuccess, null)
        return isSuccess
    }

    /**
     * 手机 wifi 是否打开
     */
    fun isWifiOpen(): Boolean {
        return wifiManager.isWifiEnabled
    }

    /**
     * 开启 wifi
     */
    fun openWifi() {
        if (!wifiManager.isWifiEnabled) {
            // From API 29 apps cannot turn Wi-Fi on themselves, so the user is shown a hint to do
            // it instead.
            if (Build.VERSION.SDK_INT >= 29) {
                Toast.makeText(
                    context,
                    context.getString(R.string.ydcardOpen_wifi_hint),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                @Suppress("DEPRECATION")
                wifiManager.setWifiEnabled(true)
            }
        }
    }


    fun startScantWifi(cb: (Boolean, MutableList<ScanResult>) -> Boolean) {
        // Drops any receiver left by an earlier scan before a new one is registered.
        wifiScanReceiver?.also {
            // 因为注册的 context 是单例的，所以在取消注册上个注册的广播
            context.unregisterReceiver(it)
            wifiScanReceiver = null
        }

        wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                // 回调返回 true 时不再继续监听扫描结果
                if (cb.invoke(success, wifiManager.scanResults)) {
                    context.unregisterReceiver(this)
                    wifiScanReceiver = null
                }
            }
        }

        val intentFilter = IntentFilter()
        // wifi list 搜索到结果准备发送广播
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(wifiScanReceiver, intentFilter)

        // If the scan request is refused, the callback gets false with the cached results, and the
        // receiver is removed at once.
        if (!wifiManager.startScan()) {
            cb.invoke(
                false,
                wifiManager.scanResults
            )
            context.unregisterReceiver(wifiScanReceiver)
            wifiScanReceiver = null
        }
    }


    /**
     * 解除进程与热点网络的绑定，并清除扫描广播和本次创建的 wifi 配置
     */
    fun releaseBindProcessToAp() {
        val connectivityManager =
            com.youdao.baseapp.AppContext.context()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Only a connectByP2P that reached onAvailable has set this callback.
        netWorkCallbackConnected?.also {
            connectivityManager.unregisterNetworkCallback(it)
        }

        // 清除网络绑定，断开wifi
        if (Build.VERSION.SDK_INT >= 23) {
            // Binding to null makes the process use the system default network again instead of
            // the access point.
            connectivityManager.bindProcessToNetwork(null)
        } else {
            @Suppress("DEPRECATION")
            ConnectivityManager.setProcessDefaultNetwork(null)
        }

        wifiScanReceiver?.also {
            // 因为注册的 context 是单例的，所以在取消注册上个注册的广播
            context.unregisterReceiver(it)
            wifiScanReceiver = null
        }

        // The configuration is removed only when connectWifi created it; the SSID is then cleared
        // so a second call does nothing here.
        targetConnectedSsid?.also { ssid ->
            // 目标 ssid 不为空，则手动连接的 wifi ，需要删除该 wifi 的配置
            wifiManager.configuredNetworks.singleOrNull {
                it.SSID.replace("\"", "") == ssid
            }?.also { config ->
                val b = wifiManager.removeNetwork(config.networkId)
                wifiManager.saveConfiguration()
                BleLog.dTag("删除wifi:" + ssid + " 结果：" + b)
            }

            targetConnectedSsid = null
        }
    }


    /**
     * 通过 p2p 的方式连接 wifi
     */
    fun connectByP2P(
        ssid: String, password: String,
        callbak: (Boolean, Network?) -> Unit = { _, _ -> }
    ) {
        val wifiNetworkSpecifier: WifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        // Removing NET_CAPABILITY_INTERNET lets the request match an access point that has no
        // internet access, such as a device hotspot.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.requestNetwork(
            request,
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Log.d(TAG, "connectByP2P onAvailable")
                    // 将当前进程的网络请求绑定到该 wifi 上
                    connectivityManager.bindProcessToNetwork(network)
                    netWorkCallbackConnected = this
                    callbak.invoke(true, network)
                }

                // Called when the system cannot provide a matching network; the callback then gets
                // false and no network.
                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.d(TAG, "connectByP2P onUnavailable")
                    callbak.invoke(false, null)
                }
            }
        )
    }


    // 通过 WifiNetworkSuggestion 的方式连接 wifi
    private fun connectBySug(wifiName: String, password: String) {
        val suggest = WifiNetworkSuggestion.Builder()
            .setSsid(wifiName)
            .setWpa2Passphrase(password)
            .setIsAppInteractionRequired(true)
            .build()

        // The returned status code is only logged; the result does not change what follows.
        val result = wifiManager.addNetworkSuggestions(listOf(suggest))
        Log.d(TAG, result.toString())

        val filter = IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                if (intent.action != WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) {
                    return
                }
                // 已连接上建议的 wifi
                BleLog.dTag("wifi suggestion post connection")
            }
        }

        // The receiver only logs the post-connection broadcast and is never unregistered here.
        context.registerReceiver(broadcastReceiver, filter)
    }


    /**
     * 创建 WifiConfiguration 的信息
     */
    private fun createWifiConfig(
        targetSsid: String,
        password: String,
        type: WifiCapability
    ): WifiConfiguration {

        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // The SSID is wrapped in quotes, which is the form WifiConfiguration uses for a plain-text
        // network name.
        config.SSID = "\"$targetSsid\""

        // Any saved configuration with the same quoted SSID is removed first, so addNetwork then
        // adds a fresh entry.
        val tempConfig =
            wifiManager.configuredNetworks.singleOrNull {
                it.SSID == "\"$targetSsid\""
            }

        if (tempConfig != null) {
            // 之前存在有该 config 的配置，需要先删除
            wifiManager.removeNetwork(tempConfig.networkId)
            wifiManager.saveConfiguration()
        }

        //分为三种情况：没有密码
        if (type === WifiCapability.WIFI_CIPHER_NO_PASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else if (type === WifiCapability.WIFI_CIPHER_WEP) {

            config.hiddenSSID = true
            // The WEP key goes in slot 0 as a quoted text key, and wepTxKeyIndex 0 selects that
            // slot.
            config.wepKeys[0] = "\"" + password + "\""
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            config.wepTxKeyIndex = 0
        } else if (type === WifiCapability.WIFI_CIPHER_WPA) {
            // The passphrase is quoted as text, and both TKIP and CCMP are allowed for group and
            // pairwise ciphers.
            config.preSharedKey = "\"" + password + "\""
            config.hiddenSSID = true
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            config.status = WifiConfiguration.Status.ENABLED
        }
        return config
    }


    private fun getCipherType(capabilities: String): WifiCapability {
        // Order matters here. "[WEP][ESS]" gives WEP, and "[WPA2-PSK-CCMP][ESS]" gives WPA.
        // "[WPA2-PSK-CCMP][WPS][ESS]" also gives WPA because PSK is tested before WPS. A string
        // that matches none, such as "[ESS]", is treated as open.
        return when {
            capabilities.contains("WEP") -> {
                WifiCapability.WIFI_CIPHER_WEP
            }

            capabilities.contains("PSK") -> {
                WifiCapability.WIFI_CIPHER_WPA
            }

            capabilities.contains("WPS") -> {
                WifiCapability.WIFI_CIPHER_NO_PASS
            }

            else -> {
                WifiCapability.WIFI_CIPHER_NO_PASS
            }
        }
    }

    private fun connectByConfig() {

    }


}
