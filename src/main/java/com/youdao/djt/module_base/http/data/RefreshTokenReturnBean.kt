package com.youdao.djt.module_base.http.data

import com.google.gson.annotations.SerializedName

/**
 *
 * desc   : 刷新token获取用户信息
 */
data class RefreshTokenReturnBean (
    @SerializedName("Code") var code: Int = 0,//	状态码
    @SerializedName("Message") var message: String? = null, //操作码描述
    @SerializedName("Value") var value: String? = null, //错误信息
    @SerializedName("Data") var data: RefreshToken? = null,
    @SerializedName("BussCode") var bussCode: Int = 0,
)
