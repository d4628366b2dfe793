/*
 * Repository for main-screen data that wraps a RemoteMainDataResource; each method returns that
 * source's Single unchanged.
 */
package com.youdao.wisdom.model.repository

import com.youdao.wisdom.model.MainDataResource
import com.youdao.wisdom.model.remote.RemoteMainDataResource
import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.services.bean.InfoCountResult
import com.youdao.wisdom.services.bean.StartConfigsResult
import io.reactivex.Single

class MainDataRepository private constructor(private val remoteMainDataResource: RemoteMainDataResource) : MainDataResource {
    companion object {
        private lateinit var INSTANCE: MainDataRepository
        /**
         * The argument is used only on the first call, to build the instance. Later calls ignore
         * it and return the stored repository, so passing a different source afterwards has no
         * effect.
         */
        fun getInstance(remoteMainDataResource: RemoteMainDataResource): MainDataRepository {
            if (!this::INSTANCE.isInitialized) INSTANCE = MainDataRepository(remoteMainDataResource)
            return INSTANCE
        }
    }

    /**
     * No caching: each call asks the remote source again.
     */
    override fun getBannerList(positionCode: Int): Single<BannerDataResult> {
        return remoteMainDataResource.getBannerList(positionCode)
    }

    override fun getConfig(): Single<StartConfigsResult> {
        return remoteMainDataResource.getConfig()
    }

    override fun getDeviceList(): Single<DeviceListResult> {
        return remoteMainDataResource.getDeviceList()
    }

    override fun getUnreadMessageCount(): Single<InfoCountResult> {
        return remoteMainDataResource.getUnreadMessageCount()
    }


}
