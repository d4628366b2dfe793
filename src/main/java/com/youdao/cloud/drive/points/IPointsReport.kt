/*
 * Contract for reporting points against an IPage type, plus companion helpers that write and read
 * a "from" string in an Intent extra keyed by the interface's canonical class name.
 */
package com.youdao.cloud.drive.points

import android.content.Intent

interface IPointsReport<T : IPage> {

    fun reportPoints(page: T, from: String, pointsKey: Int): Boolean

    companion object {
        private val BUNDLE_KEY_FROM = IPointsReport::class.java.canonicalName

        fun addFrom(intent: Intent, from: String?): Intent {
            // A null from returns the intent unchanged, so no extra is added.
            if (from == null) {
                return intent
            }
            return intent.apply {
                putExtra(BUNDLE_KEY_FROM, from)
            }
        }

        fun getFrom(intent: Intent): String? {
            return intent.getStringExtra(BUNDLE_KEY_FROM)
        }
    }

}
