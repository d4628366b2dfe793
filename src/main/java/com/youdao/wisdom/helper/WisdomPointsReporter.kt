/*
 * Adapts the base app's IPointsReporter hooks to PointsReportHelper. Points details are carried on
 * Intents, read back when a screen reports, and copied from one Intent to the next when navigation
 * forwards them.
 */
package com.youdao.wisdom.helper

import android.content.Intent
import com.youdao.api.baseapp.extension.IPointsReporter

object WisdomPointsReporter : IPointsReporter {
    /**
     * Reports only when the intent exists and yields both a report source and points keys; the
     * from value may be null. Any missing piece ends the call without reporting.
     */
    override fun reportPoints(intent: Intent?) {
        intent?.let {
            val pointsReportFrom = PointsReportHelper.getPointsReportFrom(it)
            pointsReportFrom?.let {
                val pointsKeys = PointsReportHelper.getPointsKeys(intent)
                pointsKeys?.let {
                    PointsReportConfig(
                        pointsReportFrom,
                        PointsReportHelper.getFrom(intent),
                        pointsKeys.asList()
                    ).checkPointsAndReport()
                }
            }
        }
    }

    /**
     * If either Intent is null, to is returned as is, so a null to stays null.
     */
    override fun transportPointsBundle(from: Intent?, to: Intent?): Intent? {
        if (from == null) return to

        if (to == null) return to

        return PointsReportHelper.transportPointsBundle(from, to)
    }
}
