/*
 * Keeps one boolean in the default MMKV store: saveSuccess sets it to true, and isChecked reads
 * it, returning false until it has been saved.
 */
package com.youdao.oralloginsdk.event

import com.tencent.mmkv.MMKV

/**
 * 登录埋点 工具类
 */
object LoginPolicy {

    private const val MMKV_KEY_IS_CHECKED = "mmkv_login_success_logged"

    /**
     * 记录已上报过 登录 埋点
     */
    fun saveSuccess() {
        val mmkv = MMKV.defaultMMKV()!!
        mmkv.putBoolean(MMKV_KEY_IS_CHECKED, true)
    }

    /**
     * 是否记录过 登录 埋点了
     */
    fun isChecked() : Boolean {
        val mmkv = MMKV.defaultMMKV()!!
        return mmkv.getBoolean(MMKV_KEY_IS_CHECKED, false)
    }
}
