package com.youdao.djt.module_base.http.data

/**
 * Arrives as Data of the BaseJsonBean returned by TokenApi.RefreshUserToken.
 */
data class RefreshToken(
    var UserId: Int = 0,
    var AccessToken: String = "",
    var RefreshToken: String = "",
    var AccessExpiryTimeStamp: Int = 0
)
