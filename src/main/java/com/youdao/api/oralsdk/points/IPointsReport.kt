/*
 * Reporting contract for oral pages, with timing keys for request sent and request completed, and
 * helpers that store and read the entering page name in an Intent extra.
 */
package com.youdao.api.oralsdk.points

import android.content.Intent

/**
 * 源项目打点统一接口，在Activity中需要打点的生命周期函数中实现
 * @param page 当前页面名称，参考[OralPage]
 * @param from 从哪个页面进入，通过[IPointsReport.getFrom]获取
 * @param pointsKey 表示打点时机，[IPointsReport.ORAL_REQUEST_SEND], [IPointsReport.ORAL_REQUEST_COMPLETE]
 *
 */
interface IPointsReport {

    fun reportPoints(page: IPage?, from: String?, pointsKey: Int): Boolean

    companion object {
        /**
         * 请求发出打点标识
         */
        const val ORAL_REQUEST_SEND = 0x02

        /**
         * 请求完成打点标识
         */
        const val ORAL_REQUEST_COMPLETE = 0x01

        /**
         * The key is this interface's canonical name, so a value stored by the exam module's
         * IPointsReport is not found here.
         */
        private val BUNDLE_KEY_FROM = IPointsReport::class.java.canonicalName


        /**
         * 添加 from
         */
        fun addFrom(intent: Intent, from: String?): Intent {
            // A null from leaves the intent untouched, so a later getFrom returns null.
            if (from == null) {
                return intent
            }

            return intent.putExtra(BUNDLE_KEY_FROM, from)
        }

        /**
         * 获取 from
         */
        fun getFrom(intent: Intent): String? {
            return intent.getStringExtra(BUNDLE_KEY_FROM)
        }
    }
}
