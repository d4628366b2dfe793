/*
 * Bundles a page, its launching intent and a points key. Both the static helper and the instance
 * method hand the event to PointsReportManager.
 */
package com.youdao.hardware.common.points

import android.content.Intent

class PointsReportEvent(val page: IPage, val from: Intent, val pointsKey: Int) {

    companion object {
        @JvmStatic
        fun reportPoints(page: IPage, from: Intent, event: Int) {
            PointsReportManager.report(PointsReportEvent(page, from, event))
        }
    }

    fun reportPoints() {
        PointsReportManager.report(this)
    }
}
