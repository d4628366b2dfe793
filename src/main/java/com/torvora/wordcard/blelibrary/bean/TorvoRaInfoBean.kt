/*
 * Pairs user info with a device bean; both default to null.
 */
package com.torvora.wordcard.blelibrary.bean

import com.youdao.basejlwapper.bean.DeviceBean
import com.youdao.basejlwapper.torvora.TorvoRaUserInfoBean

data class TorvoRaInfoBean(
    var userInfo : TorvoRaUserInfoBean? = null,
    var deviceBean : DeviceBean? = null
)
