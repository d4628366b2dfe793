/*
 * Holds the current child account's fields in memory only, so they reset when the process
 * restarts. StatisticsHelper reads product from here to tag each event it reports.
 */
package com.youdao.hardware.common.manager

object ChildAccountManager {

    /**
     * The JvmName renames keep each property's JVM getter and setter from clashing with the
     * explicit getX and setX functions, which give Java callers the usual names.
     */
    @get:JvmName("childId") @set:JvmName("childId")
    var childId: String? = null
    fun getChildId() = childId
    fun setChildId(value: String?) { childId = value }

    @get:JvmName("avatar") @set:JvmName("avatar")
    var avatar: String? = null
    fun getAvatar() = avatar
    fun setAvatar(value: String?) { avatar = value }

    @get:JvmName("accid") @set:JvmName("accid")
    var accid: String? = null
    fun getAccid() = accid
    fun setAccid(value: String?) { accid = value }

    @get:JvmName("nickname") @set:JvmName("nickname")
    var nickname: String? = null
    fun getNickname() = nickname
    fun setNickname(value: String?) { nickname = value }

    @get:JvmName("product") @set:JvmName("product")
    var product: String? = null
    fun getProduct() = product
    fun setProduct(value: String?) { product = value }

    @get:JvmName("sn") @set:JvmName("sn")
    var sn: String? = null
    fun getSn() = sn
    fun setSn(value: String?) { sn = value }
}
