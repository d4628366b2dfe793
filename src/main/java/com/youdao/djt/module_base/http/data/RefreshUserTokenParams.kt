package com.youdao.djt.module_base.http.data

data class RefreshUserTokenParams (
        var RefreshToken: String = ""//刷新用户Token传参
)
