package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 文件系统事件
 */
interface IWordCardFileSystemEventListener {
    /**
     * 初始化设备文件系统完成，可以进行文件传输
     */
    fun onFileInited(deviceNo:String)

}
