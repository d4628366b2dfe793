/*
 * Reads and updates a scene's control item for a device and adds available minutes, delegating
 * every call to the remote usage time source. It shares the updateControlInfo and
 * addDeviceAvailableTime signatures with the control and app detail repositories, but each call
 * goes through its own remote source.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.source.UsageTimeDataSource
import com.youdao.panda.control.model.source.remote.RemoteUsageTimeDataSource
import io.reactivex.Single

class UsageTimeRepository private constructor(private val remoteUsageTimeDataSource: RemoteUsageTimeDataSource) : UsageTimeDataSource {

    companion object {
        private var INSTANCE: UsageTimeRepository? = null
        /**
         * The first call creates and stores the instance. Arguments passed on later calls are
         * ignored.
         */
        fun getInstance(remoteUsageTimeDataSource: RemoteUsageTimeDataSource): UsageTimeRepository {
            if (INSTANCE == null) {
                INSTANCE = UsageTimeRepository(remoteUsageTimeDataSource)
            }
            return INSTANCE!!
        }
    }

    override fun getControlInfo(hid: String, sceneId: String): Single<ControlItem> {
        return remoteUsageTimeDataSource.getControlInfo(hid, sceneId)
    }

    override fun updateControlInfo(hid: String, sceneId: String, controlInfo: String): Single<Int> {
        return remoteUsageTimeDataSource.updateControlInfo(hid, sceneId, controlInfo)
    }

    override fun addDeviceAvailableTime(hid: String, packageName: String?, addMinute: Int): Single<Boolean> {
        return remoteUsageTimeDataSource.addDeviceAvailableTime(hid, packageName, addMinute)
    }

}
