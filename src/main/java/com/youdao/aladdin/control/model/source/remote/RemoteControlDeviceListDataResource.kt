/*
 * Fetches the device control list for a hid straight from ControlApi, obtained through
 * NetworkManager. The Single is returned without mapping, so the YoudaoParams payload and any
 * error reach the caller exactly as the API emits them.
 */
package com.youdao.aladdin.control.model.source.remote

import com.youdao.aladdin.control.api.ControlApi
import com.youdao.aladdin.control.model.bean.ControlData
import com.youdao.aladdin.control.model.source.ControlDeviceListDataResource
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

class RemoteControlDeviceListDataResource private constructor() :ControlDeviceListDataResource{
    override fun getControlDeviceList(hid: String): Single<YoudaoParams<ControlData>>{
        return NetworkManager.instance
            .getApi(ControlApi::class.java)
            .getControlList(hid)
    }

    companion object{
        private var INSTANCE: RemoteControlDeviceListDataResource? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): RemoteControlDeviceListDataResource {
            if (INSTANCE == null) {
                INSTANCE = RemoteControlDeviceListDataResource()
            }
            return INSTANCE!!
        }
    }
}
