/*
 * Reuses OrderInfoData as the YoudaoParams type argument, giving a list of orders.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class OrderListResult : YoudaoParams<List<OrderInfoResult.OrderInfoData>>()
