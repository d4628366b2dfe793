package com.youdao.scan.service.bean

/**
 * The answer to AuthorService.getAppInfoByToken; code 0 means data holds the app.
 */
data class AppInfoResult(val code: Int = -1, val msg: String? = null, val data: AppInfo = AppInfo()) {
    data class AppInfo(val name: String? = null, val icon: String? = null)
}
