/*
 * Callback that tells the implementer the file system of the given device number is initialised.
 */
package com.youdao.basejlwapper.listener

/**
 * Description:文件系统相关
 */
interface IWordCardFileSystemEventListener {
    fun onFileInited(deviceNo : String)
}
