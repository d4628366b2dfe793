package com.youdao.panda.control.model.bean

/**
 * 应用使用限制信息
 */
data class AppList(var appList: List<AppUseData>)
