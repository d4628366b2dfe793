/*
 * Contract for a recognition engine that keeps the listener it notifies. params is only passed
 * through here, so subclasses keep their own copy.
 */
package com.youdao.ydasr.asrengine

import com.youdao.ydasr.AsrParams

abstract class BaseAsrEngine(
    val mAsrEngineListener: AsrEngineListener,
    params: AsrParams
) {
    abstract fun connect()
    abstract fun sendMsg(str:String)
    abstract fun sendMsg(data:ByteArray)
    abstract fun disconnect()
    abstract fun cancelConnect()
}
