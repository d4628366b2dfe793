/*
 * Holds one app entry's fields as nullable strings, with data-class equality, copy and toString.
 */
package com.youdao.wisdom.ydpen.bean

data class AppInfoData(
    val appId: String?,
    val appInfo: String?,
    val appName: String?,
    val appSize: String?,
    val downloads: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val state: String?,
    val type: String?
)
