package com.youdao.wisdom.model

import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import io.reactivex.Single

interface NewServiceSystemDataSource {
    fun getOnlineChannelList(): Single<OnLineChannelResult>

    fun getOnlineStoreList(channel: String?): Single<OnlineChannelStoreResult>

    /**
     * The three region codes are passed together in this order; each may be null.
     */
    fun getOfflineStoreList(
        provinceCode: String?,
        cityCode: String?,
        districtCode: String?
    ): Single<OfflineChannelStoreResult>
}
