/*
 * Forwards events to one registered reporter and drops them while none is set. Setting a reporter
 * replaces the previous one.
 */
package com.youdao.hardware.common.points

object PointsReportManager {
    private var reporter: IPointsReporter? = null

    fun setPointsReporter(_reporter: IPointsReporter) {
        reporter = _reporter
    }

    fun report(event: PointsReportEvent?) {
        if (event != null) {
            reporter?.reportPoints(event.page, event.from, event.pointsKey)
        }
    }
}
