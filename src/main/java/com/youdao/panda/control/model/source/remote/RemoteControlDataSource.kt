/*
 * Reads the full control list of a device and writes the control info of one scene through the
 * control API. Responses are reduced with map: the read emits the data field, and the write emits
 * the controlType from SendControlDataResult.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.ControlListData
import com.youdao.panda.control.model.bean.SendControlDataResult
import com.youdao.panda.control.model.source.ControlDataSource
import io.reactivex.Single

class RemoteControlDataSource private constructor() : ControlDataSource {

    override fun getControlData(hid: String): Single<ControlListData> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getControlList(hid)
                .map { it.data }
    }

    /**
     * controlInfo is passed to the API as given. A missing result or controlType becomes a null
     * from map, and so an error in the Single.
     */
    override fun updateControlInfo(hid: String, sceneId: String, controlInfo: String): Single<Int> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .updateControlInfo(hid, sceneId, controlInfo)
                .map { (it.data as SendControlDataResult?)?.controlType }
    }

    companion object {
        fun getInstance(): RemoteControlDataSource {
            return RemoteControlDateSourceHolder.instance
        }
    }

    private object RemoteControlDateSourceHolder {
        val instance = RemoteControlDataSource()
    }
}
