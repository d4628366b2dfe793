/*
 * Hook that passes each tagged log line to whatever logger the implementer chooses.
 */
package com.youdao.basejlwapper.listener

/**
 * Description: log接口
 */
interface ILogListener {
    fun doLog(tag : String, log : String)
}
