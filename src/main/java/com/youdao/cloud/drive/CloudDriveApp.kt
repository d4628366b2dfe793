/*
 * Creates one app-wide singleton that prepares the network layer, MMKV key-value storage and the
 * default file sort order. `init` must run with a `Context` before other code reads MMKV or sends
 * requests. The network setup sets the base URL, adds cookie, monitor, sign and logging
 * interceptors, and stores default dynamic base URLs under two keys.
 */
package com.youdao.cloud.drive

import android.content.Context
import android.util.Log
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.tencent.mmkv.MMKV
import com.youdao.cloud.drive.net.consts.HttpConst
import com.youdao.cloud.drive.net.core.CloudDriveNetworkManager
import com.youdao.cloud.drive.net.core.interceptor.CloudDriveApiMonitorInterceptor
import com.youdao.cloud.drive.net.core.interceptor.CloudDriveApiSignInterceptor
import com.youdao.cloud.drive.net.core.interceptor.CloudDriveUserCookieInterceptor

class CloudDriveApp private constructor() {

    /**
     * Starts as "sort_by_date", and `init` sets it back to that value through `initSortType`.
     */
    var sortType: String = "sort_by_date"

    companion object {
        /**
         * The synchronized lazy delegate builds exactly one instance, even when threads first
         * touch it at the same time.
         */
        val instance: CloudDriveApp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudDriveApp()
        }

        /**
         * The `instance` property already compiles to a JVM `getInstance()` getter, so this
         * function is renamed to `getAppInstance` for Java callers to avoid a signature clash.
         */
        @JvmName("getAppInstance")
        fun getInstance() = instance
    }

    fun init(context: Context) {
        initNetwork()
        initLog()
        // `MMKV.initialize` has to run before `defaultMMKV()` can be used, which is why it comes
        // first inside `initMMKV`.
        initMMKV(context)
        initSortType()
    }

    private fun initSortType() {
        sortType = "sort_by_date"
    }

    private fun initMMKV(context: Context) {
        MMKV.initialize(context)
        // Writes false on every `init`, so the pause-all flag never carries over from a previous
        // run.
        MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
    }

    private fun initLog() {
    }

    private fun initNetwork() {
        CloudDriveNetworkManager.let {
            // 初始化网络请求
            it.initBaseUrl(HttpConst.baseUrl)

            it.addMiddleInterceptors(
                CloudDriveUserCookieInterceptor("")
            )

            it.addAfterInterceptor(CloudDriveApiMonitorInterceptor())
            it.addAfterInterceptor(CloudDriveApiSignInterceptor())

            // Stores a default URL under each key so that later lookups by key find a value.
            var testUrl = "http://internal-test.example:33123"
            // 动态baseUrl，初始化默认值
            it.setDynamicBaseUrl("base_internal_test_url_key", testUrl)
            var releaseUrl = "https://cloud-disk.example"
            it.setDynamicBaseUrl("BASE_URL_KEY", releaseUrl)

            // 请求log
            val loggingInterceptor = LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Log.INFO)
                .request("请求")
                .response("响应")
                .build()
            // `loggable(false)` keeps this interceptor from printing anything, even though it
            // stays in the chain.
            it.addAfterInterceptor(loggingInterceptor)
        }
    }
}
