/*
 * Keeps the access token and the refresh token as strings in the "HttpSp" preferences file, and
 * returns an empty string when a value is missing.
 */
package com.youdao.basejlwapper.torvora

import com.blankj.utilcode.util.SPUtils

object HttpSpUtil {
    var token: String
        get() = SPUtils.getInstance("HttpSp").getString("Token", "") ?: ""
        set( token) {
            SPUtils.getInstance("HttpSp")
                .put("Token", token)
        }
    var refreshToken: String
        get() = SPUtils.getInstance("HttpSp").getString("RefreshToken", "") ?: ""
        set(token) {
            SPUtils.getInstance("HttpSp")
                .put("RefreshToken", token)
        }
}
