/*
 * Holds the state of a Bluetooth scan-and-connect screen: the device and user identifiers, and a
 * LiveData scan status that observers watch. The status starts at SCAN_STATUS_CONNECTING.
 */
package com.youdao.wordcard.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.djt.module_base.ui.base.BaseViewModel

class BleLibScanViewModel : BaseViewModel() {

    /**
     * 设备mac地址
     */
    var macAddress: String = ""

    /**
     * 1扫描或连接中2 连接成功3连接失败 4 账户不一致 5未登录
     */
    val scanStatus = MutableLiveData(SCAN_STATUS_CONNECTING)
    /**
     * Values posted to scanStatus: 0 is the starting value, and 1 to 5 follow the numbering in the
     * scanStatus comment.
     */
    companion object {
        const val SCAN_STATUS_CONNECTING = 0
        const val SCAN_STATUS_FIND_AND_CONNECTING = 1
        const val SCAN_STATUS_CONNECT_SUCCESS = 2
        const val SCAN_STATUS_CONNECT_FAILURE = 3
        const val SCAN_STATUS_CONNECT_FAILURE_4_ACCOUNT_ERROR = 4
        const val SCAN_STATUS_CONNECT_FAILURE_4_ACCOUNT_NOT_LOGIN = 5
    }

    var yid: String = "3"

    var ydUserName: String = ""

    /**
     * 设备唯一码
     */
    var deviceNo: String = "aaa"
}
