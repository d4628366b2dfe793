/*
 * Exposes a closeWebview bridge method to web pages: its handler forwards the request to the given
 * callback, then answers the message with an OK JSON object through the inherited ydkManager. If
 * ydkManager is null, the callback still runs but no reply is sent.
 */
package com.youdao.cloud.drive.page.web.config

import android.content.Context
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler

class CloudDriveWebJSHolder(context: Context, val callback: CloudDriveWebJsCallback) :
    CloudDriveBaseWebJSHolder(context) {
    @JsBridgeInterface
    fun closeWebview(): BaseJsHandler {
        return object : BaseJsHandler() {
            override fun handle(message: Message) {
                callback.closeWebView()
                ydkManager?.response(message, JsonUtils.makeOkJsonObject())
            }
        }
    }
}
