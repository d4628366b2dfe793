/*
 * Joins the from and to user details with an identity string.
 */
package com.youdao.aladdin.im.model.bean

data class UserInfoByAccId(
    val from: FromUserInfo,
    val to: FromUserInfo,
    val identity: String
)
