/*
 * Response type whose payload, via YoudaoParams, is a list of online channels.
 */
package com.youdao.wisdom.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class OnLineChannelResult: YoudaoParams<List<OnLineChannelResult.OnLineChannelData>>() {

    /**
     * isSelected is mutable and starts false.
     */
    data class OnLineChannelData(
        val channel: String,
        val channelIcon: String,
        var isSelected: Boolean = false
    )
}
