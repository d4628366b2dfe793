/*
 * Persists a boolean login flag for each yid and sn pair in preferences, keyed by yid + sn and
 * read back as false when it is unset.
 */
package com.youdao.wisdom.utils

import com.youdao.baseapp.utils.PreferenceUtil

object CloudMusicTourLoginUtil {
    fun isLogin(yid: String, sn: String): Boolean {
        return PreferenceUtil.getBoolean(yid + sn, false)
    }

    fun resetTourLoginState(yid: String, sn: String, isLogin: Boolean) {
        PreferenceUtil.putBoolean(yid + sn, isLogin)
    }
}
