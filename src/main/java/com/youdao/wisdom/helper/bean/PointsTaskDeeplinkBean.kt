/*
 * Wraps one string and keeps, in its companion object, constant keys and source values for points
 * task deeplinks and point reporting.
 */
package com.youdao.wisdom.helper.bean

data class PointsTaskDeeplinkBean(
    val a: String
) {
    companion object {
        const val FROM_POINTS_TASK = "pointsTask"

        const val URL = "url"
        const val POINTS_SN = "pointsSn"
        const val POINTS_KEY = "pointsKey"
        const val POINTS_KEYS = "pointsKeys"
        const val POINTS_FROM = "pointsFrom"
        const val POINTS_TASK_TYPE = "pointsTaskType"

        const val POINTS_REPORT_FROM = "pointsReportFrom" //点数上报来源

        /**
         * Same value as FROM_POINTS_TASK, so a plain string comparison cannot tell the two apart.
         */
        const val POINTS_REPORT_FROM_POINTS_TASK = "pointsTask"  //任务中心上报
        const val POINTS_REPORT_FROM_ALL = "all"  //列表上报
    }
}
