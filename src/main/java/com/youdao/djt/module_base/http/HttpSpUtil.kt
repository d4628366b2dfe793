/*
 * Persists the access token and refresh token as strings in the SPUtils store named "HttpSp",
 * under the keys "Token" and "RefreshToken".
 */
package com.youdao.djt.module_base.http

import com.blankj.utilcode.util.SPUtils

/**
 * token 储存类
 */
object HttpSpUtil {
    fun setToken(token: String) {
        SPUtils.getInstance("HttpSp").put("Token", token);
    }

    fun getToken(): String {
        // Returns an empty string, never null, when no token was saved.
        return SPUtils.getInstance("HttpSp").getString("Token", "") ?: ""
    }

    fun setRefreshToken(token: String) {
        SPUtils.getInstance("HttpSp").put("RefreshToken", token);
    }

    fun getRefreshToken(): String {
        return SPUtils.getInstance("HttpSp").getString("RefreshToken", "") ?: ""
    }
}
