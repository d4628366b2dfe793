/*
 * Adapts the RCSP custom-command callback to a suspended coroutine: the caller hands over its
 * CancellableContinuation, and the device's reply resumes it with the response bytes, while a bad
 * status, a missing response or a transport error resumes it with an exception.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothDevice

import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.model.command.custom.CustomCmd
import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.util.BleLog

import kotlin.Result
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class SendDataAsyncCallback(val cont: CancellableContinuation<ByteArray>) : RcspCommandCallback<CustomCmd> {

    override fun onCommandResponse(device: BluetoothDevice?, cmd: CustomCmd) {
        // A nonzero status fails the call before the response is looked at, even if data came
        // back.
        if (cmd.status != 0) {
            val message = "Device Reply an bad state: ${cmd.status}"
            BleLog.dTag("收到消息出错--$message")
            cont.resumeWithException(Exception(message))
        } else if (cmd.response == null) {
            BleLog.dTag("收到消息出错--" + "Response data is error.")
            cont.resumeWithException(Exception("Response data is error."))
        } else {
            BleLog.dTag("收到消息--" + CHexConver.byte2HexStr(cmd.response.data))
            cont.resumeWith(Result.success(cmd.response.data))
        }
    }

    override fun onErrCode(device: BluetoothDevice?, error: BaseError?) {
        BleLog.dTag("RCSP 发送/接收消息：onErrorCode: ${error?.message} , ${device?.name}")
        error?.apply {
            cont.resumeWithException(Exception(error.message))
        } ?: run {
            cont.resumeWithException(Exception("发送数据失败"))
        }
    }
}
