/*
 * Sets up the Umeng share SDK and holds app-wide share settings. Each platform method hands the
 * app id and key to PlatformConfig along with a file provider authority, then returns the same
 * object so calls can be chained. The authority comes from the package name and is cached after
 * first use. The umPreInit and umInit methods pass their arguments straight to UMConfigure. The
 * share item list is kept here for other code to read back.
 */
package com.youdao.ydshare

import android.content.Context

import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.youdao.ydshare.umshare.UMShareItem

object UMShareConfig {

    private var fileProvider: String? = null

    private var shareItemList: List<UMShareItem>? = null

    /**
     * 配置QQ平台
     *
     * @param context 上下文
     * @param appId qq的appId
     * @param appKey qq的appKey
     * @return UMShareConfig
     */
    @Suppress("UNUSED")
    fun configQQ(context: Context, appId: String, appKey: String): UMShareConfig {
        PlatformConfig.setQQZone(appId, appKey)
        PlatformConfig.setQQFileProvider(this.getFileProvider(context))
        // Sets the Tencent SDK permission flag to granted as part of QQ setup.
        Tencent.setIsPermissionGranted(true)
        return this
    }

    fun configWeiXin(context: Context, appId: String, appKey: String): UMShareConfig {
        PlatformConfig.setWeixin(appId, appKey)
        PlatformConfig.setWXFileProvider(this.getFileProvider(context))
        return this
    }

    /**
     * The redirect url defaults to null and is passed through to PlatformConfig as is.
     */
    fun configWeibo(
        context: Context,
        appId: String,
        appKey: String,
        url: String? = null
    ): UMShareConfig {
        PlatformConfig.setSinaWeibo(appId, appKey, url)
        PlatformConfig.setSinaFileProvider(this.getFileProvider(context))
        return this
    }

    /**
     * This replaces the whole list. The getter returns null until the list is set.
     */
    fun configShareItemList(list: List<UMShareItem>) {
        shareItemList = list
    }

    fun getConfigShareItemList(): List<UMShareItem>? {
        return shareItemList
    }

    /**
     * The authority is the package name plus ".fileprovider", so "com.example.app" gives
     * "com.example.app.fileprovider". After the first call the cached value is returned, whatever
     * context is passed.
     */
    private fun getFileProvider(context: Context): String {
        if (fileProvider == null) {
            fileProvider = context.applicationInfo.packageName + ".fileprovider"
        }
        return fileProvider!!
    }

    fun umPreInit(context: Context, umAppKey: String, channel: String) {
        UMConfigure.preInit(context, umAppKey, channel)
    }

    fun umInit(context: Context, umAppKey: String, channel: String, deviceType: Int, pushSecret: String) {
        UMConfigure.init(context, umAppKey, channel, deviceType, pushSecret)
    }

    fun umInit(context: Context, deviceType: Int, pushSecret: String) {
        UMConfigure.init(context, deviceType, pushSecret)
    }
}
