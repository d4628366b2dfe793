/*
 * YoudaoParams payload typed as a list of channel entries, each with a channel, an optional icon
 * and a store name.
 */
package com.youdao.wisdom.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

/**
 *
 * 渠道数据
 */
class OnlineChannelStoreResult : YoudaoParams<List<OnlineChannelStoreResult.OnlineChannelStoreData>>() {
    data class OnlineChannelStoreData(val channel: String, val channelIcon: String?, val storeName: String)
}
