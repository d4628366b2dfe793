/*
 * Reporting contract for exam pages, plus helpers that carry the source page name through an
 * Intent extra.
 */
package com.youdao.api.exam.points

import android.content.Intent

/**
 * @desc 源项目打点统一接口
 */
interface IPointsReport<T : IPage> {

    fun reportPoints(page: T?, from: String?, pointsKey: Int): Boolean

    companion object {

        /**
         * The key is this interface's canonical name, so it differs from the oral module's key.
         */
        private val BUNDLE_KEY_FROM = IPointsReport::class.java.canonicalName

        fun addFrom(intent: Intent, from: String?): Intent {
            if (from == null) {
                return intent
            }

            return intent.putExtra(BUNDLE_KEY_FROM, from)
        }

        fun getFrom(intent: Intent): String? {
            return intent.getStringExtra(BUNDLE_KEY_FROM)
        }
    }
}
