/*
 * Models a response whose payload is a list of accounts with their points.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

/**
 * isSelected is the only var and defaults to false.
 */
class IntegralSystemAccountListResult : YoudaoParams<List<IntegralSystemAccountListResult.AccountData>>() {
    // 用户积分返回Json数据类
    data class AccountData(val integrals: Int?, val nickname: String?, val yid: String?, var isSelected: Boolean = false)
}
