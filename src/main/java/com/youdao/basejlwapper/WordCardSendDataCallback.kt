/*
 * Turns an RCSP custom-command result into ISendDataCallBack calls. A non-zero status gives
 * onError 12293 with the status in the text. A null response gives onError 12289. Otherwise the
 * response bytes go to onFinish. With a null taskListener every outcome is only logged or dropped.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothDevice
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.model.command.custom.CustomCmd
import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.listener.ISendDataCallBack
import com.youdao.basejlwapper.util.BleLog

class WordCardSendDataCallback(private val taskListener: ISendDataCallBack?) :
    RcspCommandCallback<CustomCmd> {
    override fun onCommandResponse(device: BluetoothDevice?, cmd: CustomCmd) {
        // Status is checked before the response, so a bad status is reported even when data is
        // present.
        if (cmd.status != 0) {
            val data = "Device Reply an bad state: " + cmd.status
            BleLog.d("收到消息出错--$data")
            taskListener?.onError(12293, data)
            return
        }
        if (cmd.response == null) {
            BleLog.d("收到消息出错--" + "Response data is error.")
            taskListener?.onError(12289, "Response data is error.")
            return
        }
        BleLog.d("收到消息--" + CHexConver.byte2HexStr(cmd.response.data))
        taskListener?.onFinish(cmd.response.data)
    }

    /**
     * A null error is reported as code -1; otherwise the error's subCode is passed on, not its
     * main code.
     */
    override fun onErrCode(device: BluetoothDevice?, error: BaseError?) {
        if (error != null) {
            taskListener?.onError(error.subCode, error.message)
        } else {
            taskListener?.onError(-1, "发送数据失败")
        }
    }
}
