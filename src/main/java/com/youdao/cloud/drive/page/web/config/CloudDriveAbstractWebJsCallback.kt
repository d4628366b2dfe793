/*
 * Base for bridge callbacks that gives closeWebView an empty default, so subclasses override only
 * what they need.
 */
package com.youdao.cloud.drive.page.web.config

abstract class CloudDriveAbstractWebJsCallback : CloudDriveWebJsCallback {
    override fun closeWebView() {
    }
}
