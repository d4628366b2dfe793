/*
 * Turns the outcome of a location-permission request into the Boolean result of a suspended
 * coroutine. A grant starts a hotspot connection to the device identified by yid and deviceNo and
 * resumes with its success. Either kind of denial shows a toast and resumes with false.
 */
package com.youdao.wordcard.sdk

import com.youdao.apisupport.IPermissions
import com.youdao.djt.base.utils.ToastUtils

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 申请定位权限回调
 */
class WordCardManagerConnectWifiPermissionCallback(
    private val yid: String,
    private val deviceNo: String,
    private val continuation: CancellableContinuation<Boolean>
) : IPermissions.OnPermissionCallback {

    override fun onGranted(
        permissionContext: IPermissions.IPermissionContext?,
        requestCode: Int
    ) {
        // The connection runs in a new main-thread scope, so onGranted returns at once. An
        // exception thrown by connectDeviceByAp inside the try is delivered to the waiting
        // coroutine instead of being lost.
        MainScope().launch {
            try {
                WordCardManager.connectDeviceByAp(
                    yid,
                    deviceNo,
                    ConnectDeviceByApCallback { isSuccess, network ->
                        if (continuation.isCompleted.not()) {
                            continuation.resume(isSuccess)
                        }
                    })
            } catch (e: Exception) {
                if (continuation.isCompleted.not()) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    override fun onDenyTemp(
        permissionContext: IPermissions.IPermissionContext?,
        requestCode: Int
    ) {
        ToastUtils.showShort("需要位置、网络状态等权限")
        continuation.resume(false)
    }

    override fun onDenyPermanent(
        permissionContext: IPermissions.IPermissionContext?,
        requestCode: Int
    ) {
        ToastUtils.showShort("需要位置、网络状态等权限")
        continuation.resume(false)
    }
}
