/*
 * Writes each debug message to YLog and YdLog, null as empty text, and to LogUtils only when
 * LogConfig.debug is set.
 */
package com.youdao.wisdom.utils

import com.blankj.utilcode.util.LogUtils
import com.youdao.baseapp.log.YLog
import com.youdao.log.LogConfig
import com.youdao.log.YdLog

/**
 * 日志同步到YLog及YdLog
 */
object YdAllLogUtils {

    fun d(tag: String, msg: String?) {
        YLog.d(tag, msg ?: "")
        YdLog.d(tag, msg ?: "")
        if (LogConfig.debug) {
            LogUtils.dTag(tag, msg)
        }
    }
}
