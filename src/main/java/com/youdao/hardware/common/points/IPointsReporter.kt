/*
 * Contract for the reporter that PointsReportManager forwards points events to.
 */
package com.youdao.hardware.common.points

import android.content.Intent

interface IPointsReporter {

    /**
     * 上报埋点
     * @return 是否上报
     */
    fun reportPoints(page: IPage, from: Intent, pointsKey: Int): Boolean
}
