/*
 * A mutable user record; every field is nullable and defaults to empty.
 */
package com.youdao.basejlwapper.torvora

data class TorvoRaUserInfoBean(
    var userToken: String? = "",
    var platformUserId: String? = "",
    //用户名称
    var platformUserName: String? = "",
    var ydUserId: String? = "",
)
