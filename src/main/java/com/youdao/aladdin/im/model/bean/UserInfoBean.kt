/*
 * Non-null user profile: ydUserId, product, accid, nickname and avatar.
 */
package com.youdao.aladdin.im.model.bean

data class UserInfoBean(
    val ydUserId: String,
    val product: String,
    val accid: String,
    val nickname: String,
    val avatar: String
)
