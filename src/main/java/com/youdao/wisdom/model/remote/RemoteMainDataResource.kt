/*
 * Remote source for main-screen data. Each method fetches AccountService from
 * NetworkManager.instance and returns its Single for banners, start configs, devices or the unread
 * message count without change.
 */
package com.youdao.wisdom.model.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.wisdom.model.MainDataResource
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.BannerDataResult
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.services.bean.InfoCountResult
import com.youdao.wisdom.services.bean.StartConfigsResult
import io.reactivex.Single

class RemoteMainDataResource private constructor(): MainDataResource {
    companion object {
        private lateinit var INSTANCE: RemoteMainDataResource
        /**
         * The first call creates the instance and stores it; later calls find INSTANCE initialized
         * and return that stored object. The private constructor leaves this as the only way to
         * get one.
         */
        fun getInstance(): RemoteMainDataResource {
            if (!this::INSTANCE.isInitialized) INSTANCE = RemoteMainDataResource()
            return INSTANCE
        }
    }

    /**
     * positionCode is sent as is; its meaning lives in AccountService.
     */
    override fun getBannerList(positionCode: Int): Single<BannerDataResult> {
        return NetworkManager.instance.getApi(AccountService::class.java)
            .getBannerListData(positionCode)
    }

    override fun getConfig(): Single<StartConfigsResult> {
        return NetworkManager.instance.getApi(AccountService::class.java)
            .startConfigs()
    }

    override fun getDeviceList(): Single<DeviceListResult> {
        return NetworkManager.instance.getApi(AccountService::class.java)
            .getDeviceList()
    }

    override fun getUnreadMessageCount(): Single<InfoCountResult> {
        return NetworkManager.instance.getApi(AccountService::class.java)
            .getUnreadMessageCount()
    }

}
