package com.youdao.hardware.common.manager

/**
 * Held only in memory, unlike ParentInfoManager. Every field starts as null.
 */
object ChildAccountManager {

    var childId: String? = null

    var avatar: String? = null

    var accid: String? = null

    var nickname: String? = null

    var product: String? = null

    var sn: String? = null
}
