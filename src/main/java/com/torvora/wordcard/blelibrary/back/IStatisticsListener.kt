package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 埋点
 */
interface IStatisticsListener {

    /**
     * 统计
     */
    fun doStatistics(params: MutableMap<String?, String?>)

}
