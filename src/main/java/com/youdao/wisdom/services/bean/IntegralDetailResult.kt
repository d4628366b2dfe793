/*
 * Models a points-detail response: YoudaoParams carries one IntegralDetail, which holds overall
 * income and expense totals plus nested per-channel totals and individual point records.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class IntegralDetailResult : YoudaoParams<IntegralDetailResult.IntegralDetail>() {
    // 用户积分明细返回Json数据类
    data class IntegralDetail(val channels: List<Channel>?,
                              val expendTotal: Int?,
                              val incomeTotal: Int?,
                              val records: List<Record>?) {

        /**
         * Each Channel has its own total; nothing here sums these into expendTotal or incomeTotal.
         */
        data class Channel(val channel: String?,
                           val channelName: String?,
                           val total: Int?)

        /**
         * Holds both createTime and updateTime strings and a separate Long timestamp, none derived
         * from another here.
         */
        data class Record(val createTime: String?,
                          val info: String?,
                          val integral: Int?,
                          val timestamp: Long?,
                          val type: String?,
                          val updateTime: String?)
    }
}
