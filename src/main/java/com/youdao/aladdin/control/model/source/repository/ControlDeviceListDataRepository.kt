/*
 * Gives callers one shared repository that fetches the control device list for a given hid. Each
 * request goes straight to the remote resource, and its Single comes back unchanged. getInstance
 * builds the instance on the first call and reuses it after that.
 */
package com.youdao.aladdin.control.model.source.repository

import com.youdao.aladdin.control.model.bean.ControlData
import com.youdao.aladdin.control.model.source.ControlDeviceListDataResource
import com.youdao.aladdin.control.model.source.remote.RemoteControlDeviceListDataResource
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

/**
 * @description 控制设备列表仓库，True Repository, 连接数据远近所在，目前都是远程数据
 */
class ControlDeviceListDataRepository private constructor(
    private val remoteControlDeviceListDataResource: RemoteControlDeviceListDataResource
) :ControlDeviceListDataResource {

    override fun getControlDeviceList(hid: String): Single<YoudaoParams<ControlData>> {
        return remoteControlDeviceListDataResource.getControlDeviceList(hid)
    }

    companion object {
        private var INSTANCE: ControlDeviceListDataRepository? = null

        /**
         * Only the first call's remote resource is used. Once INSTANCE is set, later arguments are
         * ignored, so the first caller fixes the backing source for the rest of the process.
         */
        fun getInstance(remoteControlDeviceListDataSource: RemoteControlDeviceListDataResource): ControlDeviceListDataRepository {
            if (INSTANCE == null) {
                INSTANCE =
                    ControlDeviceListDataRepository(remoteControlDeviceListDataSource)
            }
            return INSTANCE!!
        }
    }
}
