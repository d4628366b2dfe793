/*
 * Callback base for WsManager events; every method has an empty body, so subclasses override only
 * what they need, and onReconnect runs just before each automatic connect.
 */
package com.youdao.ydasr.common.ws

import okhttp3.Response
import okio.ByteString

abstract class WsStatusListener {

    open fun onOpen(response: Response) {

    }

    open fun onMessage(text: String) {

    }

    open fun onMessage(bytes: ByteString) {

    }

    open fun onReconnect() {

    }

    open fun onClosing(code: Int, reason: String) {

    }

    open fun onClosed(code: Int, reason: String) {

    }

    open fun onFailure(code: Int, reason: String) {

    }
}
