/*
 * Sink that receives a string-to-string parameter map for each statistics event.
 */
package com.youdao.basejlwapper.listener

/**
 * Description: 打点统计，动作统计
 */
interface IStatisticsListener {
    fun doStatistics(params : Map<String, String>)
}
