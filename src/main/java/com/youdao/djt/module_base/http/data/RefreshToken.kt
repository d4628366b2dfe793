/*
 * Token data from the refresh endpoint: user id, both tokens and an access-expiry timestamp,
 * mapped by SerializedName keys.
 */
package com.youdao.djt.module_base.http.data

import com.google.gson.annotations.SerializedName

data class RefreshToken(
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("AccessToken") var accessToken: String = "",
    @SerializedName("RefreshToken") var refreshToken: String = "",
    @SerializedName("AccessExpiryTimeStamp") var accessExpiryTimeStamp: Int = 0
)
