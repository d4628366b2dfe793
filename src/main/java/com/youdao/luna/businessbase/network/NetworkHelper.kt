/*
 * Sets up the shared NetworkManager for the app. initNetwork registers the default base URL and
 * two more under the keys "hardware" and "panda", and copies HttpConst.isTest into the IM config.
 * initInterceptor adds the cookie interceptor and the monitoring interceptor.
 */
package com.youdao.luna.businessbase.network

import com.youdao.im.YoudaoIMConfig
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.consts.HttpConst
import com.youdao.luna.businessbase.network.interceptor.ApiMonitorInterceptor
import com.youdao.luna.businessbase.network.interceptor.UserCookieInterceptor
import com.youdao.luna.businessbase.utils.LogUtils

object NetworkHelper {

    /**
     * 全局参数初始化
     */
    fun initNetwork() {
        NetworkManager.initBaseUrl(HttpConst.getBaseUrl())
        NetworkManager.setDynamicBaseUrl("hardware", HttpConst.getBaseHwUrl())
        NetworkManager.setDynamicBaseUrl("panda", HttpConst.getBasePandaUrl())
        LogUtils.d("wisdom", "IM ENV isTest = " + HttpConst.isTest)
        // Keeps the IM SDK on the same test or production setting that HttpConst uses to pick the
        // HTTP base URLs.
        YoudaoIMConfig.getInstance().isTest = HttpConst.isTest
    }

    /**
     * 增加业务拦截器
     */
    fun initInterceptor() {
        NetworkManager.addMiddleInterceptors(UserCookieInterceptor())
        NetworkManager.addAfterInterceptor(ApiMonitorInterceptor())
    }
}
