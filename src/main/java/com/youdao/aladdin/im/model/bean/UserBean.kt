/*
 * Pairs an accid with an avatar; either may be null.
 */
package com.youdao.aladdin.im.model.bean

data class UserBean(
    val accid: String?,
    val avatar: String?
)
