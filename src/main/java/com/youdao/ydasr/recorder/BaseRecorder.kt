/*
 * Declares the start, stop, reset and release lifecycle for recorders, and holds the
 * RecorderListener that subclasses report events to.
 */
package com.youdao.ydasr.recorder

abstract class BaseRecorder(val mRecorderListener: RecorderListener) {

    /**
     * 开始录音
     */
    abstract fun startRecord()

    /**
     * 停止录音
     */
    abstract fun stopRecord()

    /**
     * 重置录音
     */
    abstract fun reset()

    /**
     * 释放录音
     */
    abstract fun release()
}
