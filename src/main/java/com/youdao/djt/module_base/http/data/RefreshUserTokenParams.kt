/*
 * Request body for the token refresh, carrying only the refresh token.
 */
package com.youdao.djt.module_base.http.data

import com.google.gson.annotations.SerializedName

data class RefreshUserTokenParams (
        @SerializedName("RefreshToken") var refreshToken: String = ""//刷新用户Token传参
)
