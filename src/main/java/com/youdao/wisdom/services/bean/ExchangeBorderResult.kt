/*
 * Describes a response whose payload is a list of BorderInfo records, carried through the
 * YoudaoParams type parameter.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class ExchangeBorderResult : YoudaoParams<List<ExchangeBorderResult.BorderInfo>>() {
    /**
     * Every field is a nullable String, so any value the response leaves out may arrive as null
     * and must be checked before use.
     */
    data class BorderInfo(val createTime: String?,
                          val headFrameCode: String?,
                          val resource: String?,
                          val headFrameName: String?,
                          val source: String?,
                          val sourceNo: String?,
                          val state: String?,
                          val updateTime: String?,
                          val yid: String?)
}
