/*
 * Declares the single callback the JS bridge layer uses to ask the native page to close its web
 * view.
 */
package com.youdao.cloud.drive.page.web.config

/**
 * @desc: WebView接口回调
 */
interface CloudDriveWebJsCallback {
    fun closeWebView()
}
