/*
 * Scan callbacks keyed by the search keyword, reporting the start, each ScanDevice found, and the
 * finish.
 */
package com.youdao.basejlwapper.listener

import com.youdao.basejlwapper.bean.ScanDevice

/**
 * Description: 扫描事件回调
 */

interface IWordCardBleScanEventListener {
    fun onScanStart(searchKeyWord : String)
    fun onScanSuccess(searchKeyWord : String, scanDevice: ScanDevice)
    fun onScanFinish(searchKeyWord: String)
}
