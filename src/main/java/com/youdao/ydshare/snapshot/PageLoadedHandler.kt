/*
 * When the page signals through the bridge that it has loaded, this marks the web view loaded and
 * starts a snapshot capture.
 */
package com.youdao.ydshare.snapshot

import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler

class PageLoadedHandler(private val snapshotWebview: SnapshotWebview) : BaseJsHandler() {
    override fun handle(message: Message?) {
        snapshotWebview.isLoadSuccess = true
        snapshotWebview.captureSnapShoot()
    }
}
