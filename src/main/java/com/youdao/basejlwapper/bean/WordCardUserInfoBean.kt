/*
 * Deprecated mutable holder for four optional account strings, each defaulting to empty.
 */
package com.youdao.basejlwapper.bean

@Deprecated(message = "这个类，整个可以删除掉，全部是星禾的账号信息，全部可以删除掉 ")
data class WordCardUserInfoBean(
    var userToken: String? = "",
    var platformUserId: String? = "",
    var ydUserName: String? = "",
    var ydUserId: String? = ""
)
