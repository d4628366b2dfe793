/*
 * Repository object for offline stores, online stores and online channels. It calls
 * RemoteNewServiceSystemDataSource by name rather than through a field, so each method is a direct
 * pass-through. The nullable arguments are forwarded as they are, and the same Single is returned.
 */
package com.youdao.wisdom.model.repository

import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import com.youdao.wisdom.model.NewServiceSystemDataSource
import com.youdao.wisdom.model.remote.RemoteNewServiceSystemDataSource
import io.reactivex.Single

object NewSystemServiceRepository : NewServiceSystemDataSource{


    override fun getOfflineStoreList(
        provinceCode: String?,
        cityCode: String?,
        districtCode: String?
    ): Single<OfflineChannelStoreResult> {
        return RemoteNewServiceSystemDataSource.getOfflineStoreList(
            provinceCode, cityCode, districtCode
        )
    }

    /**
     * A null channel is passed on unchanged.
     */
    override fun getOnlineStoreList(
        channel: String?
    ): Single<OnlineChannelStoreResult> {
        return RemoteNewServiceSystemDataSource.getOnlineStoreList(channel)
    }

    override fun getOnlineChannelList(): Single<OnLineChannelResult> {
        return RemoteNewServiceSystemDataSource.getOnlineChannelList()
    }
}
