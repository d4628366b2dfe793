package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 扫描事件监听
 */
interface IWordCardBleScanEventListener {

    /**
     * 扫描开始
     */
    fun onScanStart(searchKeyWord: String)

    /**
     * 找到设备
     */
    fun onScanSuccess(searchKeyWord: String, scanDevice: ScanDevice)

    /**
     * 扫描结束
     */
    fun onScanFinish(searchKeyWord: String)
}
