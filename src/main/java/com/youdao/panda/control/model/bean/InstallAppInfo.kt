package com.youdao.panda.control.model.bean

/**
 * 安装App数据
 */
data class InstallAppInfo(
    val apkMD5: String?,
    val apkSize: String?,
    val applyId: Int?,
    val channel: String?,
    val createTime: String?,
    val icon: String?,
    val name: String?,
    val packageName: String?,
    val updateTime: String?,
    val status: String?,
    val versionCode: String?,
    val versionName: String?
)
