/*
 * Describes a sending user: ydUserId, product and sn are required, while accid, nickname and
 * avatar may be null.
 */
package com.youdao.aladdin.im.model.bean

data class FromUserInfo(val ydUserId: String, val product: String, val accid: String?, val nickname: String?, val avatar: String?, val sn: String)
