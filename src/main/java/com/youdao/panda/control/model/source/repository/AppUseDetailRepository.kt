/*
 * Reads and saves per-app control settings for a device id and package, and adds available time,
 * all by forwarding to the remote source. The first getInstance call creates the one shared
 * instance.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.source.AppUseDetailDataSource
import com.youdao.panda.control.model.source.remote.RemoteAppUseDetailDataSource
import io.reactivex.Single

class AppUseDetailRepository private constructor(private val remoteAppUseDetailDataSource: RemoteAppUseDetailDataSource) :
    AppUseDetailDataSource {

    companion object {
        private var INSTANCE: AppUseDetailRepository? = null
        /**
         * Later calls reuse the first instance, and their argument is not used.
         */
        fun getInstance(remoteAppUseDetailDataSource: RemoteAppUseDetailDataSource): AppUseDetailRepository {
            if (INSTANCE == null) {
                INSTANCE = AppUseDetailRepository(remoteAppUseDetailDataSource)
            }
            return INSTANCE!!
        }
    }

    override fun getAppControlInfo(hid: String, packageName: String): Single<AppUseData> {
        return remoteAppUseDetailDataSource.getAppControlInfo(hid, packageName)
    }

    override fun saveAppControlInfo(hid: String, packageName: String, data: String): Single<Int> {
        return remoteAppUseDetailDataSource.saveAppControlInfo(hid, packageName, data)
    }

    /**
     * packageName is nullable and passed through as null. What a null package means is decided by
     * the remote source.
     */
    override fun addDeviceAvailableTime(hid: String, packageName: String?, addMinute: Int): Single<Boolean> {
        return remoteAppUseDetailDataSource.addDeviceAvailableTime(hid, packageName, addMinute)
    }

}
