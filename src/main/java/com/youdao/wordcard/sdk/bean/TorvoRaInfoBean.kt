/*
 * Pairs a word-card user record with a device record. Both are nullable.
 */
package com.youdao.wordcard.sdk.bean

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.bean.WordCardUserInfoBean

data class TorvoRaInfoBean(
    var userInfo: WordCardUserInfoBean? = null,
    var deviceBean: DeviceBean? = null
)
