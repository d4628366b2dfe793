/*
 * Pairs the YoudaoParams base with the nested OrderInfoData type argument, describing a single
 * order record; IssueType holds the issue type text this code names.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class OrderInfoResult : YoudaoParams<OrderInfoResult.OrderInfoData>() {
    /**
     * Every field is nullable, so callers must handle any value being absent; prices are Int,
     * while numbers, states and times stay String.
     */
    data class OrderInfoData(
        val belongYid: String?,
        val createTime: String?,
        val goodsIcon: String?,
        val goodsName: String?,
        val goodsNumber: String?,
        val issueType: String?,
        /**
         * 商品id
         */
        val issueEntityId: String?,
        /**
         * 订单id
         */
        val id: Int?,
        val orderNumber: String?,
        val orderPrice: Int?,
        val orderState: String?,
        val orderStateInfo: String?,
        val orderStateName: String?,
        val payedPrice: Int?,
        val paymentNumber: String?,
        val priceType: String?,
        val updateTime: String?,
        val yid: String?
    )

    /**
     * HEAD_FRAME is the only constant, and its type text matches its name.
     */
    enum class IssueType(val type: String) {
        HEAD_FRAME("HEAD_FRAME")
    }
}
