package com.youdao.djt.module_base.http.data

/**
 *
 * desc   : 刷新token获取用户信息
 */
data class RefreshTokenReturnBean (
    var Code: Int = 0,//	状态码
    var Message: String? = null, //操作码描述
    var Value: String? = null, //错误信息
    var Data: RefreshToken? = null,
    var BussCode: Int = 0,
)
