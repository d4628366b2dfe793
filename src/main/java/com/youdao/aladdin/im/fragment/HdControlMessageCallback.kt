/*
 * Logs the outcome of sending an HD control message under the tag "Youdao": success, the failure
 * code, or the exception, with no other effect.
 */
package com.youdao.aladdin.im.fragment

import com.netease.nimlib.sdk.RequestCallback
import com.youdao.log.YdLog

class HdControlMessageCallback : RequestCallback<Void> {
    override fun onSuccess(p0: Void?) {
        YdLog.d("Youdao", "sendHDControlMessage onSuccess")
    }

    override fun onFailed(p0: Int) {
        YdLog.d("Youdao", "sendHDControlMessage onFailed $p0")
    }

    override fun onException(p0: Throwable?) {
        YdLog.d("Youdao", "sendHDControlMessage onException $p0")
    }

}
