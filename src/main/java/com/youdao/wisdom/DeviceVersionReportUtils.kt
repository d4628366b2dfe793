/*
 * Reports a word card's firmware version to the server and turns the outcome into one callback on
 * the main thread. reportWordCardInfo reads the device info from whichever messenger matches the
 * device type, builds a JSON body with the product, serial number and OS fields, and posts it
 * through AccountService.reportDeviceInfo. The callback gets the server code on a response, -2
 * when no device info is found and -1 when the request errors.
 */
package com.youdao.wisdom

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdom.component.WisdomWordCardMessenger
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wisdom.services.AccountService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * 上报设备固件版本等信息
 */
object DeviceVersionReportUtils {

    /**
     * A non-null versionName replaces the version read from the device. Disposing the returned
     * Disposable stops the callback from being delivered.
     */
    fun reportWordCardInfo(
        deviceSn: String,
        callback: Callback?,
        versionName: String? = null
    ): Disposable {
        // subscribeOn(io) runs this block, including the messenger lookups, off the main thread;
        // the nested network subscription decides when the emitter finishes.
        return Observable.create<Pair<Boolean, Int>> { emitter ->
            val isWordCardPlus = HardwareDevice.WORDCARD.isWordCardPlus(deviceSn)
            val version = if (isWordCardPlus) {
                val deviceBean = WisdomWordCardPlusMessenger.getDeviceInfo(
                    AppContext.user().yid,
                    deviceSn
                )
                if (deviceBean == null) {
                    // -2 marks missing device info; return@create ends the block so no request is
                    // sent.
                    emitter.onNext(false to -2)
                    emitter.onComplete()
                    return@create
                }
                deviceBean.version
            } else {
                val deviceBean =
                    WisdomWordCardMessenger.getDeviceInfo(AppContext.user().yid, deviceSn)
                if (deviceBean == null) {
                    emitter.onNext(false to -2)
                    emitter.onComplete()
                    return@create
                }
                deviceBean.version
            }
            //JSON报文生成
            val requestParam = JSONObject()
            requestParam.put("deviceProduct", HardwareDevice.WORDCARD.productName)
            requestParam.put("deviceSn", deviceSn)

            val osParam = JSONObject()
            // For example, with versionName "2.1" and a device version of "2.0", "2.1" is
            // reported.
            osParam.put("versionName", versionName ?: version)
            osParam.put("system", "rtos")
            requestParam.put("os", osParam)
            // Uses OkHttp's create(MediaType?, String) form with a UTF-8 JSON media type.
            val requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                requestParam.toString()
            )
            ProviderFactory.getNetServiceProvider().get(AccountService::class.java)
                .reportDeviceInfo(requestBody)
                .subscribe({
                    // Only code 0 counts as success; any other code is passed on with success
                    // false.
                    if (it.code == 0) {
                        emitter.onNext(true to it.code)
                    } else {
                        emitter.onNext(false to it.code)
                    }
                    emitter.onComplete()
                }, {
                    // A network error becomes an onError, which the outer subscriber maps to
                    // onCallback(false, -1).
                    emitter.onError(it)
                })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback?.onCallback(it.first, it.second)
            }, {
                callback?.onCallback(false, -1)
            })
    }

    /**
     * Delivered on the main thread; code is 0 on success, the server code on a rejected request,
     * -2 without device info and -1 on error.
     */
    interface Callback {
        //true, 0 成功
        fun onCallback(success: Boolean, code: Int)
    }

}
