/*
 * Reads and updates the control info of one scene for a device, and adds available minutes,
 * through the control API. Each result is cut down by map to the data field, the saved
 * controlType, or a Boolean for an OK message. getInstance returns one instance held in a private
 * object that the JVM initializes on first access.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.SendControlDataResult
import com.youdao.panda.control.model.source.UsageTimeDataSource
import io.reactivex.Single

class RemoteUsageTimeDataSource private constructor() : UsageTimeDataSource {

    override fun getControlInfo(hid: String, sceneId: String): Single<ControlItem> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getControlInfo(hid, sceneId)
                .map { it.data }
    }

    override fun updateControlInfo(hid: String, sceneId: String, controlInfo: String): Single<Int> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .updateControlInfo(hid, sceneId, controlInfo)
                .map { (it.data as SendControlDataResult?)?.controlType }
    }

    /**
     * Success is judged only by msg equalling "OK"; the data field is not read.
     */
    override fun addDeviceAvailableTime(hid: String, packageName: String?, addMinute: Int): Single<Boolean> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .addDeviceAvailableTime(hid, packageName, addMinute)
                .map { it.msg == "OK" }
    }

    companion object {
        fun getInstance(): RemoteUsageTimeDataSource {
            return RemoteUsageTimeSourceHolder.instance
        }
    }

    private object RemoteUsageTimeSourceHolder {
        val instance = RemoteUsageTimeDataSource()
    }
}
