/*
 * Ties each language option to the string code it carries; the whole enum is marked deprecated.
 */
package com.youdao.ydasr.asrengine.model

@Deprecated(message = "no longer use")
enum class Lang(val lang: String) {
    EN("en"),
    CHS("zh-CHS"),
    YUE("yue"),
    AUTO("auto"),
}
