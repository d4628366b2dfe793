package com.youdao.wisdom.helper

data class PointsReportConfig(
    /**
     * 积分来源， see [PointsReportHelper.PointsReportFrom]
     */
    val pointsReportFrom: String,
    /**
     * see constant like [PointsReportHelper.PointsFrom]
     */
    val from: String? = null,
    /**
     * 需要上报的积分的 key，对应后台指定的积分唯一 key
     */
    val pointsKeys: List<String>) {

    /**
     * 检测积分任务并上报
     */
    fun checkPointsAndReport() {
        // Reporting always goes through a uri built by generateUri from this config.
        PointsReportHelper.checkPointsAndReport(PointsReportHelper.generateUri(this))
    }
}
