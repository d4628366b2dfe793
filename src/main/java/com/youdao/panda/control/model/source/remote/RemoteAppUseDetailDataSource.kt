/*
 * Reads and saves per-app usage settings for a device (hid) and package name, and grants extra
 * minutes of available time, through the control API. Each method reduces the response to one
 * value: the data object, the saved controlType, or whether the reply message was OK. A private
 * holder object keeps the one shared instance.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.bean.SendControlDataResult
import com.youdao.panda.control.model.source.AppUseDetailDataSource
import io.reactivex.Single

class RemoteAppUseDetailDataSource private constructor() : AppUseDetailDataSource {

    override fun getAppControlInfo(hid: String, packageName: String): Single<AppUseData> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAppControlInfo(hid, packageName)
                .map { it.data }
    }

    /**
     * data is cast to a nullable SendControlDataResult. If the result or its controlType is null,
     * map returns null, which RxJava 2 turns into an error.
     */
    override fun saveAppControlInfo(hid: String, packageName: String, data: String): Single<Int> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .saveAppControlInfo(hid, packageName, data)
                .map { (it.data as SendControlDataResult?)?.controlType }
    }

    /**
     * packageName may be null. The Boolean is true only when msg equals "OK" exactly, and false
     * for any other text or for null.
     */
    override fun addDeviceAvailableTime(hid: String, packageName: String?, addMinute: Int): Single<Boolean> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .addDeviceAvailableTime(hid, packageName, addMinute)
                .map { it.msg == "OK" }
    }

    companion object {
        fun getInstance(): RemoteAppUseDetailDataSource {
            return RemoteAppUseDetailSourceHolder.instance
        }
    }

    private object RemoteAppUseDetailSourceHolder {
        val instance = RemoteAppUseDetailDataSource()
    }

}
