/*
 * Callbacks through which an engine reports results, errors and connection changes. onDisconnect
 * defaults its requestId to an empty string.
 */
package com.youdao.ydasr.asrengine

import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrResult

interface AsrEngineListener {
    fun onNext(result: AsrResult)
    fun onError(result: AsrError)
    fun onDisconnect(requestId: String? = "")
    fun onReconnect()
    fun onConnect()
}
