/*
 * Looks up store and channel lists for the new service system. Each call fetches NewServiceSystem
 * from NetworkManager.instance and returns the service's Single unchanged. The object keeps no
 * state, and NewSystemServiceRepository calls it directly.
 */
package com.youdao.wisdom.model.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import com.youdao.wisdom.model.NewServiceSystemDataSource
import com.youdao.wisdom.services.NewServiceSystem
import io.reactivex.Single

object RemoteNewServiceSystemDataSource : NewServiceSystemDataSource {


    /**
     * All three region codes may be null and are passed on unchanged, with no defaults filled in.
     */
    override fun getOfflineStoreList(
        provinceCode: String?,
        cityCode: String?,
        districtCode: String?
    ): Single<OfflineChannelStoreResult> {
        return NetworkManager.instance.getApi(NewServiceSystem::class.java)
            .getOfflineStoreList(provinceCode, cityCode, districtCode)
    }

    override fun getOnlineStoreList(
        channel: String?
    ): Single<OnlineChannelStoreResult> {
        return NetworkManager.instance.getApi(NewServiceSystem::class.java)
            .getOnLineStoreList(channel)
    }

    override fun getOnlineChannelList(): Single<OnLineChannelResult> {
        return NetworkManager.instance.getApi(NewServiceSystem::class.java)
            .getOnlineChannelList()
    }
}
