/*
 * Stores one app download URL in preferences through PreferenceUtil, so it survives restarts.
 * Reading it before any save returns an empty string.
 */
package com.youdao.hardware.common.manager

import com.youdao.luna.businessbase.utils.PreferenceUtil

object PandaInfoManager {

    private const val PANDA_APP_DOWNLOAD_URL_KEY = ""

    fun updateAppDownloadUrl(url: String?) {
        PreferenceUtil.putString(PANDA_APP_DOWNLOAD_URL_KEY, url)
    }

    fun getAppDownloadUrl(): String {
        return PreferenceUtil.getString(PANDA_APP_DOWNLOAD_URL_KEY, "")
    }
}
