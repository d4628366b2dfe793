/*
 * Region payload of the IP lookup, read by IPCheckResult.isChinaArea.
 */
package com.youdao.oralloginsdk.bean

data class IPInfo(
    /**
     * 是否为境内用户， 0为境内用户
     */
    val region: Int = -1,

    val ip: String?,

    val position: String?
)
